package unnamed;

import cn.ralrotra.client3104161.view.ContentShowView;

/** Adds the loaded page to the article, names the screen after it and shows it. */
final class ContentLoadedRunnable implements Runnable {
	private LoadContentRunnable loader;

	ContentLoadedRunnable(LoadContentRunnable loader) {
		this.loader = loader;
	}

	public final void run() {
		ContentShowView view = loader.view;
		view.webcontent.append(view.contentshowInfo.content);
		// An empty address is stored as null, so webUrl is either null or a non-empty address.
		view.webUrl = view.contentshowInfo.url.equals("") ? null : view.contentshowInfo.url;
		view.context.applyResult(view.contentshowInfo);
		// The menu gets true only when OrgURL is non-empty.
		view.reloadMenu(!view.OrgURL.equals(""));
		new LoadDataRunnable(view).run();
	}
}
