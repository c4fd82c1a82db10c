/*
 * Shows the user's message history in a two-line list, with the sender and time on top and the
 * content below. The constructor attaches the list and then starts a loader given this view. The
 * loader hands each result to showHistory, which may be called from any thread because it posts to
 * handler. Each loaded result is appended to messages, the adapter's backing list, so the pages
 * build up in the order they arrive.
 */
package cn.ralrotra.client3104161.view;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionLauncher;
import unnamed.HistoryListLoader;
import unnamed.MessageHistory;

/**
 * The messages the signed-in user has had (action 200012): who sent each, when, and what.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	/**
	 * Changed only inside showHistory's posted runnable on the main thread, which keeps the
	 * adapter's count in step with its rows.
	 */
	private final ArrayList<MessageHistory.Message> messages = new ArrayList<MessageHistory.Message>();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return messages.size();
		}

		public Object getItem(int position) {
			return messages.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A recycled row is reused as it is; only a new row is inflated from the
				// platform's two-line layout.
				convertView = View.inflate(activity, android.R.layout.simple_list_item_2, null);
			}
			MessageHistory.Message message = messages.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(message.sender + "  " + message.time);
			((TextView) convertView.findViewById(android.R.id.text2)).setText(message.content);
			return convertView;
		}
	};

	public WeShopMessageHistroyListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Started last, once the adapter is attached, so a result can be shown as soon as it
		// arrives.
		new HistoryListLoader(this).loadHistory();
	}

	/** Shows a loaded page on the main thread; a failure shows the server's message. */
	public static void showHistory(final WeShopMessageHistroyListView view, final MessageHistory history) {
		view.handler.post(new Runnable() {
			public void run() {
				// A null history and a failed one both show the same fixed error text; the status
				// is passed along only when a history exists.
				if (history != null && history.status.success) {
					view.messages.addAll(history.messages);
					view.adapter.notifyDataSetChanged();
				} else {
					ActionLauncher.showMessage(view.activity, view.activity.getString(R.string.s_7f07000f), history == null ? null : history.status);
				}
			}
		});
	}
}
