/*
 * Takes back the pictures chosen on the picker screen and shows them on the evaluation view. With
 * more than one picture selected, it swaps the single-picture view for a grid backed by a new
 * adapter and moves the content below the publish area. It then starts an upload task for each
 * grid entry that is not yet at progress 100. Otherwise it shows the single-picture view and hides
 * the grid.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 放置活动返回值的时候应用的处理器
 */
public final class PicPickResultHandler implements ActivityResultListener {
	/**
	 * 显示此加载视图的容器
	 */
	private WeShopEvaluationView evaluationView;

	public PicPickResultHandler(WeShopEvaluationView view) {
		this.evaluationView = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 60234 together with result 50000 is handled. Every other result is ignored.
		if (requestCode == 60234
				&& resultCode == 50000) {//从选择图片中返回
			ArrayList selectedPics = data
					.getParcelableArrayListExtra("SelectedPics");
			// A missing extra keeps the view's earlier selection, so the count below then refers
			// to that older list.
			if (selectedPics != null) {
				WeShopEvaluationView.setSelectedPics(evaluationView, selectedPics);
			}
			// For example, 3 picks switch to the grid, while 1 pick or an empty list keeps the
			// single view.
			if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1) {
				WeShopEvaluationView.getSinglePicView(evaluationView).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(
						View.VISIBLE);
				WeShopEvaluationView.setPicAdapter(evaluationView, new SelectedPicAdapter(evaluationView,
						WeShopEvaluationView.getSelectedPics(evaluationView)));
				WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(
						WeShopEvaluationView.getPicAdapter(evaluationView));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView
						.getContentLayout(evaluationView).getLayoutParams();
				// addRule changes the existing params object, and setting it back makes the layout
				// run again.
				params.addRule(RelativeLayout.BELOW, R.id.publish_prop);
				WeShopEvaluationView.getContentLayout(evaluationView).setLayoutParams(params);
				// The last adapter entry is skipped; only entries not at progress 100 get an
				// upload, each on its own new executor, which is shut down so that its thread ends
				// after the upload.
				for (int i = 0; i < WeShopEvaluationView.getPicAdapter(evaluationView)
						.getCount() - 1; i++) {
					if (WeShopEvaluationView.getPicAdapter(evaluationView).getPic(i).progress != 100) {
						PicUploadTask task = new PicUploadTask(evaluationView, i);
						if (Build.VERSION.SDK_INT >= 11) {
							//android 3.0以上平台版本上启用多线程加载
							ThreadPoolExecutor pool = new ThreadPoolExecutor(3,
									100, 0L, TimeUnit.MILLISECONDS,
									new LinkedBlockingQueue<Runnable>());
							task.executeOnExecutor(pool);
							pool.shutdown();
						} else {
							task.execute();
						}
					}
				}
			} else {
				WeShopEvaluationView.getSinglePicView(evaluationView).setVisibility(
						View.VISIBLE);
				WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.GONE);
			}
		}
	}
}
