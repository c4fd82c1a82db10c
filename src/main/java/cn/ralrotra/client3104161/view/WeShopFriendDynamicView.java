/*
 * Shows friend activity in a list: bind builds a ListView whose adapter gets the activity, this
 * view and the loaded list, and sizes the list to fill the whole view.
 */
package cn.ralrotra.client3104161.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * What the signed-in user's friends did (action 200011), newest first.
 */
public class WeShopFriendDynamicView extends LinearLayout {

	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	/**
	 * Each call adds one more ListView after any added before, so a second call shows two lists.
	 */
	public void bind(BaseActivity activity, FriendDynamicList list) {
		ListView listView = new ListView(activity);
		listView.setAdapter(new FriendDynamicAdapter(activity, this, list));
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
