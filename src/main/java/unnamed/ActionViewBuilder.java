/*
 * Builds an ActionView's form UI when run, then marks the view ready and replays any activity
 * result that arrived first. For formType 0 it adds one input per form field, finishes the fields,
 * and adds a right-aligned row with one button per form button, each wired to ButtonClickListener.
 * Other form types go to buildCustomForm. The header and the ready flag are set only after the
 * form is built, so ActionViewActivityResultHandler parks results until then.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.view.ActionView;

public final class ActionViewBuilder implements Runnable
{
	public ActionViewBuilder(ActionView view)
	{
		this.view = view;
	}
	
	final ActionView view;

	@Override
	public final void run()
	{
		if (ActionView.getForm(view).formType == 0)
        {
            int field_count = ActionView.getForm(view).fields.size();
            for (int i = 0; i < field_count; i++)
            {
                try
				{
                	// A field that throws while being added is skipped, so the rest of the form
                	// still builds.
                	ActionView.addField(view, ActionView.getFormLayout(view), (FormField) ActionView.getForm(view).fields.get(i), i);	
				}
                catch (Exception e) {}
            }

          	// finishFields runs only after every field has been added.
          	ActionView.finishFields(view);
              LinearLayout buttonContainer = new LinearLayout(ActionView.getActivity(view));
              buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
              buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
              buttonContainer.setGravity(Gravity.TOP | Gravity.RIGHT);
              if (ActionView.getForm(view).buttons != null && ActionView.getForm(view).buttons.size() > 0)
              {
                  for (int i = 0; i < ActionView.getForm(view).buttons.size(); i++)
                  {
                      Button btnSubmit = new Button(ActionView.getActivity(view));
                      btnSubmit.setBackgroundResource(2130837650);
                      btnSubmit.setTextColor(view.getResources().getColor(2131230831));
                      btnSubmit.setText(((ActionItem) ActionView.getForm(view).buttons.get(i)).title);
                      btnSubmit.setTextSize(20);
                      btnSubmit.setPadding(60, 15, 60, 15);
                      //点击动作添加点击监听器
                      btnSubmit.setOnClickListener(new ButtonClickListener(this, ActionView.getForm(view).buttons.get(i), ActionView.getForm(view).fields));
                      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                      lp.setMargins(0, 20, 8, 0);
                      buttonContainer.addView(btnSubmit, lp);
                      // Removing before adding keeps the row attached just once and places it
                      // after the fields; this happens on each pass of the loop.
                      ActionView.getFormLayout(view).removeView(buttonContainer);
                      ActionView.getFormLayout(view).addView(buttonContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                  }
              }
        }
        else
        {
        	//UI
            ActionView.buildCustomForm(view, ActionView.getFormLayout(view), ActionView.getForm(view));
        }
        ActionView.getActivity(view).setHeader(ActionView.getForm(view).header, null);
        ActionView.setReady(view, Boolean.valueOf(true));
        
        // The pending flag is cleared after handling so the same result is not replayed.
        if (ActionView.isResultPending(view))
        {
        	view.handleActivityResult(ActionView.getPendingRequestCode(view), ActionView.getPendingResultCode(view), ActionView.getPendingData(view));
        	ActionView.setResultPending(view, Boolean.valueOf(false));
        }

	}

	
}
