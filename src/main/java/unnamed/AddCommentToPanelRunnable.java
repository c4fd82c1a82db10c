/*
 * Puts a newly posted comment, carried by the item, into the detail page's comment panel. The
 * input box is emptied, the soft keyboard is hidden and focus is dropped. The comment is then put
 * at the head of the page's comment list, and the panel is set back to tab 0. Everything is
 * reached through the holder's listener, so that listener must already point to a detail view
 * whose data is loaded.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

import java.util.ArrayList;

final class AddCommentToPanelRunnable implements Runnable {
	private PostCommentRunnable holder;
	
	private DetailViewItem item;
	
	AddCommentToPanelRunnable(PostCommentRunnable holder, DetailViewItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getCommentInput(holder.listener.detailView).setText("");
		WeShopDetailPageView.getInputMethodManager(holder.listener.detailView).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(holder.listener.detailView).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(holder.listener.detailView).setBackgroundResource(R.drawable.input_bg);
		WeShopDetailPageView.getCommentInput(holder.listener.detailView).clearFocus();
		// A null or empty list gets a fresh list holding only this comment, plus a new adapter
		// bound to it, since there may be no adapter to notify yet. The list view is also made
		// visible.
		if (WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments == null || WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.size() <= 0) {
			WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments = new ArrayList();
			WeShopDetailPageView.getCommentListView(holder.listener.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.add(item.comment);
			WeShopDetailPageView.setCommentAdapter(holder.listener.detailView, new DetailCommentListAdapter(holder.listener.detailView, WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments));
			WeShopDetailPageView.getCommentListView(holder.listener.detailView).setAdapter(WeShopDetailPageView.getCommentAdapter(holder.listener.detailView));
		} else {
			// With one or two entries the comment simply goes first. Otherwise the entry at index
			// 2 is removed before the insert, so [a, b, c] becomes [new, a, b] and a list of three
			// stays at three.
			if (WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.size() > 0 && WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.size() <= 2) {
				WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.add(0, item.comment);
				WeShopDetailPageView.getCommentAdapter(holder.listener.detailView).notifyDataSetChanged();
			} else {
				WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.remove(2);
				WeShopDetailPageView.getData(holder.listener.detailView).commentPage.comments.add(0, item.comment);
				WeShopDetailPageView.getCommentAdapter(holder.listener.detailView).notifyDataSetChanged();
			}
		}
		holder.listener.detailView.setTab(0);
	}
}
