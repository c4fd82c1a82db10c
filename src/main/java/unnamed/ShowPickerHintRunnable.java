/*
 * Posted when the picture area is clicked before any cover exists. It shows a fixed hint string
 * from the activity's resources through the evaluation view's message display.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 提示选择图片的线程
 */
final class ShowPickerHintRunnable implements Runnable {
	private EvaluationPicClickListener clickListener;

	ShowPickerHintRunnable(EvaluationPicClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		WeShopEvaluationView.showMessage(clickListener.evaluationView,
				WeShopEvaluationView.getActivity(clickListener.evaluationView),
				WeShopEvaluationView.getActivity(clickListener.evaluationView)
						.getString(2131165383));
	}
}
