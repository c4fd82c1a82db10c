/*
 * Refills a dependent spinner whenever a source spinner's selection changes. Each selection starts
 * a thread that builds a Catalog URL from the view's ActionItem, the dependent field's catalogId
 * and the selected option's value, then requests it through HttpClient. Results are handed to the
 * view's handler: a failed status or an exception becomes a toast, and a successful list replaces
 * the dependent field's options and the spinner's adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.ActionView;

import java.util.ArrayList;

public final class SpinnerItemSelectedListener implements Spinner.OnItemSelectedListener
{
	public SpinnerItemSelectedListener(ActionView view, FormFieldView dropdownItem, FormFieldView item)
	{
		 this.view = view;
		 // dropdownItem is the spinner being filled; item is the one whose selection drives the
		 // request.
		 dependentItem = dropdownItem;
		 sourceItem = item;
	}

	final ActionView view;
	private FormFieldView dependentItem;
    private FormFieldView sourceItem;
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id)
	{
		// The catalog is fetched on a worker thread; the dependent spinner is filled on the view's
		// handler.
		new Thread(() -> load(position)).start();
	}

	private void load(int position)
	{
		try
	      {
	          BaseActivity activity = ActionView.getActivity(view);
	          int zid = ActionView.getActionItem(view).zid;
	          int actionId = ActionView.getActionItem(view).actionId;
	          String catalogId = dependentItem.field.catalogId;
	          // position indexes sourceItem.options, so that list has to match the source
	          // spinner's entries by index.
	          String catalogValue = ((FieldOption) sourceItem.options.get(position)).value;
	          String sourceId = ActionView.getActionItem(view).sourceId;
	          String actionParam = ActionView.getActionItem(view).actionParam;
	          //获取当前apiItem的uri（如果存在则使用）
	          ActionItem apiItem = ActionView.getActionItem(view);
	          // The optional parts come after this: SourceID and CataValue only when non-null, and
	          // actionParam appended with no separator added.
	          String uri = AppConfig.getBaseUrl(activity, apiItem.server) + "/action/Catalog." + AppConfig.pageExtension + "?ActionID=" + actionId
	              + "&ZID=" + zid + "&CataLogID=" + catalogId + AppConfig.getCommonParams(activity);
	          if (sourceId != null)
	          {
	              uri += "&SourceID=" + sourceId;
              }
	          if (catalogValue != null)
	          {
	              uri += "&CataValue=" + catalogValue;
              }
              if (actionParam != null)
              {
                  uri += actionParam;
              }
	              
	          // This network call runs on the worker thread. A cacheTime of zero or more
	          // turns on caching.
	          NetworkObject result = HttpClient.request(activity, uri, apiItem.cacheTime, apiItem.cacheTime >= 0, false);
	          OptionListResponse catalogResult = new OptionListResponse(result);
	          if (!catalogResult.status.success)
	          {
	              final String msg = catalogResult.status.message;
	              view.handler.post(new ToastRunnable(this, msg));
	          }
	          else if (dependentItem.view instanceof Spinner)
	          {
	           // The option list is cleared and refilled in the same posted block that sets the
	           // adapter, so the options and the spinner entries stay aligned by index.
	           view.handler.post(() -> {
	        	  Spinner spinner = (Spinner) dependentItem.view;
	              int count = catalogResult.options.size();
	              ArrayList<FieldOption> optionList = dependentItem.options;
	              optionList.clear();
	              ArrayList<String> itemNameStrList = new ArrayList<String>();
	              for (int i = 0; i < count; i++)
	              {
	                  optionList.add((FieldOption) catalogResult.options.get(i));
	                  itemNameStrList.add(((FieldOption) catalogResult.options.get(i)).text);
                  }
	              ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActionView.getActivity(view), 2130903215, itemNameStrList.toArray(new String[0]));
	              adapter.setDropDownViewResource(2130903215);
	              spinner.setAdapter(adapter);
	           });
	          }
	      } catch (final Exception ex)
	      {
	    	  // Any failure, such as a bad position or a network error, is shown as a toast.
	    	  view.handler.post(new ErrorToastRunnable(this, ex));
	     }
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
		
	}

}
