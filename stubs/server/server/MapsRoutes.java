/*
 * The server stand-in's maps and nearby shops: a place's map card, and the shops near the user
 * (paged, narrowed by area, keyword and the action's category) with a shop's details, from
 * stubs/server/data/maps.json. The list map's entries are the lists' module 8.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class MapsRoutes {
	public static void install() {
		StubServer.route("/map/MapCard", MapsRoutes::mapCard);
		StubServer.route("/weshop/shoploc/WsLocList", MapsRoutes::shops);
		StubServer.route("/weshop/shoploc/wslocdetails", MapsRoutes::shopDetails);
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	/** The place that Id names, else the one nearest Lat/Lng; its picture as the entry's image. */
	private static JSONObject mapCard(Map<String, String> q) throws Exception {
		JSONArray places = StubServer.data("maps").getJSONArray("places");
		JSONObject found = null;
		double best = Double.MAX_VALUE;
		double lat = number(q.get("Lat"));
		double lng = number(q.get("Lng"));
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			if (place.getString("id").equals(q.getOrDefault("Id", ""))) {
				found = place;
				break;
			}
			double d = Math.hypot(number(place.getString("latitude")) - lat, number(place.getString("longitude")) - lng);
			if (!Double.isNaN(d) && d < best) {
				best = d;
				found = place;
			}
		}
		if (found == null) {
			return StubServer.fail("没有找到该地点");
		}
		JSONObject entry = new JSONObject().put("title", found.getString("title")).put("imageUrl", found.getString("imageUrl"))
				.put("detail", new JSONObject().put("location", found));
		return StubServer.ok(new JSONObject().put("mapItems", new JSONArray().put(entry)));
	}

	/** The address of a generated image, which the shop screens load as it is. */
	private static String image(String name) {
		return "http://127.0.0.1:" + StubServer.port() + "/images/" + name + ".png";
	}

	private static int integer(Map<String, String> q, String key, int fallback) {
		try {
			return Integer.parseInt(q.get(key));
		} catch (Exception e) {
			return fallback;
		}
	}

	private static JSONObject shops(Map<String, String> q) throws Exception {
		JSONObject data = StubServer.data("maps");
		JSONArray all = data.getJSONArray("shops");
		int area = integer(q, "AreaId", 0);
		String keyword = q.getOrDefault("Keyword", "");
		String category = q.getOrDefault("Category", "");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if ((area == 0 || shop.getInt("areaId") == area) && (category.equals("") || shop.getString("category").equals(category))
					&& (shop.getString("name").contains(keyword) || shop.getString("address").contains(keyword))) {
				found.put(new JSONObject().put("id", shop.getInt("id")).put("name", shop.getString("name"))
						.put("imageUrl", image("shop" + shop.getInt("id"))).put("hours", shop.getString("hours"))
						.put("address", shop.getString("address")).put("discountType", shop.getInt("discountType")));
			}
		}
		int size = Math.max(1, integer(q, "PageSize", 10));
		int pageCount = Math.max(1, (found.length() + size - 1) / size);
		int page = Math.min(Math.max(1, integer(q, "PageIndex", 1)), pageCount);
		JSONArray slice = new JSONArray();
		for (int i = (page - 1) * size; i < found.length() && i < page * size; i++) {
			slice.put(found.get(i));
		}
		JSONArray areas = new JSONArray().put(new JSONObject().put("id", 0).put("name", "全部区域"));
		for (int i = 0; i < data.getJSONArray("areas").length(); i++) {
			areas.put(data.getJSONArray("areas").get(i));
		}
		return StubServer.ok(new JSONObject().put("shops", slice).put("areas", areas)
				.put("pageInfo", new JSONObject().put("pageIndex", page).put("pageCount", pageCount))
				.put("actionData", new JSONObject().put("title", category.equals("") ? "附近商家" : "附近" + category)));
	}

	private static JSONObject shopDetails(Map<String, String> q) throws Exception {
		JSONArray all = StubServer.data("maps").getJSONArray("shops");
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if (String.valueOf(shop.getInt("id")).equals(q.get("locId"))) {
				return StubServer.ok(new JSONObject().put("shop", new JSONObject().put("title", shop.getString("name"))
						.put("imageUrl", image("shop" + shop.getInt("id"))).put("hours", shop.getString("hours"))
						.put("address", shop.getString("address")).put("desc", shop.getString("desc"))
						.put("phone", shop.getString("phone")).put("url", "").put("tag", shop.getString("tag"))
						.put("discountType", shop.getInt("discountType"))));
			}
		}
		return StubServer.fail("商家不存在");
	}
}
