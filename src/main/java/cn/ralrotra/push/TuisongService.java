package cn.ralrotra.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import cn.ralrotra.client3104161.BootReceiver;
import cn.ralrotra.client3104161.R;
import unnamed.ApiClient;
import unnamed.NetworkObject;
import unnamed.PushInfo;

/**
 * The socket push mode: keeps a connection to the push address (the push_address setting,
 * host:port), sends the session and the last item seen, and broadcasts each message it reads as
 * the push that BootReceiver shows. The push action ends in the app's name, which a manifest can't
 * hold, so the service registers BootReceiver for it while it runs. When it stops it sends
 * cn.ralrotra.push.destroy.
 */
public class TuisongService extends Service {
	/**
	 * Wait of 30 s between connections, also after a failed connect.
	 */
	private static final int RETRY_MILLIS = 30000;
	/**
	 * Volatile: onDestroy clears it on the main thread and the loop thread reads it.
	 */
	private volatile boolean running;
	/**
	 * Volatile so onDestroy's close sees the socket the loop thread made; closing it ends a
	 * blocked readLine.
	 */
	private volatile Socket socket;
	private Thread thread;
	private final BroadcastReceiver receiver = new BootReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the service.
		registerReceiver(receiver, new IntentFilter("android.cn.zhui.push" + getString(R.string.app_name)));
		thread = new Thread(new Runnable() {
			public void run() {
				while (running) {
					listen();
					try {
						Thread.sleep(RETRY_MILLIS);
					} catch (InterruptedException e) {
						// The interrupt from onDestroy ends the loop during the wait.
						return;
					}
				}
			}
		});
		// Daemon, so this thread does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	/** One connection: reads its messages until the server or onDestroy closes it. */
	private void listen() {
		SharedPreferences settings = getSharedPreferences("cn.ralrotra.client3104161_preferences", MODE_PRIVATE);
		// Expects "host:port". Without a colon, address[1] throws inside the try below; the
		// failure is logged and retried after the wait.
		String[] address = getString(R.string.push_address).split(":");
		try {
			socket = new Socket();
			// Connect times out after 10 s.
			socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 10000);
			OutputStream out = socket.getOutputStream();
			// One JSON line: the session's login string and the highest id seen, 0 before any
			// push.
			out.write((new JSONObject().put("LoginStr", getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", ""))
					.put("LastID", settings.getLong("NewLastID", 0)) + "\n").getBytes("UTF-8"));
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			// running is checked before each line, so a stop ends the loop after the current
			// message.
			for (String line; running && (line = in.readLine()) != null;) {
				PushInfo pushInfo = new PushInfo(new NetworkObject(new JSONObject(line)));
				sendBroadcast(pushInfo.putInto(new Intent("android.cn.zhui.push" + getString(R.string.app_name)))
						.setPackage(getPackageName()));
				// Math.max keeps NewLastID from going back if the server sends an older id.
				settings.edit().putLong("NewLastID", Math.max(settings.getLong("NewLastID", 0), pushInfo.newLastId)).commit();
			}
		} catch (Exception e) {
			ApiClient.log("TuisongService", "connection ended: " + e);
		} finally {
			close();
		}
	}

	private void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			ApiClient.log("TuisongService", "close: " + e);
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		close();
		thread.interrupt();
		unregisterReceiver(receiver);
		sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}
}
