/*
 * Part of the stand-in for the app's server: articles for the reader (optimised for reading unless
 * NoOptimize, in pages; some only for members), module pages, person pages and weibos with their
 * comments in pages. Seeded from data/reader.json and kept in memory.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReaderModulesRoutes {
	/** Articles, modules, persons and weibos by their id. */
	public static final Map<String, JSONObject> articles = new ConcurrentHashMap<String, JSONObject>();
	public static final Map<String, JSONObject> modules = new ConcurrentHashMap<String, JSONObject>();
	public static final Map<String, JSONObject> persons = new ConcurrentHashMap<String, JSONObject>();
	public static final Map<String, JSONObject> weibos = new ConcurrentHashMap<String, JSONObject>();
	private static final int COMMENTS_PER_PAGE = 2;

	public static void install() throws Exception {
		JSONObject seed = StubServer.data("reader");
		load(seed.getJSONArray("articles"), articles);
		load(seed.getJSONArray("modules"), modules);
		load(seed.getJSONArray("persons"), persons);
		load(seed.getJSONArray("weibos"), weibos);
		StubServer.route("/content/ContentShow", ReaderModulesRoutes::content);
		StubServer.route("/module/ModulePage", ReaderModulesRoutes::module);
		StubServer.route("/person/PersonDetail", ReaderModulesRoutes::person);
		StubServer.route("/weibo/WeiboDetail", ReaderModulesRoutes::weibo);
	}

	private static void load(JSONArray list, Map<String, JSONObject> into) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			into.put(list.getJSONObject(i).get("id").toString(), list.getJSONObject(i));
		}
	}

	/** An article by its address, else by its id; one page of it. */
	private static JSONObject content(Map<String, String> q) throws Exception {
		JSONObject article = null;
		for (JSONObject a : articles.values()) {
			if (!q.getOrDefault("Url", "").equals("") && a.getString("url").equals(q.get("Url"))) {
				article = a;
			}
		}
		if (article == null) {
			article = articles.get(q.getOrDefault("ItemID", ""));
		}
		if (article == null) {
			return StubServer.fail("文章不存在");
		}
		if (article.optBoolean("login") && StubServer.user(q) == null) {
			JSONObject answer = StubServer.fail("请先登录后阅读");
			answer.getJSONObject("StatusInfo").put("actions", new JSONArray().put(new JSONObject().put("title", "账号管理").put("actionType", 200501)));
			return answer;
		}
		JSONArray pages = article.getJSONArray("pages");
		int page = Math.max(1, Math.min(pages.length(), Integer.parseInt(q.getOrDefault("Page", "1"))));
		String html = pages.getString(page - 1);
		if (!"1".equals(q.get("NoOptimize"))) {
			html = html.replaceAll("(?s)<(script|style|nav)\\b.*?</\\1>", "");
		}
		return StubServer.ok(new JSONObject().put("title", article.getString("title")).put("url", article.getString("url"))
				.put("content", html).put("pageCount", pages.length()));
	}

	private static JSONObject module(Map<String, String> q) throws Exception {
		JSONObject module = modules.get(q.getOrDefault("ModuleID", ""));
		return module == null ? StubServer.fail("栏目不存在") : StubServer.ok(new JSONObject(module.toString()));
	}

	/** A person's page, written from the person's name, title and introduction. */
	private static JSONObject person(Map<String, String> q) throws Exception {
		JSONObject person = persons.get(q.getOrDefault("ID", ""));
		if (person == null) {
			return StubServer.fail("用户不存在");
		}
		String html = "<h2>" + person.getString("name") + "</h2><p>" + person.getString("title") + "</p><p>" + person.getString("bio") + "</p>";
		return StubServer.ok(new JSONObject().put("title", person.getString("name")).put("detail", new JSONObject().put("data", html)));
	}

	/** A weibo: its text over each page of its comments. */
	private static JSONObject weibo(Map<String, String> q) throws Exception {
		JSONObject weibo = weibos.get(q.getOrDefault("WeiboID", ""));
		if (weibo == null) {
			return StubServer.fail("微博不存在");
		}
		JSONArray comments = weibo.getJSONArray("comments");
		int count = Math.max(1, (comments.length() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE);
		JSONArray pages = new JSONArray();
		for (int p = 0; p < count; p++) {
			StringBuilder html = new StringBuilder("<p><b>" + weibo.getString("author") + "</b>：" + weibo.getString("text") + "</p>");
			html.append("<p>评论 第 ").append(p + 1).append("/").append(count).append(" 页</p><ul>");
			for (int i = p * COMMENTS_PER_PAGE; i < Math.min(comments.length(), (p + 1) * COMMENTS_PER_PAGE); i++) {
				html.append("<li>").append(comments.getString(i)).append("</li>");
			}
			pages.put(new JSONObject().put("html", html.append("</ul>").toString()));
		}
		return StubServer.ok(new JSONObject().put("title", weibo.getString("author") + "的微博")
				.put("detail", new JSONObject().put("pages", pages).put("pageIndex", 0)));
	}
}
