/*
 * Stand-in for the app's server: one small program on the JDK's HttpServer, bound to 127.0.0.1
 * on the port of the app's server_url setting. It answers the GET paths the app calls with JSON,
 * keeping its data in memory, seeded from the JSON files in stubs/server/data.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class StubServer {
	/** One path's answer to a request's parameters: a JSONObject, or the bytes of an image. */
	public interface Route {
		Object answer(Map<String, String> query) throws Exception;
	}

	private static final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	/** The users by their session: username, password. */
	public static final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	private static HttpServer server;
	/** The JVM-wide key of the server that has the port; each sandbox of the tests has a StubServer of its own. */
	private static final String SERVING = "stubserver.serving";
	private static int counter = 1000;

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("stand-in server on 127.0.0.1:" + args[0]);
	}

	/** Starts the server once; a server already on the port (another test's) is used as it is. */
	public static synchronized void start(int port) throws Exception {
		if (server != null) {
			if (System.getProperties().get(SERVING) != server) {
				bind(port); // the tests of another sandbox (graphics mode) of this JVM had the port
			}
			return;
		}
		System.setProperty("java.awt.headless", "true");
		routes.put("/app/appconfig", q -> ok(data("home")));
		routes.put("/passport/userregauto", StubServer::register);
		// Each area's routes install themselves here.
		FormsRoutes.install();
		ReaderModulesRoutes.install();
		MapsRoutes.install();
		MenuSettingsRoutes.install();
		DetailCommentsRoutes.install();
		ShopExtrasRoutes.install();
		CartOrderRoutes.install();
		AccountsRoutes.install();
		PushRoutes.install();
		AddressesRoutes.install();
		ListsRoutes.install();
		PaymentRoutes.install();
		WebMediaRoutes.install();
		ShopUserRoutes.install();
		OrdersCouponsRoutes.install();
		bind(port);
	}

	/** Binds the port, which a server of another sandbox of this JVM hands over, with its data kept apart. */
	private static void bind(int port) throws Exception {
		if (System.getProperties().get(SERVING) instanceof HttpServer) {
			((HttpServer) System.getProperties().get(SERVING)).stop(0);
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", StubServer::handle);
		server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
		server.start();
		System.getProperties().put(SERVING, server);
	}

	public static void route(String path, Route route) {
		routes.put(path.toLowerCase(), route);
	}

	private static void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			byte[] body;
			String type = "application/json; charset=utf-8";
			if (path.startsWith("/images/")) {
				body = image(path);
				type = "image/png";
			} else {
				String key = path.toLowerCase().replaceAll("\\.[a-z]+$", "");
				Route route = routes.get(key);
				if (route == null) {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				Object answer = route.answer(query);
				type = types.getOrDefault(key, type);
				body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static Map<String, String> parse(String raw) throws Exception {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	/** A solid square whose colour comes from the image's name. */
	private static byte[] image(String path) throws Exception {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A seed file of stubs/server/data, read anew. */
	public static JSONObject data(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")), StandardCharsets.UTF_8));
	}

	/** A response with a status. */
	public static JSONObject ok(JSONObject response) throws Exception {
		return response.put("StatusInfo", new JSONObject().put("success", true).put("message", ""));
	}

	public static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("StatusInfo", new JSONObject().put("success", false).put("message", message));
	}

	/** The user that a request's session names, or null. */
	public static JSONObject user(Map<String, String> query) {
		String session = query.get("LoginStr");
		return session == null ? null : users.get(session);
	}

	public static synchronized JSONObject register(Map<String, String> query) throws Exception {
		counter++;
		String session = "S" + Long.toHexString(System.nanoTime()) + counter;
		JSONObject account = new JSONObject().put("username", "u" + counter)
				.put("password", String.valueOf(100000 + (session.hashCode() & 0x7ffff)))
				.put("devName", query.getOrDefault("DevName", ""));
		users.put(session, account);
		JSONObject answer = ok(new JSONObject().put("loginStr", session).put("username", account.get("username"))
				.put("password", account.get("password")));
		answer.getJSONObject("StatusInfo").put("message", "注册成功");
		return answer;
	}

	/** The port the server listens on. */
	public static int port() {
		return server.getAddress().getPort();
	}
	/** The content type of the paths that answer with a file rather than JSON. */
	public static final Map<String, String> types = new ConcurrentHashMap<String, String>();
}
