/*
 * Drives the form screens end to end under Robolectric against a local stub server. Each test
 * launches an action from the server's forms data, waits for the intent it starts, builds a
 * BaseActivity from that intent and waits until its ActionView is ready. Fields are found by their
 * server field name and buttons by their text. Results are checked on the server side through
 * FormsRoutes.submissions, keyed by a per-test session string set as AppConfig.loginString.
 * Dialogs, toasts and started intents are read back through Robolectric shadows, and tearDown
 * reinstalls the form routes so a route one test replaced does not reach the next.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import cn.ralrotra.client3104161.view.ActionView;
import server.FormsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.FormFieldView;
import unnamed.NetworkObject;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
	/**
	 * Rule built by AppHelper.settle and applied around every test in this class.
	 */
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * Base64 text whose decoded bytes the camera tests write as the captured photo and later
	 * compare against what the server stored.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
	/**
	 * Distinct for each test, so the submissions one test checks are kept apart from those of any
	 * other test.
	 */
	private String session;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// The nanoTime suffix makes the value differ between tests, and stored() reads submissions
		// back under this same key.
		session = "F" + System.nanoTime();
		AppConfig.loginString = session;
	}

	@After
	public void tearDown() {
		// Several tests replace routes through StubServer.route, and reinstalling puts the normal
		// form routes back for the next test.
		FormsRoutes.install();
	}

	/**
	 * Takes the next recorded activity start off the application's queue, so each call consumes
	 * one; it returns null when none is pending.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Launches the stand-in's action at index as a tap on it would; the intent of the screen it opens. */
	private static Intent launch(int index) throws Exception {
		// Builds the action from the server's own forms data, so the test follows whatever the
		// server defines at that index.
		ActionItem item = new ActionItem(new NetworkObject(StubServer.data("forms").getJSONArray("actions").getJSONObject(index)));
		// The launch runs from a freshly set-up BaseActivity, and its result is only observed as a
		// started intent.
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		return started();
	}

	/**
	 * Polls because the launch may complete asynchronously; the one-element array lets the lambda
	 * keep the intent it found.
	 */
	private static Intent started() throws Exception {
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = nextStarted()) != null);
		return intent[0];
	}

	private static ActionView form(Intent intent) throws Exception {
		// The form is the container's first child, and isReady is awaited because the fields
		// arrive from the server after setup.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		ActionView view = (ActionView) screen.container.getChildAt(0);
		waitFor(() -> ActionView.isReady(view));
		return view;
	}

	/** The dialog shown last, loading dialogs aside. */
	private static AlertDialog dialog() {
		// Searches newest to oldest; ProgressDialog is itself an AlertDialog, hence the second
		// check, and null means no such dialog has been shown yet.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	private static View field(ActionView view, String name) {
		// Matches the field name from the server data and returns the widget that field is shown
		// with, or null if no field has that name.
		for (FormFieldView fieldView : ActionView.getFieldViews(view)) {
			if (fieldView.field.name.equals(name)) {
				return fieldView.view;
			}
		}
		return null;
	}

	private static Button button(View root, String text) {
		// getTouchables only yields visible touchable views, so a button that is hidden or absent
		// comes back null, which the record-screen test relies on.
		for (View v : root.getTouchables()) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
				return (Button) v;
			}
		}
		return null;
	}

	private List<JSONObject> stored(int count) throws Exception {
		// Waits until exactly count submissions exist for this session; getOrDefault covers the
		// time before the first submission creates the list.
		waitFor(() -> FormsRoutes.submissions.getOrDefault(session, new ArrayList<JSONObject>()).size() == count);
		return FormsRoutes.submissions.get(session);
	}

	private static String[] adapterTexts(Spinner spinner) {
		String[] texts = new String[spinner.getAdapter().getCount()];
		for (int i = 0; i < texts.length; i++) {
			// String.valueOf gives the text each adapter item prints as, such as the city names
			// after a province change.
			texts[i] = String.valueOf(spinner.getAdapter().getItem(i));
		}
		return texts;
	}

	@Test
	public void anActionScreenShowsTheFieldsTheServerSent() throws Exception {
		// Index 0 is the signup form; the texts checked below cover its labels, the first province
		// option, the interest options, the counter's starting count, and its buttons.
		ActionView view = form(launch(0));
		assertEquals("活动报名", ActionView.getActivity(view).titleView.getText().toString());
		List<String> texts = texts(view);
		for (String text : new String[] { "活动海报", "姓名", "手机号", "省份", "广东", "城市", "兴趣", "读书", "音乐", "自我介绍", "0/140", "照片", "拍照", "附件", "选择文件", "提交" }) {
			assertTrue(text, texts.contains(text));
		}
		assertTrue(field(view, "name") instanceof EditText && field(view, "province") instanceof Spinner);
	}

	@Test
	public void aSubmittedFormIsStoredAndItsMessageShows() throws Exception {
		ActionView view = form(launch(0));
		((EditText) field(view, "name")).setText("张三");
		((EditText) field(view, "phone")).setText("13800000000");
		button(view, "提交").performClick();
		JSONObject values = stored(1).get(0).getJSONObject("values");
		assertEquals("张三", values.getString("name"));
		assertEquals("13800000000", values.getString("phone"));
		// The province spinner was never touched, so the value sent is the code of its first
		// option.
		assertEquals("gd", values.getString("province"));
		waitFor(() -> "报名成功，请留意短信通知".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful submit, the screen title changes to mark the form as submitted.
		assertEquals("活动报名（已提交）", ActionView.getActivity(view).titleView.getText().toString());
	}

	@Test
	public void aRefusedFormShowsItsDialogAndRetrySendsItAgain() throws Exception {
		ActionView view = form(launch(0));
		// Submitting with the name empty produces a dialog with the refusal message, and nothing
		// is stored for the session.
		button(view, "提交").performClick();
		waitFor(() -> dialog() != null);
		AlertDialog dialog = dialog();
		assertEquals("请填写姓名", shadowOf(dialog).getMessage().toString());
		assertTrue(FormsRoutes.submissions.getOrDefault(session, new ArrayList<JSONObject>()).isEmpty());
		((EditText) field(view, "name")).setText("王五");
		// The positive button sends the form again; the name was set after the dialog appeared, so
		// the current field values are sent, not those of the first attempt.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("王五", stored(1).get(0).getJSONObject("values").getString("name"));
	}

	@Test
	public void choosingAProvinceRefillsTheCities() throws Exception {
		ActionView view = form(launch(0));
		Spinner cities = (Spinner) field(view, "city");
		((Spinner) field(view, "province")).setSelection(1);
		waitFor(() -> cities.getAdapter().getCount() == 3);
		assertArrayEquals(new String[] { "杭州", "宁波", "温州" }, adapterTexts(cities));
		((EditText) field(view, "name")).setText("赵六");
		cities.setSelection(2);
		button(view, "提交").performClick();
		// Selection 2 is the third city, and its value code, not its label, is what gets sent.
		assertEquals("wz", stored(1).get(0).getJSONObject("values").getString("city"));
	}

	@Test
	public void checkBoxesSendTheTickedValuesAndTheCounterFollowsTheText() throws Exception {
		ActionView view = form(launch(0));
		// The check boxes are collected in the order getTouchables returns them, which the indexes
		// below rely on.
		List<CheckBox> boxes = new ArrayList<CheckBox>();
		for (View v : view.getTouchables()) {
			if (v instanceof CheckBox) {
				boxes.add((CheckBox) v);
			}
		}
		// Box 0 is ticked and then unticked, so only boxes 1 and 2 should appear in the sent
		// value, each followed by a comma.
		boxes.get(1).setChecked(true);
		boxes.get(0).setChecked(true);
		boxes.get(2).setChecked(true);
		boxes.get(0).setChecked(false);
		EditText intro = (EditText) field(view, "intro");
		// The counter is looked up by its speak_count id inside the view two parents above the
		// input.
		TextView counter = (TextView) ((View) intro.getParent().getParent()).findViewById(R.id.speak_count);
		// Two characters give the count 2 out of the 140 limit.
		intro.setText("你好");
		assertEquals("2/140", counter.getText().toString());
		// 150 characters go in but the field keeps 140, and at that length the counter turns red.
		intro.setText(new String(new char[150]).replace('\0', '字'));
		assertEquals(140, intro.getText().length());
		assertEquals(Color.RED, counter.getCurrentTextColor());
		((EditText) field(view, "name")).setText("孙七");
		button(view, "提交").performClick();
		JSONObject values = stored(1).get(0).getJSONObject("values");
		assertEquals("11,2,", values.getString("interests"));
		// The text that is sent is the 140-character value the field kept.
		assertEquals(140, values.getString("intro").length());
	}

	private static File cameraFile() {
		// Path under external storage where the camera flow's file is expected; the provider below
		// returns it and the early-photo test writes to it in advance.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files/camera.jpg");
	}

	/** Android's media scanner, which the camera's file address passes through: it keeps the address. */
	public static final class MediaScanner extends ContentProvider {
		/**
		 * Answers every call with the camera file's file: Uri under EXTRA_STREAM, whatever method
		 * or arguments are passed.
		 */
		public Bundle call(String authority, String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(cameraFile()));
			return out;
		}

		/**
		 * Returning true reports the provider as loaded; the remaining methods return null or
		 * zero.
		 */
		public boolean onCreate() {
			return true;
		}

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

	@Test
	public void anAttachedPhotoAndFileAreSentAndTheImagesOpenLarge() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the provider under MediaStore's authority, so the app's call to it gets the
		// camera file's address back.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ActionView view = form(launch(0));
		Activity screen = ActionView.getActivity(view);
		button(view, "拍照").performClick();
		// The capture intent names the output file, and the test writes the image bytes there
		// itself, playing the camera's part.
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		byte[] bytes = Base64.getDecoder().decode(PNG);
		Files.write(photo.toPath(), bytes);
		// RESULT_OK arrives with no data intent, so the image has to be read from the output file.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		ActionView.ImageHolder holder = ActionView.getImageHolder(view);
		assertNotNull(((BitmapDrawable) holder.imageView.getDrawable()).getBitmap());
		// Once a photo is set, its remove button becomes visible.
		assertEquals(View.VISIBLE, holder.removeButton.getVisibility());

		button(view, "选择文件").performClick();
		Intent picker = nextStarted();
		// Files are chosen through the app's FileListActivity, and its result carries the chosen
		// file as a file: Uri.
		assertEquals(FileListActivity.class.getName(), picker.getComponent().getClassName());
		File file = File.createTempFile("notes", ".txt");
		Files.write(file.toPath(), "报名材料".getBytes("UTF-8"));
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertTrue(texts(view).contains(file.getName()));
		// With a file attached, the pick button is hidden.
		assertEquals(View.GONE, ActionView.getFilePickButton(view).getVisibility());

		((EditText) field(view, "name")).setText("周八");
		button(view, "提交").performClick();
		JSONObject values = stored(1).get(0).getJSONObject("values");
		// Both attachments are sent Base64-encoded, and the photo must match the written bytes
		// exactly.
		assertArrayEquals(bytes, Base64.getDecoder().decode(values.getString("photo")));
		assertEquals("报名材料", new String(Base64.getDecoder().decode(values.getString("attachment")), "UTF-8"));
		// Both attachments are removed and the form is sent again; the second submission must
		// carry empty strings for both, checked at once by joining them.
		holder.removeButton.performClick();
		button(ActionView.getFileInfoView(view), "删除").performClick();
		assertNull(((BitmapDrawable) holder.imageView.getDrawable()).getBitmap());
		assertEquals(View.VISIBLE, ActionView.getFilePickButton(view).getVisibility());
		button(view, "提交").performClick();
		assertEquals("", stored(2).get(1).getJSONObject("values").getString("photo") + stored(2).get(1).getJSONObject("values").getString("attachment"));

		// Tapping the poster opens ImageViewDialogActivity with the image path in the SourceID
		// extra, and the intro field's speak icon opens its own image the same way.
		field(view, "poster").performClick();
		Intent large = nextStarted();
		assertEquals(ImageViewDialogActivity.class.getName(), large.getComponent().getClassName());
		assertEquals("/images/poster.png", large.getStringExtra("SourceID"));
		((View) field(view, "intro").getParent().getParent()).findViewById(R.id.speak_icon).performClick();
		assertEquals("/images/avatar.png", nextStarted().getStringExtra("SourceID"));
	}

	@Test
	public void aPhotoThatComesBeforeTheFormIsReadyIsHeldAndAppliedAndTheFormKeepsItsState() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = launch(0);
		// The photo is written before the activity exists, so the result below finds its file in
		// place.
		File photo = cameraFile();
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).create();
		ActionView view = (ActionView) controller.get().container.getChildAt(0);
		assertFalse(ActionView.isReady(view));
		// The result arrives after create but before the form is ready, so it has to be held and
		// applied once the fields load.
		controller.get().onActivityResult(1, Activity.RESULT_OK, null);
		controller.start().resume().visible();
		waitFor(() -> ActionView.isReady(view));
		assertEquals(View.VISIBLE, ActionView.getImageHolder(view).removeButton.getVisibility());

		((EditText) field(view, "name")).setText("吴九");
		Bundle state = new Bundle();
		// The saved state keeps field values keyed by field name, and an activity rebuilt from it
		// with the same intent shows the typed name again.
		controller.saveInstanceState(state);
		assertEquals("吴九", state.getString("name"));
		BaseActivity again = Robolectric.buildActivity(BaseActivity.class, intent).setup(state).get();
		ActionView restored = (ActionView) again.container.getChildAt(0);
		waitFor(() -> ActionView.isReady(restored));
		assertEquals("吴九", ((EditText) field(restored, "name")).getText().toString());
	}

	@Test
	public void theStatusDialogsRowsOpenTheirActionsAndLoadMoreAddsRows() throws Exception {
		// Index 1 opens a screen that lists the server's actions in a dialog.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, launch(1)).setup().get();
		waitFor(() -> dialog() != null);
		AlertDialog dialog = dialog();
		assertEquals("请选择要办理的事项", shadowOf(dialog).getTitle().toString());
		assertArrayEquals(new CharSequence[] { "活动报名", "我的报名", "点击加载更多", "退出" }, shadowOf(dialog).getItems());
		// Item 1 starts its action, which arrives as the ActionItem serializable extra.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("我的报名", ((ActionItem) started().getSerializableExtra("ActionItem")).title);
		// Item 2 is the load-more row; it replaces the dialog, and in the new list a loaded item
		// takes that row's place.
		shadowOf(dialog).clickOnItem(2);
		waitFor(() -> dialog() != dialog);
		AlertDialog more = dialog();
		assertArrayEquals(new CharSequence[] { "活动报名", "我的报名", "资讯标题", "退出" }, shadowOf(more).getItems());
		// The last item finishes the screen.
		shadowOf(more).clickOnItem(3);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aListsRowsOpenTheirActionsWithTheListsParameter() throws Exception {
		// Seeds one stored submission for this session, so the list at index 2 shows it without a
		// form being sent first.
		FormsRoutes.submissions.put(session, new ArrayList<JSONObject>(List.of(new JSONObject().put("actionId", "601")
				.put("values", new JSONObject().put("name", "李四").put("phone", "13900000000")))));
		ActionView list = form(launch(2));
		assertTrue(texts(list).contains("活动报名 · 李四"));
		// The view button opens the record with the list's parameter; the record shows the seeded
		// name and has no submit button.
		button(list, "查看").performClick();
		ActionView record = form(started());
		assertEquals("报名记录", ActionView.getActivity(record).titleView.getText().toString());
		assertEquals("李四", ((EditText) field(record, "name")).getText().toString());
		assertNull(button(record, "提交"));
	}

	@Test
	public void aLoadThatCantReachTheServerOffersRetry() throws Exception {
		// Every ActionLoad request throws, and the error dialog shows HTTP 500 for it.
		StubServer.route("/action/ActionLoad", q -> {
			throw new Exception("down");
		});
		Robolectric.buildActivity(BaseActivity.class, launch(1)).setup();
		waitFor(() -> dialog() != null);
		AlertDialog error = dialog();
		assertEquals("HTTP 500", shadowOf(error).getMessage().toString());
		// The routes are restored before retry is pressed, so the second load succeeds and the
		// action dialog appears.
		FormsRoutes.install();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> dialog() != error);
		assertEquals("请选择要办理的事项", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void withoutStorageTheCameraIsNotStartedAndAFailedCatalogShowsItsMessage() throws Exception {
		// With storage removed, the camera button starts nothing, and the dialog message ends with
		// the storage state text.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ActionView view = form(launch(0));
		button(view, "拍照").performClick();
		assertNull(nextStarted());
		assertEquals("存储卡不可用，无法拍照：removed", shadowOf(dialog()).getMessage().toString());
		// The catalog route now fails with a message; changing the province requests the catalog,
		// and that message arrives as a toast.
		StubServer.route("/action/Catalog", q -> StubServer.fail("分类维护中"));
		((Spinner) field(view, "province")).setSelection(1);
		waitFor(() -> "分类维护中".equals(ShadowToast.getTextOfLatestToast()));
	}
}
