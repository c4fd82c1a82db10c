/*
 * The server stand-in's content lists: a module's entries and child categories, the product list
 * and the shake, paged as the app asks, from stubs/server/data/lists.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListsRoutes {
	/** How often each session has shaken each module. */
	private static final Map<String, Integer> shakes = new ConcurrentHashMap<String, Integer>();

	public static void install() {
		StubServer.route("/list/ModuleList", ListsRoutes::moduleList);
		StubServer.route("/list/Products", ListsRoutes::products);
		StubServer.route("/list/Shake", ListsRoutes::shake);
	}

	private static JSONObject module(String id) throws Exception {
		return StubServer.data("lists").getJSONObject("modules").optJSONObject(id);
	}

	/** The entries of one page; page 1 is the first. */
	private static JSONArray page(JSONArray all, int page, int size) throws Exception {
		JSONArray slice = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < all.length() && i < page * size; i++) {
			slice.put(all.get(i));
		}
		return slice;
	}

	private static int number(Map<String, String> q, String key, int fallback) {
		try {
			int value = Integer.parseInt(q.get(key));
			return value > 0 ? value : fallback;
		} catch (Exception e) {
			return fallback;
		}
	}

	/** A module, or the child that ChildID names, its entries whose titles hold Keyword paged. */
	private static JSONObject moduleList(Map<String, String> q) throws Exception {
		int child = number(q, "ChildID", 0);
		JSONObject module = module(child > 0 ? String.valueOf(child) : q.get("ModuleID"));
		if (module == null) {
			return StubServer.fail("栏目不存在");
		}
		String keyword = q.getOrDefault("Keyword", "");
		JSONArray mapItems = new JSONArray();
		JSONArray all = module.optJSONArray("mapItems");
		for (int i = 0; all != null && i < all.length(); i++) {
			if (all.getJSONObject(i).getString("title").contains(keyword)) {
				mapItems.put(all.get(i));
			}
		}
		JSONArray subItems = module.optJSONArray("subItems") == null ? new JSONArray() : module.getJSONArray("subItems");
		int page = number(q, "PageNo", 1);
		int size = number(q, "PageSize", 10);
		int count = Math.max(mapItems.length(), subItems.length());
		return StubServer.ok(new JSONObject().put("title", module.getString("title")).put("info", module.optString("info"))
				.put("listStyle", module.optInt("listStyle")).put("pageCount", Math.max(1, (count + size - 1) / size))
				.put("mapItems", page(mapItems, page, size)).put("subItems", page(subItems, page, size))
				.put("actions", module.optJSONArray("actions") == null ? new JSONArray() : module.getJSONArray("actions")));
	}

	private static JSONObject products(Map<String, String> q) throws Exception {
		JSONArray all = StubServer.data("lists").getJSONArray("products");
		int page = number(q, "PageNo", 1);
		return StubServer.ok(new JSONObject().put("items", page(all, page, number(q, "PageSize", 20)))
				.put("pageInfo", new JSONObject().put("pageNo", page).put("totalCount", all.length())));
	}

	/** Each shake of a session finds the module's next entry; a module without entries finds nothing. */
	private static JSONObject shake(Map<String, String> q) throws Exception {
		String id = q.getOrDefault("ModuleID", "");
		JSONObject module = module(id);
		JSONArray entries = module == null ? null : module.optJSONArray("mapItems");
		if (entries == null || entries.length() == 0) {
			return StubServer.ok(new JSONObject().put("title", "").put("actions", new JSONArray()));
		}
		int count = shakes.merge(q.getOrDefault("LoginStr", "") + "/" + id, 1, Integer::sum);
		JSONObject entry = entries.getJSONObject((count - 1) % entries.length());
		return StubServer.ok(new JSONObject().put("title", entry.getString("title")).put("actions", entry.getJSONArray("actions")));
	}
}
