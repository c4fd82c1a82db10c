package unnamed;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

/**
 * Runs off the UI thread, asks the server for update information, then posts the outcome to the
 * activity handler.
 */
final class CheckUpdateTask
implements Runnable
{
    CheckUpdateTask(CheckUpdateOptionClickListener paramOptionClickListener3)
    {
    	parent = paramOptionClickListener3;
    }
    final CheckUpdateOptionClickListener parent;

    public final void run() {
	    try
	    {
	      OptionListActivity activity = this.parent.owner.activity;
	      String url = AppConfig.getBaseUrl(activity, "");
	      url += "/utility/Update." + AppConfig.pageExtension;
	      url += "?";
	      url += AppConfig.getCommonParams(activity);
	
	      // Blocks until the server replies. Any network or parse exception goes to the error
	      // runnable below.
	      UpdateResult result = new UpdateResult(HttpClient.request(activity, url, 0, true, true));
	      if (result.status.success)
	      {
	        String desc = activity.getString(R.string.update_available_message);
	        // Builds a multi-line message: the available notice, then the description, the version
	        // and the release date, each label followed by a full-width colon.
	        desc = desc + "：" + activity.getString(R.string.update_desc) + "\n";
	        desc = desc + activity.getString(R.string.update_version) + "：" + result.version + "\n";
	        desc = desc + activity.getString(R.string.update_release_date) + "：" + result.releaseDate;
	        final String downloadUrl = result.downloadUrl;
	        activity.handler.post(new UpdateAvailableRunnable(this, desc, downloadUrl));
	      }
	      else
	      {
	        activity.handler.post(new UpdateFailedRunnable(this, result));
	      }
	    }
	    catch (Exception e)
	    {
	      // The activity is looked up again here because the local reference is scoped to the try
	      // block.
	      this.parent.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
	    }
    }
}
