package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * Uploads the picked picture at an index of the evaluation's picture grid; once stored, its
 * upload counts among the evaluation's pictures.
 */
public final class PicUploadTask extends AsyncTask<Void, Void, PicGroup> {
	private final WeShopEvaluationView view;
	private final AlbumItem pic;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
		// Progress 0 means uploading, until onPostExecute sets 100 (stored) or -1 (failed).
		pic.progress = 0;
	}

	@Override
	protected PicGroup doInBackground(Void... params) {
		try {
			return ApiClient.uploadPicture(WeShopEvaluationView.getActivity(view), pic.path);
		} catch (Exception e) {
			ApiClient.logError("PicUploadTask", pic.path, e);
			// Any exception yields null, which onPostExecute shows as a failed upload.
			return null;
		}
	}

	@Override
	protected void onPostExecute(PicGroup group) {
		// A successful status with no stored picture still counts as failure.
		if (group != null && group.status.success && !group.pics.isEmpty()) {
			pic.progress = 100;
			WeShopEvaluationView.getUploadedPics(view).add(group);
		} else {
			pic.progress = -1;
		}
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
