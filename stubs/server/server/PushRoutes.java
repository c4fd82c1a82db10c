/*
 * Stand-in for the app's push server: the check path of the http mode and the push socket of the
 * socket mode, both sending the items of stubs/server/data/push.json newer than the client's last.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class PushRoutes {
	/** The push socket's port: the app's push_address setting points here. */
	static final int PORT = 18362;

	static void install() {
		StubServer.route("/push/CheckNew", PushRoutes::check);
		try {
			final ServerSocket listener = new ServerSocket(PORT, 10, InetAddress.getByName("127.0.0.1"));
			start(() -> {
				while (true) {
					Socket client = listener.accept();
					start(() -> serve(client));
				}
			});
		} catch (Exception e) {
			System.out.println("push socket not started: " + e);
		}
	}

	private interface Work {
		void run() throws Exception;
	}

	private static void start(Work work) {
		Thread thread = new Thread(() -> {
			try {
				work.run();
			} catch (Exception e) {
				System.out.println("push socket: " + e);
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** The items newer than lastId. */
	private static JSONArray newer(long lastId) throws Exception {
		JSONArray items = StubServer.data("push").getJSONArray("items");
		JSONArray result = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("newLastId") > lastId) {
				result.put(items.getJSONObject(i));
			}
		}
		return result;
	}

	private static JSONObject check(Map<String, String> query) throws Exception {
		return StubServer.ok(new JSONObject().put("items", newer(Long.parseLong(query.getOrDefault("LastID", "0")))));
	}

	/** One push connection: reads the client's hello, sends it the newer items, one a line, and stays open. */
	private static void serve(Socket client) throws Exception {
		try (Socket socket = client) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			JSONObject hello = new JSONObject(in.readLine());
			JSONArray items = newer(hello.optLong("LastID"));
			OutputStream out = socket.getOutputStream();
			for (int i = 0; i < items.length(); i++) {
				out.write((items.getJSONObject(i) + "\n").getBytes(StandardCharsets.UTF_8));
			}
			out.flush();
			while (in.readLine() != null) {
			}
		}
	}
}
