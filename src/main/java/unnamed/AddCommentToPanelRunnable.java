package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Posted back to the UI after a new comment is submitted, to clear the input and show the comment
 * at the top of the detail page's short comment panel.
 */
final class AddCommentToPanelRunnable implements Runnable {
	private DetailPageHolder holder;
	
	private DetailViewItem item;
	
	AddCommentToPanelRunnable(DetailPageHolder holder, DetailViewItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getCommentInput(holder.view.context).setText("");
		WeShopDetailPageView.getInputMethodManager(holder.view.context).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(holder.view.context).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(holder.view.context).setBackgroundResource(R.drawable.input_bg);
		WeShopDetailPageView.getCommentInput(holder.view.context).clearFocus();
		// A null or empty list gets a fresh list and a fresh adapter, because no adapter may be
		// bound to the list view yet.
		if (WeShopDetailPageView.getData(holder.view.context).commentPage.comments == null || WeShopDetailPageView.getData(holder.view.context).commentPage.comments.size() <= 0) {
			WeShopDetailPageView.getData(holder.view.context).commentPage.comments = new ArrayList();
			WeShopDetailPageView.getCommentListView(holder.view.context).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getData(holder.view.context).commentPage.comments.add(item.comment);
			WeShopDetailPageView.setCommentAdapter(holder.view.context, new CommentListAdapter2(holder.view.context, WeShopDetailPageView.getData(holder.view.context).commentPage.comments));
			WeShopDetailPageView.getCommentListView(holder.view.context).setAdapter(WeShopDetailPageView.getCommentAdapter(holder.view.context));
		} else {
			// The panel holds at most three comments: with one or two, the new comment is simply
			// prepended.
			if (WeShopDetailPageView.getData(holder.view.context).commentPage.comments.size() > 0 && WeShopDetailPageView.getData(holder.view.context).commentPage.comments.size() <= 2) {
				WeShopDetailPageView.getData(holder.view.context).commentPage.comments.add(0, item.comment);
				WeShopDetailPageView.getCommentAdapter(holder.view.context).notifyDataSetChanged();
			} else {
				WeShopDetailPageView.getData(holder.view.context).commentPage.comments.remove(2);
				WeShopDetailPageView.getData(holder.view.context).commentPage.comments.add(0, item.comment);
				WeShopDetailPageView.getCommentAdapter(holder.view.context).notifyDataSetChanged();
			}
		}
		// Switches the page back to the first tab, where the comment panel is shown.
		holder.view.context.setTab(0);
	}
}
