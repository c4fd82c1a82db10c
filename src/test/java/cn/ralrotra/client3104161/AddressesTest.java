/*
 * Drives the receiver-address screens under Robolectric against the local StubServer: the address
 * list, the add and edit form, the three-level region picker and the address detail. Each test
 * runs as a new user, so the per-user address list in AddressesRoutes starts empty, and seed()
 * adds rows through the same HTTP endpoint the app calls. Child screens are never started for
 * real. The helpers take the intent a screen asked to start for a result and build that activity
 * by hand. Once the child finishes, relay() hands its result code and intent to the parent, so
 * every chain is unwound child first.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import server.AddressesRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ReceiverAddress;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	private final Application app = RuntimeEnvironment.getApplication();
	private String user;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// The nanoTime suffix gives each test its own user, so addresses stored by earlier tests
		// sit under other keys and never appear in this test's list or in stored().
		user = "addr" + System.nanoTime();
		StubServer.users.put(user, new JSONObject().put("username", user));
		// From here on, requests made by the app and by seed() go out as this user.
		AppConfig.loginString = user;
	}

	/**
	 * Builds the screen that an action type opens, launched from the application context as a
	 * launcher tap would do it.
	 */
	private BaseActivity launch(int actionType) {
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		ActionLauncher.launch(app, item, null);
		BaseActivity screen = open(shadowOf(app).getNextStartedActivity());
		// Drains the for-result starts recorded so far, so that started() later sees only the
		// intents the screen starts in answer to the test's own taps.
		while (shadowOf(screen).getNextStartedActivityForResult() != null) {
			// the launch is on this list too
		}
		return screen;
	}

	/** Waits for an alert with the message. */
	private void alert(String message) throws Exception {
		// Polls every dialog shown so far, including dismissed ones, until an AlertDialog carries
		// exactly this message.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(
				d -> d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
	}

	private BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** The intent the screen starts for a result, once its worker has started it. */
	private Intent started(BaseActivity activity) throws Exception {
		// A one-slot array is used because the lambda cannot assign a local variable. The first
		// non-null intent seen ends the wait.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
			found[0] = next != null ? next.intent : found[0];
			return found[0] != null;
		});
		return found[0];
	}

	/** Hands the finished child's result to the screen that started it. */
	private void relay(BaseActivity child, Intent request, BaseActivity parent) {
		// A child that has not finished has no final result yet, so relaying it then would hand
		// the parent a stale or empty result.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private View row(BaseActivity activity, int position) throws Exception {
		// The list screen puts its ListView as the first child of its container. Waiting on the
		// child count covers rows that arrive after the background load.
		ListView list = (ListView) activity.container.getChildAt(0);
		waitFor(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	private void type(BaseActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Picks 浙江省 杭州市 西湖区 in the form's region picker. */
	private void pickRegion(BaseActivity form) throws Exception {
		// Picks province row 0, city row 1 and district row 2, building each level from the intent
		// the level before it started. The results are then relayed district to city to province
		// to form, the reverse of the order the levels were opened.
		form.findViewById(R.id.receiver_region).performClick();
		Intent toProvinces = started(form);
		BaseActivity provinces = open(toProvinces);
		row(provinces, 0).performClick();
		Intent toCities = started(provinces);
		BaseActivity cities = open(toCities);
		// The city level's first row carries the province picked one level up, which confirms that
		// province row 0 is 浙江省.
		assertEquals("浙江省", texts(row(cities, 0)).get(0));
		row(cities, 1).performClick();
		Intent toDistricts = started(cities);
		BaseActivity districts = open(toDistricts);
		row(districts, 2).performClick();
		relay(districts, toDistricts, cities);
		relay(cities, toCities, provinces);
		relay(provinces, toProvinces, form);
	}

	private void seed(String name, boolean isDefault) throws Exception {
		// Posts straight to WsReceiverAdd with Province 12, City 1201 and District 120101. The
		// list shows these codes as 广东省 广州市 天河区 (see chooseAnAddressHandsItBack).
		HttpClient.request(app, app.getString(R.string.server_url) + "/weshop/user/WsReceiverAdd.json?Province=12&City=1201&District=120101"
				+ "&postCode=510000&address=" + URLEncoder.encode("体育西路1号", "UTF-8") + "&receiverName=" + URLEncoder.encode(name, "UTF-8")
				+ "&mobileNumber=13900000000&IsDefault=" + isDefault + AppConfig.getCommonParams(app), 0, false, false);
	}

	private List<JSONObject> stored() {
		// The address list AddressesRoutes keeps for this user. The tests index it in order of
		// adding, so the seeded rows come first.
		return AddressesRoutes.addresses.get(user);
	}

	@Test
	public void addAnAddressWithItsRegionFromThePicker() throws Exception {
		seed("李四", true);
		BaseActivity list = launch(210);
		// Waits for the seeded row, so the list has loaded before the header's add button is
		// pressed.
		row(list, 0);
		((ViewGroup) list.findViewById(R.id.base_header_right)).getChildAt(0).performClick();
		Intent toForm = shadowOf(list).getNextStartedActivityForResult().intent;
		// Because an address is already listed, the form is not opened as the user's first
		// address.
		assertFalse(toForm.getBooleanExtra("IsFirst", true));
		BaseActivity form = open(toForm);
		// The first save with an empty form is refused on the region. The second save, after
		// region and street, is refused on the receiver name, so the form checks the region before
		// the name.
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals(form.getString(R.string.weshop_receiver_city), ShadowToast.getTextOfLatestToast());
		pickRegion(form);
		assertTrue(texts(form.container).containsAll(List.of("浙江省", "杭州市", "西湖区")));
		type(form, R.id.receiver_address, "文三路100号");
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals(form.getString(R.string.weshop_receiver_name), ShadowToast.getTextOfLatestToast());
		type(form, R.id.receiver_name, "张三");
		type(form, R.id.receiver_mobile, "13800000000");
		type(form, R.id.receiver_postcode, "310000");
		form.findViewById(R.id.receiver_save).performClick();
		waitFor(() -> form.isFinishing());
		// 10003 is the result code the form finishes with after a successful add, with the new
		// address under ReceiverInfo.
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverAddress added = (ReceiverAddress) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		// Index 1, because the seeded 李四 is index 0.
		JSONObject saved = stored().get(1);
		assertEquals(saved.getInt("id"), added.id);
		assertEquals("张三", saved.getString("name"));
		// The stored full address joins the three region names and the street with single spaces.
		assertEquals("浙江省 杭州市 西湖区 文三路100号", saved.getString("fullAddress"));
		relay(form, toForm, list);
		// Once the result reaches the list, the list shows the new address as its second row.
		assertTrue(texts(row(list, 1)).contains("张三"));
	}

	@Test
	public void editAnAddressThenMakeItTheDefault() throws Exception {
		seed("李四", true);
		seed("王五", false);
		BaseActivity list = launch(210);
		// Tapping a row's phone number opens the address detail. Tapping the name instead chooses
		// the row and ends the list.
		row(list, 1).findViewById(R.id.recv_phone).performClick();
		Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
		BaseActivity detail = open(toDetail);
		detail.findViewById(R.id.detail_modify).performClick();
		Intent toForm = shadowOf(detail).getNextStartedActivityForResult().intent;
		BaseActivity form = open(toForm);
		// The form opens filled in from 王五's seeded address.
		assertTrue(texts(form.container).containsAll(List.of("广东省", "广州市", "天河区", "王五")));
		// The street is typed before the region is picked, and the checks below show that both
		// changes survive the picker's round trip.
		type(form, R.id.receiver_address, "天河路2号");
		pickRegion(form);
		form.findViewById(R.id.receiver_save).performClick();
		waitFor(() -> form.isFinishing());
		relay(form, toForm, detail);
		assertTrue(texts(detail.container).containsAll(List.of("天河路2号", "浙江省 杭州市 西湖区")));
		assertEquals("天河路2号", stored().get(1).getString("address"));

		// Making the address the default finishes the detail. After that the server marks only the
		// second address as default.
		detail.findViewById(R.id.detail_set_default).performClick();
		waitFor(() -> detail.isFinishing());
		assertFalse(stored().get(0).getBoolean("isDefault"));
		assertTrue(stored().get(1).getBoolean("isDefault"));
		relay(detail, toDetail, list);
		ListView rows = (ListView) list.container.getChildAt(0);
		// The list reloads after the relay, so the check is polled until the default mark has
		// moved from row 0 to row 1.
		waitFor(() -> rows.getChildAt(1).findViewById(R.id.recv_default).getVisibility() == View.VISIBLE
				&& rows.getChildAt(0).findViewById(R.id.recv_default).getVisibility() == View.GONE);
	}

	@Test
	public void chooseAnAddressHandsItBack() throws Exception {
		seed("赵六", false);
		BaseActivity list = launch(210);
		assertTrue(texts(row(list, 0)).containsAll(List.of("赵六", "13900000000", "广东省 广州市 天河区", "体育西路1号")));
		// Tapping the name chooses the address. The list finishes at once with result code 10002
		// and the address under ReceiverInfo.
		row(list, 0).findViewById(R.id.recv_name).performClick();
		assertTrue(list.isFinishing());
		assertEquals(10002, shadowOf(list).getResultCode());
		ReceiverAddress chosen = (ReceiverAddress) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals(stored().get(0).getInt("id"), chosen.id);
		assertEquals("赵六", chosen.name);
		assertEquals("13900000000", chosen.mobile);
	}

	@Test
	public void aRegionWithoutDistrictsIsRefusedAndAChosenRowGoesBack() throws Exception {
		// Action 211 opens the form by itself, with no list behind it.
		BaseActivity form = launch(211);
		form.findViewById(R.id.receiver_region).performClick();
		BaseActivity provinces = open(started(form));
		// Province row 2 has no districts. The form shows the service_not_supported alert and no
		// city level is started.
		row(provinces, 2).performClick();
		alert(form.getString(R.string.service_not_supported));
		assertTrue(shadowOf(provinces).getNextStartedActivityForResult() == null);

		row(provinces, 1).performClick();
		Intent toCities = started(provinces);
		BaseActivity cities = open(toCities);
		row(cities, 1).performClick();
		Intent toDistricts = started(cities);
		BaseActivity districts = open(toDistricts);
		row(districts, 0).performClick();
		// Picking a district finishes that level with result code 10001.
		assertEquals(10001, shadowOf(districts).getResultCode());
		relay(districts, toDistricts, cities);
		// Relaying only the district's result finishes the city level. The province level stays
		// open until it gets a result of its own.
		assertTrue(cities.isFinishing() && !provinces.isFinishing());
	}

	@Test
	public void aRefusedSaveShowsTheServersMessage() throws Exception {
		BaseActivity form = launch(211);
		pickRegion(form);
		type(form, R.id.receiver_address, "文三路100号");
		type(form, R.id.receiver_name, "张三");
		type(form, R.id.receiver_mobile, "13800000000");
		type(form, R.id.receiver_postcode, "310000");
		// Switching to a login string the server has no user for makes the save come back refused.
		// Its message appears in an alert and the form stays open.
		AppConfig.loginString = "nobody";
		form.findViewById(R.id.receiver_save).performClick();
		alert("请先登录");
		assertFalse(form.isFinishing());
	}
}
