/*
 * Exercises the web app screen, the web container, the image popup and viewer, the media player,
 * the album and the file list under Robolectric, with AppHelper's server supplying content under
 * the app's server_url. A screen is reached either through open(), which finds an item by title in
 * the server's home data and launches it as a tap would, or by building the activity from a
 * hand-made intent. Tests then drive views with clicks and synthetic touches and move the main
 * looper's clock so that timed adverts close. They read the shadow WebView, the media player,
 * toasts and started intents. base is set in setUp before any URL comparison.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.NetworkObject;

@RunWith(RobolectricTestRunner.class)
public class WebMediaTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	private String base;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// The server root, on which the expected page, image and media URLs are built.
		base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
	}

	/** Opens the home grid's item, or the "网页与媒体" group's first, as a tap on it does. */
	private <T extends Activity> T open(String title, Class<T> screen) throws Exception {
		JSONArray groups = StubServer.data("home").getJSONArray("groups");
		// put adds the first item of the last group to the actions array this call returned, so
		// one loop covers both. Every item whose title matches is launched, and the first start
		// queued afterwards must target the given class.
		JSONArray items = StubServer.data("home").getJSONArray("actions").put(groups.getJSONObject(groups.length() - 1).getJSONArray("items").get(0));
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("title").equals(title)) {
				ActionLauncher.launch(RuntimeEnvironment.getApplication(), new ActionItem(new NetworkObject(items.getJSONObject(i))), null);
			}
		}
		Intent intent = nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void touch(View view, int action) {
		// A synthetic event at (10,10) with zero down and event times and no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/** Lets time pass, half a second at a time, until the view has gone. */
	private static boolean passes(View view) {
		// Moves the main looper's clock on by 500 ms and runs the tasks that fall due. Used inside
		// waitFor, each poll lets more time pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return view.getVisibility() == View.GONE;
	}

	private static int bitmapWidth(ImageView view) {
		// Returns 0 until a BitmapDrawable is set, so a wait can poll for a decoded image of a
		// given width.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
	}

	private HtmlModeActivity webApp() throws Exception {
		HtmlModeActivity web = open("网页应用", HtmlModeActivity.class);
		// Waits until the web view exists and has been asked to load a URL, then drains the
		// for-result starts made at startup so tests see only their own.
		waitFor(() -> web.webView != null && shadowOf(web.webView).getLastLoadedUrl() != null);
		while (shadowOf(web).getNextStartedActivityForResult() != null) {
		}
		return web;
	}

	@Test
	public void webAppModeOpensItsStartPageAndItsToolbarActsOnIt() throws Exception {
		HtmlModeActivity web = webApp();
		ShadowWebView page = shadowOf(web.webView);
		assertEquals(base + "/web/start.html", page.getLastLoadedUrl());
		// The shadow web view loads nothing, so the page-finished hook is called by hand; after
		// it, network images must not be blocked.
		page.getWebViewClient().onPageFinished(web.webView, base + "/web/start.html");
		assertFalse(web.webView.getSettings().getBlockNetworkImage());
		// Two history entries let back go back instead of asking to exit. The back, forward and
		// reload buttons must each bump their shadow counter by exactly one.
		page.pushEntryToHistory(base + "/web/start.html");
		page.pushEntryToHistory(base + "/web/page2.html");
		web.findViewById(2131361994).performClick();
		assertEquals(1, page.getGoBackInvocations());
		web.findViewById(2131361995).performClick();
		assertEquals(1, page.getGoForwardInvocations());
		web.findViewById(2131361997).performClick();
		assertEquals(1, page.getReloadInvocations());
		// This button's click switches on the full-screen behaviour checked below, in which a
		// touch on the page hides the toolbar.
		web.findViewById(2131361998).performClick();

		// Full screen: a touch on the page hides the toolbar; a tap on the floating home brings it back.
		View toolbar = web.findViewById(2131361993);
		View home = web.findViewById(2131361999);
		touch(web.webView, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, home.getVisibility());
		touch(home, MotionEvent.ACTION_DOWN);
		touch(home, MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.GONE, home.getVisibility());
		// A drag of the floating home moves it and leaves the toolbar hidden.
		touch(web.webView, MotionEvent.ACTION_DOWN);
		touch(home, MotionEvent.ACTION_DOWN);
		// The move goes 90 px below the down point, which counts as a drag, so the up that follows
		// must not bring the toolbar back.
		home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100, 0));
		touch(home, MotionEvent.ACTION_UP);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, home.getVisibility());

		// With no history left, back asks before leaving, and the negative button must keep the
		// activity open.
		page.setCanGoBack(false);
		web.findViewById(2131361994).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(web.getString(R.string.txt_exit_dialog_message), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(web.isFinishing());
	}

	@Test
	public void webAppModeAdvertShowsOverThePageItsTapOpensItsActionAndItFades() throws Exception {
		HtmlModeActivity web = webApp();
		ViewGroup advert = (ViewGroup) web.findViewById(R.id.webpagemode_content_layout);
		// Waits until the advert's image view exists and has its click listener.
		waitFor(() -> advert.getChildCount() > 0 && shadowOf(advert.getChildAt(0)).getOnClickListener() != null);
		assertEquals(View.VISIBLE, advert.getVisibility());
		// Discards any start already queued, so the next read is the one the advert tap causes.
		nextStarted();
		advert.getChildAt(0).performClick();
		assertEquals("新品推荐", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).title);
		assertEquals(View.GONE, advert.getVisibility());

		// A second opening must show the advert with a decoded image, and the advert must then
		// hide by itself as looper time passes.
		HtmlModeActivity again = webApp();
		ViewGroup second = (ViewGroup) again.findViewById(R.id.webpagemode_content_layout);
		waitFor(() -> second.getChildCount() > 0 && bitmapWidth((ImageView) second.getChildAt(0)) > 0);
		waitFor(() -> passes(second));
	}

	@Test
	public void anUploadFieldOpensTheChooserAndGetsThePickedFile() throws Exception {
		HtmlModeActivity web = webApp();
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(web.webView).getWebChromeClient();
		Uri[] picked = new Uri[1];
		// The three-argument form. After an OK result with data, the picked Uri must reach this
		// callback.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> picked[0] = uri, "image/*", "");
		ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(1, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Uri file = Uri.parse("file:///sdcard/photo.png");
		shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(file, picked[0]);
	}

	@Test
	public void aCancelledPickAnswersNothingAndLetsTheNextPickOpen() throws Exception {
		HtmlModeActivity web = webApp();
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(web.webView).getWebChromeClient();
		// Starts as Uri.EMPTY, so the later null check proves that this first callback ran.
		Uri[] picked = { Uri.EMPTY };
		chrome.openFileChooser((ValueCallback<Uri>) uri -> picked[0] = uri);
		ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
		// A second request while one is pending opens no second chooser. Had its callback run,
		// picked[0] would be Uri.EMPTY rather than null.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> picked[0] = Uri.EMPTY);
		assertNull(shadowOf(web).getNextStartedActivityForResult());
		shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertNull(picked[0]);
		// After the cancel the pending request is cleared, so a new one opens the chooser with
		// request code 1 again.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> picked[0] = uri);
		assertEquals(1, shadowOf(web).getNextStartedActivityForResult().requestCode);
	}

	private PhoneGap containerWithItsAdvert() throws Exception {
		PhoneGap container = open("网页容器", PhoneGap.class);
		// Waits for the advert to load. While it shows, the page must not yet have been asked to
		// load any URL.
		waitFor(() -> container.adImage != null && PhoneGap.isAdLoaded(container));
		assertEquals(View.VISIBLE, container.adLayout.getVisibility());
		assertNull(shadowOf((WebView) container.findViewById(R.id.phonegap_web)).getLastLoadedUrl());
		return container;
	}

	private void waitForPage(PhoneGap container) throws Exception {
		WebView page = (WebView) container.findViewById(R.id.phonegap_web);
		// The page loads only after the advert goes, so this polls for start.html under base.
		waitFor(() -> (base + "/web/start.html").equals(shadowOf(page).getLastLoadedUrl()));
	}

	@Test
	public void theContainerAdvertsTapOpensItsActionThenThePageOpens() throws Exception {
		PhoneGap container = containerWithItsAdvert();
		nextStarted();
		container.adImage.performClick();
		assertEquals("新品推荐", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).title);
		assertEquals(View.GONE, container.adLayout.getVisibility());
		waitForPage(container);
	}

	@Test
	public void theContainerAdvertClosesOnTimeAndNotAgainWithinItsInterval() throws Exception {
		PhoneGap container = containerWithItsAdvert();
		waitFor(() -> passes(container.adLayout));
		waitForPage(container);

		PhoneGap again = open("网页容器", PhoneGap.class);
		waitForPage(again);
		// Within the advert's interval a second opening must build no advert layout, so adLayout
		// stays null.
		assertNull(again.adLayout);
	}

	@Test
	public void theContainerAdvertClosesOnATouch() throws Exception {
		PhoneGap container = containerWithItsAdvert();
		// A single ACTION_DOWN anywhere on the advert layout must hide it at once.
		touch(container.adLayout, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, container.adLayout.getVisibility());
		waitForPage(container);
	}

	@Test
	public void theImagePopupShowsTheImageAndItsButtonOpensTheViewerWhichDownloadsIt() throws Exception {
		Intent show = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "/images/photo.png");
		ImageViewDialogActivity popup = Robolectric.buildActivity(ImageViewDialogActivity.class, show).setup().get();
		ImageView image = (ImageView) popup.findViewById(R.id.imageviewdialog_image);
		// Waits for the fetched image to decode into a bitmap 64 px wide.
		waitFor(() -> bitmapWidth(image) == 64);
		// This button must start the viewer and finish the popup.
		popup.findViewById(R.id.imageviewdialog_button_close).performClick();
		Intent next = nextStarted();
		assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(popup.isFinishing());

		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next).setup().get();
		WebView page = (WebView) viewer.findViewById(R.id.imageviewer_web);
		waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		// The viewer loads the downloaded copy through a file URL, and the file at that path must
		// be non-empty.
		File saved = new File(Uri.parse(shadowOf(page).getLastLoadedUrl()).getPath());
		assertTrue(saved.length() > 0);
		GridView bar = (GridView) viewer.findViewById(R.id.imageviewer_actions);
		// getView builds the first action's view fresh from the adapter. Its click must start main
		// with FLAG_ACTIVITY_CLEAR_TOP set.
		bar.getAdapter().getView(0, null, bar).performClick();
		Intent home = nextStarted();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aViewerWhoseImageCantBeHadSaysSoAndLoadsAgainOnATap() throws Exception {
		Intent show = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", "/missing/photo.png");
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, show).setup().get();
		// The failed fetch must show exactly one toast, with the network-error text.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals(viewer.getString(R.string.prompt_network_error), ShadowToast.getTextOfLatestToast());
		GridView bar = (GridView) viewer.findViewById(R.id.imageviewer_actions);
		// The second action's view must carry the retry text, and its click must fetch again and
		// show a second toast.
		View retry = bar.getAdapter().getView(1, null, bar);
		assertTrue(AppHelper.texts(retry).contains(viewer.getString(R.string.txt_retry)));
		retry.performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
	}

	@Test
	public void theMediaPlayerPlaysPausesAndSeeksAFile() throws Exception {
		// Registers a 10 000 ms length for this URL, so the shadow player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/media/sample.wav"), new ShadowMediaPlayer.MediaInfo(10000, 0));
		MediaPlayerActivity screen = open("视频播放", MediaPlayerActivity.class);
		waitFor(() -> MediaPlayerActivity.getPlayer(screen).isPlaying());
		TextView time = (TextView) screen.findViewById(R.id.media_time);
		// 00:10 is the 10 000 ms length written as minutes and seconds.
		waitFor(() -> time.getText().toString().endsWith(" / 00:10"));
		assertEquals(View.GONE, screen.findViewById(R.id.media_loading).getVisibility());

		SeekBar seek = (SeekBar) screen.findViewById(R.id.media_seek);
		// Progress 50 is fed in as a user change. With the 10 000 ms length, the position must
		// land at 5000 ms or later once idle() has run the posted work.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MediaPlayerActivity.getPlayer(screen).getCurrentPosition() >= 5000);

		// The play button toggles: the first click must pause and the second must resume.
		screen.findViewById(R.id.media_play).performClick();
		assertFalse(MediaPlayerActivity.getPlayer(screen).isPlaying());
		screen.findViewById(R.id.media_play).performClick();
		assertTrue(MediaPlayerActivity.getPlayer(screen).isPlaying());
	}

	@Test
	public void theAlbumShowsItsPictures() throws Exception {
		Intent show = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("isExtends", true)
				.putExtra("piclist", new String[] { "/images/album1.png", "/images/album2.png" });
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, show).setup().get();
		// The gallery is the first child of the container's first child.
		Gallery gallery = (Gallery) ((ViewGroup) album.container.getChildAt(0)).getChildAt(0);
		assertEquals(2, gallery.getAdapter().getCount());
		waitFor(() -> gallery.getChildCount() > 0 && bitmapWidth((ImageView) gallery.getChildAt(0)) == 64);
		TextView title = (TextView) album.findViewById(R.id.base_title);
		// The title shows the 1-based position over the count, so selecting index 1 must turn it
		// into 2/2.
		assertEquals("1/2", title.getText().toString());
		gallery.setSelection(1);
		waitFor(() -> "2/2".equals(title.getText().toString()));
	}

	@Test
	public void theFileListWalksFoldersAndReturnsThePickedFile() throws Exception {
		// Creates docs/note.txt under the external storage directory, so the list has a folder and
		// a file to walk through.
		File folder = new File(Environment.getExternalStorageDirectory(), "docs");
		folder.mkdirs();
		File note = new File(folder, "note.txt");
		new FileOutputStream(note).close();
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class).putExtra("isExtends", true);
		FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick).setup().get();
		click(files.listView, folder);
		assertEquals(folder.getPath(), files.titleView.getText().toString());
		// Row 0 goes up to the parent folder, which is why click() starts its search at row 1.
		files.listView.performItemClick(null, 0, 0);
		assertEquals(folder.getParent(), files.titleView.getText().toString());
		click(files.listView, folder);
		click(files.listView, note);
		assertTrue(files.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
		assertEquals(note.getPath(), shadowOf(files).getResultIntent().getData().getPath());
	}

	private static void click(ListView list, File file) {
		// Finds the row whose adapter item equals the file's path string and clicks it; the test
		// fails when no row matches.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			if (file.getPath().equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row for " + file);
	}
}
