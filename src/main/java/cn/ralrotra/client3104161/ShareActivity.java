/*
 * Builds a plain-text ACTION_SEND intent from a title, opens the system chooser with it, and
 * finishes at once.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;

/**
 * Shares an item: hands its title to Android's share chooser, then closes.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		String title = getIntent().getStringExtra("Title");
		// A non-empty "Title" extra wins; the ActionItem's title is used only when the extra is
		// missing or empty.
		if ((title == null || title.equals("")) && item != null) {
			title = item.title;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, title, getString(R.string.app_name)));
		startActivity(Intent.createChooser(send, getString(R.string.share_title)));
		// Finishing right away leaves only the chooser on screen, so this screen is not left
		// behind it.
		finish();
	}
}
