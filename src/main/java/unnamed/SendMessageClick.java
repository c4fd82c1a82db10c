/*
 * On click, calls the owner's send listener if one is set and then hides the soft keyboard for the
 * input view; with no listener the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.component.MySendMessage;

public final class SendMessageClick implements View.OnClickListener
{
	private MySendMessage owner;
	public SendMessageClick(MySendMessage owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (MySendMessage.getSendListener(owner) != null)
        {
			MySendMessage.getSendListener(owner).onSend();
			//隐藏软键盘
			MySendMessage.getInputMethodManager(owner).hideSoftInputFromWindow(MySendMessage.getInputView(owner).getWindowToken(), 0);
        }
	}
}
