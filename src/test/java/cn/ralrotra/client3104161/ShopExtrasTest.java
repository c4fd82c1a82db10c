/*
 * Robolectric tests for the shop screens: shop home, picture picker, order evaluation, order
 * finish, disputes, friend dynamics, message history and messages the server sends when it
 * refuses. Each test registers a fresh session in StubServer.users and sets it as
 * AppConfig.loginString, so the orders it finds belong to that test's user alone. Screens are
 * opened by launching an ActionItem from a throwaway BaseActivity, waiting for the started Intent
 * with next(), and building an activity from that Intent. Activity results are passed back by hand
 * with receiveResult. The order JSON objects the tests read are the ones the routes update, so the
 * server's state changes can be asserted on directly after a submit.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.ralrotra.client3104161.view.WeShopAlbumView;
import cn.ralrotra.client3104161.view.WeShopEvaluationView;
import server.OrdersCouponsRoutes;
import server.ShopExtrasRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.NetworkObject;
import unnamed.OrderItem;

@RunWith(RobolectricTestRunner.class)
public class ShopExtrasTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * Static, so the count carries across the tests in this class: the first gets session
	 * "se-session-1" and username "se1", the next "se-session-2" and so on.
	 */
	private static int users;
	private String session;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		session = "se-session-" + (++users);
		StubServer.users.put(session, new JSONObject().put("username", "se" + users));
		AppConfig.loginString = session;
		// A mounted state lets the picker and the camera use external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static Intent next() throws Exception {
		// peekNextStartedActivity waits without consuming, then getNextStartedActivity takes the
		// Intent off the queue.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static BaseActivity screen(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Launches an action from a screen, as a tap there would, and returns what it starts. */
	private static Intent launch(ActionItem item) throws Exception {
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		return next();
	}

	/** Whether 发表评价 is laid out below the counter and a shown add-picture button. */
	private static boolean submitIsBelowTheRest(BaseActivity evaluation) {
		View submit = evaluation.findViewById(R.id.evaluation_submit), count = evaluation.findViewById(R.id.evaluation_count);
		View pic = evaluation.findViewById(R.id.evaluation_add_pic);
		// A zero counter height means layout has not run yet; the picture button counts only while
		// it is visible.
		return count.getHeight() > 0 && submit.getTop() >= count.getBottom() && (pic.getVisibility() != View.VISIBLE || submit.getTop() >= pic.getBottom());
	}

	/** The user's first order in a state, as the server keeps it. */
	private JSONObject order(int state) throws Exception {
		// Returns the first of this session's orders in the given state; tests use state 6 for
		// evaluate and finish and state 4 for disputes.
		for (JSONObject order : OrdersCouponsRoutes.orders(Collections.singletonMap("LoginStr", session))) {
			if (order.getInt("state") == state) {
				return order;
			}
		}
		throw new AssertionError("no order in state " + state);
	}

	/** Opens an action of the first line of an order's detail, as the server serves it. */
	private Intent openLine(JSONObject order, int index) throws Exception {
		// Loads the detail synchronously with an "OID=<id>" query and picks one action of its
		// first line by index.
		OrderItem line = (OrderItem) ApiClient.loadOrderDetail(RuntimeEnvironment.getApplication(), "OID=" + order.getInt("id")).items.get(0);
		return launch((ActionItem) line.actions.get(index));
	}

	private static List<File> pictures(int count) throws Exception {
		// Writes count blank 8x8 PNGs, named p0.png, p1.png and so on, into the DCIM/Camera folder
		// where the picker looks for pictures.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		dir.mkdirs();
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < count; i++) {
			File file = new File(dir, "p" + i + ".png");
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
			files.add(file);
		}
		return files;
	}

	/** The device's media store, as far as a camera request needs it: a file it is told of gets a content address. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Answers every call with the same content address, whatever method is asked for.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(MediaStore.EXTRA_URI, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining operations return nothing, since the camera request only uses call.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void tapItem(GridView grid, int position) {
		// Builds a fresh cell (no convertView) and clicks it, which runs the same listener a tap
		// on that position would.
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	@Test
	public void aShopHomeShowsItsProductsTwoToARowAndAProductOpensItsPage() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		ListView groups = (ListView) home.findViewById(R.id.main_groups);
		waitFor(() -> groups.getChildCount() > 1);
		// main's start may queue Intents of its own; clearing them leaves only the shop's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		groups.performItemClick(groups.getChildAt(1), 1, 1);
		BaseActivity shop = screen(next());
		ListView list = (ListView) shop.findViewById(R.id.shop_home_list);
		waitFor(() -> list.getChildCount() > 0);
		// The right-hand cell of row 0 opens ItemID=2, so that row holds the first two products.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(texts(shop.container).containsAll(List.of("优品生活馆", "新店开业，全场包邮", "纯棉T恤 1号", "牛仔裤 2号", "¥26.00")));
		list.getChildAt(0).findViewById(R.id.rightContainer).performClick();
		ActionItem product = (ActionItem) next().getSerializableExtra("ActionItem");
		assertEquals(200020, product.actionType);
		assertEquals("&ItemID=2", product.actionParam);
	}

	@Test
	public void theNinthPictureIsTheLastTheCameraAddsOneAndATapRemovesOne() throws Exception {
		// Eleven pictures are more than the nine-picture limit.
		pictures(11);
		// Registers the provider under the media store authority so the camera result can be given
		// a content address.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		BaseActivity evaluation = screen(openLine(order(6), 0));
		evaluation.findViewById(R.id.evaluation_add_pic).performClick();
		Intent pick = next();
		BaseActivity picker = screen(pick);
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		TextView count = (TextView) picker.findViewById(R.id.album_count);
		assertEquals("0/9", count.getText().toString());
		// Ten taps, but the tenth is refused at the limit: the counter stops at 9/9 and only the
		// first nine flags are set.
		for (int i = 0; i < 10; i++) {
			tapItem(grid, i);
		}
		assertEquals("9/9", count.getText().toString());
		WeShopAlbumView album = (WeShopAlbumView) picker.container.getChildAt(0);
		assertEquals(List.of(true, true, true, true, true, true, true, true, true, false, false), WeShopAlbumView.getSelected(album).checked);

		String first = WeShopAlbumView.getPhotoList(album).get(0).path;
		// Tapping the first cell of the selected strip unselects that picture and the counter
		// drops to 8/9.
		tapItem((GridView) picker.findViewById(R.id.album_selected), 0);
		assertEquals("8/9", count.getText().toString());
		assertFalse(WeShopAlbumView.getSelected(album).checked.get(WeShopAlbumView.getSelected(album).paths.indexOf(first)));

		picker.findViewById(R.id.album_camera).performClick();
		Intent camera = next();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A RESULT_OK from the camera adds its file as the ninth selection, at index 8.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("9/9", count.getText().toString());
		assertTrue(WeShopAlbumView.getPhotoList(album).get(8).path.endsWith("/files/camera.jpg"));

		picker.findViewById(R.id.album_done).performClick();
		// The done button returns result code 50000, which the evaluation screen accepts as a list
		// of picks.
		assertEquals(50000, shadowOf(picker).getResultCode());
		shadowOf(evaluation).receiveResult(pick, 50000, shadowOf(picker).getResultIntent());
		GridView pics = (GridView) evaluation.findViewById(R.id.evaluation_pics);
		assertEquals(View.VISIBLE, pics.getVisibility());
		assertEquals(10, pics.getAdapter().getCount());
		// paths[0] was unselected, so the first picture shown in the evaluation is paths[1].
		assertEquals(WeShopAlbumView.getSelected(album).paths.get(1), ((AlbumItem) pics.getAdapter().getItem(0)).path);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws
	public void anOrderIsEvaluatedWithTextAndAPictureAndTheCounterStopsAtItsLimit() throws Exception {
		File picture = pictures(1).get(0);
		// native graphics find their JNI classes on the thread that decodes first (a phone has them from its start): the main one
		assertNotNull(android.graphics.BitmapFactory.decodeFile(picture.getPath()));
		JSONObject order = order(6);
		BaseActivity evaluation = screen(openLine(order, 0));
		EditText input = (EditText) evaluation.findViewById(R.id.evaluation_input);
		TextView count = (TextView) evaluation.findViewById(R.id.evaluation_count);
		assertEquals("还可以输入140字", count.getText().toString());
		// Input is cut to 140 characters, so 150 characters leave the counter at 0.
		input.setText("好".repeat(150));
		assertEquals(140, input.length());
		assertEquals("还可以输入0字", count.getText().toString());
		input.setText("质量很好");
		waitFor(() -> submitIsBelowTheRest(evaluation));

		evaluation.findViewById(R.id.evaluation_add_pic).performClick();
		// The second entry has an empty path; only the real picture is uploaded, as the size-1
		// check below shows.
		ArrayList<AlbumItem> picks = new ArrayList<AlbumItem>(List.of(new AlbumItem(1, picture.getPath()), new AlbumItem(0, "")));
		// the thread pools made from here on are the upload's, and their threads end after it
		int pools = Integer.parseInt(java.util.concurrent.Executors.defaultThreadFactory().newThread(null).getName().split("-")[1]);
		shadowOf(evaluation).receiveResult(next(), 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picks));
		WeShopEvaluationView view = (WeShopEvaluationView) evaluation.container.getChildAt(0);
		GridView pics = (GridView) evaluation.findViewById(R.id.evaluation_pics);
		waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 1 && pics.getChildCount() > 0
				&& ((ImageView) pics.getChildAt(0).findViewById(R.id.evaluation_pic_image)).getDrawable() != null
				&& submitIsBelowTheRest(evaluation));
		// Submits only once every pool thread created after that point has ended.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().matches("pool-\\d+-thread-\\d+") && Integer.parseInt(t.getName().split("-")[1]) > pools));
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		waitFor(() -> evaluation.isFinishing());
		// A successful evaluation finishes with result code 222 and moves the order to state 8
		// with the text and one picture stored.
		assertEquals(222, shadowOf(evaluation).getResultCode());
		assertEquals(8, order.getInt("state"));
		assertEquals("质量很好", order.getJSONObject("evaluation").getString("text"));
		assertEquals(1, order.getJSONObject("evaluation").getJSONArray("pics").length());
	}

	@Test
	public void anOrderIsFinishedWithAMessage() throws Exception {
		JSONObject order = order(6);
		// Action 1 of a state-6 line is the finish screen, which ends with result code 60235.
		BaseActivity finish = screen(openLine(order, 1));
		((EditText) finish.findViewById(R.id.evaluation_input)).setText("已收到，谢谢");
		finish.findViewById(R.id.evaluation_submit).performClick();
		waitFor(() -> finish.isFinishing());
		assertEquals(60235, shadowOf(finish).getResultCode());
		assertEquals(8, order.getInt("state"));
		assertEquals("已收到，谢谢", order.getJSONObject("finish").getString("text"));
	}

	@Test
	public void aDisputeKeepsItsMessageOnTheServer() throws Exception {
		JSONObject order = order(4);
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, openLine(order, 0)).setup().get();
		argue.findViewById(R.id.argue_submit).performClick();
		// An empty reason is refused on the client with a toast, and the screen stays open.
		waitFor(() -> "请填写仲裁理由".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(argue.isFinishing());
		((EditText) argue.findViewById(R.id.argue_input)).setText("商品与描述不符");
		StubServer.route("/weshop/order/WsOrderArgue", q -> {
			throw new Exception("down");
		});
		try {
			argue.findViewById(R.id.argue_submit).performClick();
			waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			// A failed request shows the failure toast, closes the progress dialog and keeps the
			// screen open for another try.
			assertFalse(argue.isFinishing() || WeShopArgueActivity.getProgressDialog(argue).isShowing());
		} finally {
			// Restores the routes even if the asserts fail, so the retry below and later tests
			// work.
			ShopExtrasRoutes.install();
		}
		argue.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> argue.isFinishing());
		assertEquals(60235, shadowOf(argue).getResultCode());
		assertEquals("商品与描述不符", order.getJSONArray("argues").getString(0));
	}

	@Test
	public void friendDynamicsAndMessageHistoryShowWhatTheServerHolds() throws Exception {
		// Items 1 and 2 of home group 1 are the dynamics and the message history actions.
		JSONArray items = StubServer.data("home").getJSONArray("groups").getJSONObject(1).getJSONArray("items");
		BaseActivity dynamics = screen(launch(new ActionItem(new NetworkObject(items.getJSONObject(1)))));
		waitFor(() -> texts(dynamics.container).contains("3人赞过"));
		assertTrue(texts(dynamics.container).containsAll(List.of("小雨", "新买的T恤很舒服，晒一下", "阿杰", "蓝牙耳机 6号  ¥54.00")));

		BaseActivity history = screen(launch(new ActionItem(new NetworkObject(items.getJSONObject(2)))));
		waitFor(() -> texts(history.container).contains("您的订单已发货，请注意查收"));
		assertTrue(texts(history.container).containsAll(List.of("优品生活馆  2026-05-20 09:30", "系统消息  2026-05-18 14:02")));
	}

	@Test
	public void theEvaluationAsksForContentAndPicturesAndShowsTheServersRefusal() throws Exception {
		JSONObject order = order(6);
		BaseActivity evaluation = screen(openLine(order, 0));
		evaluation.findViewById(R.id.evaluation_add_pic).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// With no pictures on storage, the add button shows a message instead of opening the
		// picker.
		assertEquals("手机中没有找到图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		// Submitting with neither text nor pictures is refused at once with a toast, so no wait is
		// needed.
		assertEquals("请填写评价内容或添加图片", ShadowToast.getTextOfLatestToast());

		// Changing the server's order to state 8 makes the server refuse the evaluation, and its
		// message is shown in a dialog.
		order.put("state", 8);
		((EditText) evaluation.findViewById(R.id.evaluation_input)).setText("不错");
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		waitFor(() -> "该订单当前不能进行此操作".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertFalse(evaluation.isFinishing());
	}

	@Test
	public void loadsTheServerRefusesShowItsMessage() throws Exception {
		ActionItem shop = new ActionItem();
		shop.actionType = 200010;
		// Shop 99 is unknown to the server, whose message appears as a toast.
		shop.actionParam = "&shopId=99";
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), shop, null);
		waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));

		// An unregistered session makes the dynamics request come back with the login message.
		AppConfig.loginString = "unknown";
		ActionItem dynamics = new ActionItem();
		dynamics.actionType = 200011;
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), dynamics, null);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
