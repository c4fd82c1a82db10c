/*
 * A click on an article row passes the row's item and the adapter's context to
 * ModulePageLayout.openItem.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.component.ModulePageLayout;

/** Opens what an article row links to. */
final class ArticleClickListener implements View.OnClickListener {
	private ArticleListAdapter adapter;
	private ModuleItem item;

	ArticleClickListener(ArticleListAdapter adapter, ModuleItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * The adapter's context is read when the click happens, not when the listener is built.
	 */
	public final void onClick(View view) {
		ModulePageLayout.openItem(adapter.context, item);
	}
}
