/*
 * The server stand-in's action screens: an action's form, status or rows from
 * stubs/server/data/forms.json, the catalogs of dependent dropdowns, and the forms' submissions,
 * which it checks and keeps per session; action 604 lists a session's submissions, 605 shows one.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FormsRoutes {
	/** What each session has submitted: the form's action id and its values by field name. */
	public static final Map<String, List<JSONObject>> submissions = new ConcurrentHashMap<String, List<JSONObject>>();

	public static void install() {
		StubServer.route("/action/ActionLoad", FormsRoutes::load);
		StubServer.route("/action/Catalog", FormsRoutes::catalog);
		StubServer.route("/action/Submit", FormsRoutes::submit);
	}

	private static List<JSONObject> records(Map<String, String> q) {
		return submissions.computeIfAbsent(q.getOrDefault("LoginStr", ""), k -> new ArrayList<JSONObject>());
	}

	private static JSONObject load(Map<String, String> q) throws Exception {
		JSONObject data = StubServer.data("forms");
		String id = q.getOrDefault("ActionID", "");
		JSONObject form = data.getJSONObject("forms").optJSONObject(id);
		if (form != null) {
			return StubServer.ok(form);
		}
		JSONObject status = data.getJSONObject("statuses").optJSONObject(id);
		if (status != null) {
			// The first PageNo pages of the status's actions; no more to load once all are there.
			int shown = Math.max(1, Integer.parseInt(q.getOrDefault("PageNo", "1"))) * status.getInt("pageSize");
			JSONArray all = status.getJSONArray("actions"), actions = new JSONArray();
			for (int i = 0; i < all.length() && i < shown; i++) {
				actions.put(all.get(i));
			}
			JSONObject answer = StubServer.fail(status.getString("message"));
			answer.getJSONObject("StatusInfo").put("actions", actions).put("retryDisabled", shown >= all.length());
			return answer;
		}
		List<JSONObject> records = records(q);
		if (id.equals("604")) {
			JSONArray items = new JSONArray();
			for (int i = 0; i < records.size(); i++) {
				JSONObject record = records.get(i);
				JSONObject open = new JSONObject().put("title", "查看").put("actionType", 6001).put("actionId", 605).put("actionParam", "&RecordID=" + i);
				items.put(new JSONObject().put("header", data.getJSONObject("forms").getJSONObject(record.getString("actionId")).getString("header")
						+ " · " + record.getJSONObject("values").optString("name")).put("actions", new JSONArray().put(open)));
			}
			return StubServer.ok(new JSONObject().put("header", "我的报名").put("formType", 1).put("param", "&ReadOnly=1").put("items", items));
		}
		if (id.equals("605")) {
			int index = Integer.parseInt(q.getOrDefault("RecordID", "-1"));
			if (index < 0 || index >= records.size()) {
				return StubServer.fail("没有该记录");
			}
			JSONObject record = records.get(index);
			JSONObject shown = data.getJSONObject("forms").getJSONObject(record.getString("actionId"));
			JSONArray fields = shown.getJSONArray("fields");
			for (int i = 0; i < fields.length(); i++) {
				JSONObject field = fields.getJSONObject(i);
				if (field.getInt("type") < 6) {
					field.put("value", record.getJSONObject("values").optString(field.getString("name")));
				}
			}
			if ("1".equals(q.get("ReadOnly"))) {
				shown.remove("buttons");
			}
			return StubServer.ok(shown.put("header", "报名记录"));
		}
		return StubServer.fail("没有该操作");
	}

	/** The choices of a catalog for the value chosen in the dropdown that it follows. */
	private static JSONObject catalog(Map<String, String> q) throws Exception {
		JSONObject catalog = StubServer.data("forms").getJSONObject("catalogs").optJSONObject(q.getOrDefault("CataLogID", ""));
		JSONArray options = catalog == null ? null : catalog.optJSONArray(q.getOrDefault("CataValue", ""));
		if (options == null) {
			return StubServer.fail("没有该分类");
		}
		return StubServer.ok(new JSONObject().put("options", options));
	}

	/** Checks the form's required fields and keeps its values for the session. */
	private static JSONObject submit(Map<String, String> q) throws Exception {
		JSONObject form = StubServer.data("forms").getJSONObject("forms").optJSONObject(q.getOrDefault("ActionID", ""));
		if (form == null) {
			return StubServer.fail("没有该表单");
		}
		JSONArray fields = form.getJSONArray("fields");
		JSONObject values = new JSONObject();
		for (int i = 0; i < fields.length(); i++) {
			JSONObject field = fields.getJSONObject(i);
			String value = q.getOrDefault(field.getString("name"), "");
			if (value.equals("") && form.getJSONArray("required").toString().contains("\"" + field.getString("name") + "\"")) {
				return StubServer.fail("请填写" + field.getString("title"));
			}
			values.put(field.getString("name"), value);
		}
		records(q).add(new JSONObject().put("actionId", q.get("ActionID")).put("values", values));
		JSONObject answer = StubServer.ok(new JSONObject().put("header", form.getString("header") + "（已提交）"));
		answer.getJSONObject("StatusInfo").put("message", form.getString("submitMessage"));
		return answer;
	}
}
