package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.ModulePageView;

/**
 * Loads a module page in the background, then opens it in a new activity or adds it to the
 * container, by target.
 */
public final class ModulePageLoadTask extends AsyncTask {

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadModule();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null module means the load threw; the generic error message is shown instead.
		if (module != null) {
			if (module.status.success) {
				// Target 0 starts the activity, 1 starts it for a result, and a negative target
				// embeds the page inline.
				if (target >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ModulePage", module);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// The flag is added only when the action does not keep history.
					if (!action.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (target == 0)
						context.startActivity(intent);
					else if (target == 1)
						((Activity) context).startActivityForResult(intent,
								60234);
				} else {
					ModulePageView view = new ModulePageView(context);
					view.setLayoutParams(layoutParams);

					// The inline path requires the context to be a BaseActivity.
					view.bindPage((BaseActivity) context, action, module);
					container.addView(view);
				}
			} else
				ActionLauncher.showMessage((Activity) context, module.status.message, module.status);
		} else
			ActionLauncher.showMessage((Activity) context,
					context.getString(2131165199), null);
		// The dialog is dismissed on every path, success or failure.
		dialog.dismiss();
		super.onPostExecute(result);
	}

	public ModulePageLoadTask(Context context, ActionItem action,
			String suffix, int target, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.target = target;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.suffix = suffix;

		// Created and shown in the constructor, so the task must be built on the UI thread.
		dialog = LoadingDialog2.create(context);
		dialog.show();

	}

	private ModulePage loadModule() {
		try {
			// suffix is appended to the action parameter. A null suffix appends the text "null".
			module = ApiClient.loadModulePage(context, action.moduleId, action.actionParam
							+ suffix);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return module;
	}

	private LoadingDialog2 dialog;
	private ActionItem action;
	private int target;
	private InnerItem innerItem;
	private Intent intent;
	private Context context;
	private ModulePage module;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String suffix;

}
