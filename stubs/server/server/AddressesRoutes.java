package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's receiver addresses and regions: each user's addresses, kept in memory, and a
 * small three-level region list seeded from data/regions.json, whose top level is region 1.
 */
public final class AddressesRoutes {
	/** The addresses of each user, by username. */
	public static final Map<String, List<JSONObject>> addresses = new ConcurrentHashMap<String, List<JSONObject>>();
	/** Every region by its id, with its parent's id as "parent"; region 1 holds the provinces. */
	private static final Map<Integer, JSONObject> regions = new ConcurrentHashMap<Integer, JSONObject>();
	private static int nextId = 500;

	static void install() throws Exception {
		JSONObject root = new JSONObject().put("id", 1).put("name", "").put("children", StubServer.data("regions").getJSONArray("regions"));
		index(root, 0);
		StubServer.route("/weshop/user/WsCityList", AddressesRoutes::cities);
		StubServer.route("/weshop/user/WsReceiverList", AddressesRoutes::list);
		StubServer.route("/weshop/user/WsReceiverAdd", q -> save(q, null));
		StubServer.route("/weshop/user/WsReceiverUpdate", q -> save(q, q.get("ReceiverId")));
	}

	private static void index(JSONObject region, int parent) throws Exception {
		region.put("parent", parent);
		regions.put(region.getInt("id"), region);
		JSONArray children = region.optJSONArray("children");
		for (int i = 0; children != null && i < children.length(); i++) {
			index(children.getJSONObject(i), region.getInt("id"));
		}
	}

	private static JSONObject cities(Map<String, String> query) throws Exception {
		JSONObject region = regions.get(number(query.get("ParentId")));
		if (region == null) {
			return StubServer.fail("没有这个地区");
		}
		JSONArray cities = new JSONArray();
		JSONArray children = region.optJSONArray("children");
		for (int i = 0; children != null && i < children.length(); i++) {
			cities.put(new JSONObject().put("id", children.getJSONObject(i).getInt("id")).put("name", children.getJSONObject(i).getString("name")));
		}
		return StubServer.ok(new JSONObject().put("hasCities", cities.length() > 0).put("cities", cities));
	}

	private static List<JSONObject> addressesOf(JSONObject user) throws Exception {
		String username = user.getString("username");
		addresses.putIfAbsent(username, new ArrayList<JSONObject>());
		return addresses.get(username);
	}

	private static JSONObject list(Map<String, String> query) throws Exception {
		JSONObject user = StubServer.user(query);
		if (user == null) {
			return StubServer.fail("请先登录");
		}
		synchronized (AddressesRoutes.class) {
			return StubServer.ok(new JSONObject().put("addresses", new JSONArray(addressesOf(user))));
		}
	}

	/** Adds an address (id null) or changes the user's address of that id. */
	private static synchronized JSONObject save(Map<String, String> query, String id) throws Exception {
		JSONObject user = StubServer.user(query);
		if (user == null) {
			return StubServer.fail("请先登录");
		}
		List<JSONObject> list = addressesOf(user);
		JSONObject address = null;
		for (JSONObject item : list) {
			if (id != null && item.getInt("id") == number(id)) {
				address = item;
			}
		}
		if (id != null && address == null) {
			return StubServer.fail("收货地址不存在");
		}
		JSONObject province = regions.get(number(query.get("Province")));
		JSONObject city = regions.get(number(query.get("City")));
		JSONObject district = regions.get(number(query.get("District")));
		if (province == null || city == null || district == null || province.getInt("parent") != 1
				|| city.getInt("parent") != province.getInt("id") || district.getInt("parent") != city.getInt("id")) {
			return StubServer.fail("所在地区不正确");
		}
		String street = query.getOrDefault("address", "");
		String name = query.getOrDefault("receiverName", "");
		String mobile = query.getOrDefault("mobileNumber", "");
		String phone = query.getOrDefault("phoneNumber", "");
		if (street.isEmpty() || name.isEmpty() || (mobile.isEmpty() && phone.isEmpty())) {
			return StubServer.fail("请填写完整的收货信息");
		}
		if (address == null) {
			address = new JSONObject().put("id", ++nextId);
			list.add(address);
		}
		boolean isDefault = "true".equals(query.get("IsDefault"));
		if (isDefault) {
			for (JSONObject item : list) {
				item.put("isDefault", false);
			}
		}
		String region = province.getString("name") + " " + city.getString("name") + " " + district.getString("name");
		address.put("provinceId", province.getInt("id")).put("cityId", city.getInt("id")).put("districtId", district.getInt("id"))
				.put("cityName", region).put("address", street).put("fullAddress", region + " " + street).put("name", name)
				.put("mobile", mobile).put("phone", phone).put("postCode", query.getOrDefault("postCode", ""))
				.put("areaCode", query.getOrDefault("areaCode", "")).put("phoneExt", query.getOrDefault("phoneExt", ""))
				.put("isDefault", isDefault);
		return StubServer.ok(new JSONObject().put("receiverId", address.getInt("id")));
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return -1;
		}
	}
}
