/*
 * Tests the product detail page and its comment lists: pictures, price and tabs, buying, the
 * product's comments and the shop's board, replies, approvals, deletion and refusals. setUp
 * installs the DetailCommentsRoutes and logs out, and logIn gives each test that needs one a new
 * login. Screens are reached through ActionLauncher and the application's queue of started
 * activities, which next() waits on. The views' internals are read through static getters on the
 * view classes. Many steps poll or idle the main looper, because list pages, approvals and
 * deletions arrive from background work and delayed posts.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.ralrotra.client3104161.view.WeShopCommentListView;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;
import server.DetailCommentsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.Comment;
import unnamed.NetworkObject;

@RunWith(RobolectricTestRunner.class)
public class DetailCommentsTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// Reinstalls the detail and comment routes before each test, so a handler replaced by an
		// earlier test does not carry over.
		DetailCommentsRoutes.install();
		// An empty login string stands for being logged out, and buying or posting then meets
		// 请先登录.
		AppConfig.loginString = "";
		// Drains the activities started by earlier tests, so next() returns only those this test
		// causes.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	@After
	public void tearDown() {
		AppConfig.loginString = "";
	}

	private static void logIn(String name) throws Exception {
		// The nanoTime suffix makes the login string new on every call.
		AppConfig.loginString = "D" + System.nanoTime();
		StubServer.users.put(AppConfig.loginString, new JSONObject().put("username", name).put("nickName", name));
	}

	private static Intent next() throws Exception {
		// Peeks first so the wait does not consume the intent, then takes it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static ActionItem nextAction() throws Exception {
		return (ActionItem) next().getSerializableExtra("ActionItem");
	}

	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Launches an action from a screen, as a tap in a list does. */
	private static void launch(ActionItem item) {
		// A freshly built activity serves as the launch context, as when a tap in a list launches
		// the action.
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
	}

	/** The page of the stand-in's product, opened from its product action. */
	private static WeShopDetailPageView product() throws Exception {
		// Launches the first action in the detail_comments data, which opens its product page. The
		// page view is the container's first child.
		launch(new ActionItem(new NetworkObject(StubServer.data("detail_comments").getJSONArray("actions").getJSONObject(0))));
		return (WeShopDetailPageView) open(next()).container.getChildAt(0);
	}

	/** The comment list that the page's comment tab picks at index (1 the product's, 2 the shop's board). */
	private static WeShopCommentListView comments(WeShopDetailPageView page, int index) throws Exception {
		// The comment tab holds a spinner. Setting its selection and idling the looper lets the
		// selection launch the list screen, which next() then picks up.
		page.findViewById(R.id.detail_tab2).performClick();
		WeShopDetailPageView.getTabSpinner(page).setSelection(index);
		shadowOf(Looper.getMainLooper()).idle();
		WeShopCommentListView list = (WeShopCommentListView) open(next()).container.getChildAt(0);
		// Waits for the first page of comments to arrive.
		waitFor(() -> WeShopCommentListView.getItems(list).size() > 0);
		return list;
	}

	private static View row(ListView list, int position, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView's children are only the rows on screen, so the adapter position is offset by
		// the first visible one. Idling first lets pending layout and data changes land.
		return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
	}

	private static Comment first(ArrayList items) {
		return (Comment) items.get(0);
	}

	/**
	 * Fills in the input, then taps its parent's second child, the control that sends it.
	 */
	private static void send(View input, String text) {
		((TextView) input).setText(text);
		((android.view.ViewGroup) input.getParent()).getChildAt(1).performClick();
	}

	@Test
	public void aProductShowsItsPicturesPriceAndTabsAndItsGalleryTurns() throws Exception {
		WeShopDetailPageView page = product();
		// texts() reads only views that are visible.
		ArrayList<String> shown = texts(page);
		assertTrue(shown.containsAll(java.util.List.of("纯棉T恤", "¥19.00", "商品", "图文详情", "评论", "小微的店")));
		assertEquals(3, WeShopDetailPageView.getGallery(page).getCount());
		// The page embeds a short comment panel of three rows.
		assertEquals(3, WeShopDetailPageView.getCommentListView(page).getAdapter().getCount());
		TextView description = page.findViewById(R.id.detail_desc);
		page.findViewById(R.id.detail_tab1).performClick();
		// The description loads once its tab is opened, and the first page is hidden.
		waitFor(() -> description.getText().toString().startsWith("精选新疆长绒棉"));
		assertEquals(View.VISIBLE, description.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.detail_page0).getVisibility());
		// The gallery turns by itself, so its selection reaches 1 without a tap.
		waitFor(() -> WeShopDetailPageView.getGallery(page).getSelectedItemPosition() == 1);
		WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
		Intent album = next();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(3, album.getStringArrayExtra("piclist").length);
		// The gallery's turning ends with its screen.
		long turning = autoScrolls();
		launch(new ActionItem(new NetworkObject(StubServer.data("detail_comments").getJSONArray("actions").getJSONObject(0))));
		ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class, next()).setup();
		waitFor(() -> autoScrolls() == turning + 1);
		screen.pause().stop().destroy();
		waitFor(() -> autoScrolls() == turning);
	}

	private static long autoScrolls() {
		// Counts threads, not frames, so a thread with several matching frames counts once.
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> java.util.Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals("unnamed.AutoScrollRunnable"))).count();
	}

	@Test
	public void buyAsksToLogInFirstThenOpensTheOrderWithTheChosenCount() throws Exception {
		WeShopDetailPageView page = product();
		View buy = page.findViewById(R.id.detail_buy);
		buy.performClick();
		// The first tap only expands the panel with the count picker; nothing is bought yet.
		waitFor(() -> !WeShopDetailPageView.isCollapsed(page));
		assertEquals(View.VISIBLE, WeShopDetailPageView.getExpandPanel(page).getVisibility());
		buy.performClick();
		// A second tap while logged out shows a toast and starts nothing.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		logIn("buyer");
		WeShopDetailPageView.getCountPicker(page).setValue(2);
		buy.performClick();
		ActionItem order = nextAction();
		assertEquals(230, order.actionType);
		// The picker's value of 2 goes out as BuyCount together with the item and SKU.
		assertEquals("&ItemID=1&SkuID=101&BuyCount=2", order.actionParam);
		launch(order);
		BaseActivity buyPage = open(next());
		waitFor(() -> texts(buyPage.container).toString().contains("纯棉T恤"));
		// The order screen's stock equals the count picker's maximum.
		assertEquals(WeShopDetailPageView.getCountPicker(page).getMaxValue(), WeShopOrderSubmitView.getBuyInfo((WeShopOrderSubmitView) buyPage.container.getChildAt(0)).stock);
	}

	@Test
	public void theCommentListPagesFiltersToOnesOwnTakesACommentAndAnApproval() throws Exception {
		logIn("writer");
		WeShopCommentListView list = comments(product(), 1);
		ArrayList items = WeShopCommentListView.getItems(list);
		// The list's first page holds 20 comments. Loading more adds 2 and marks the last page.
		assertEquals(20, items.size());
		WeShopCommentListView.getListView(list).startLoadMore();
		waitFor(() -> items.size() == 22 && WeShopCommentListView.getListView(list).isLastPage);
		send(WeShopCommentListView.getCommentInput(list), "颜色很正");
		// The posted comment goes to the top and is marked deletable.
		waitFor(() -> items.size() == 23 && first(items).content.equals("颜色很正") && first(items).deletable);
		ListView rows = WeShopCommentListView.getListView(list);
		// The own-only toggle reloads the list with this user's single comment. Toggling it back
		// reloads the first 20.
		WeShopCommentListView.getSelfToggleButton(list).performClick();
		// The page that came changes the list on the UI thread only, so a layout meanwhile still agrees with it.
		while (!WeShopCommentListView.isSelfOnly(list)) {
			Thread.sleep(20);
		}
		Thread.sleep(300);
		// The layout runs while that page is still waiting on the UI thread. waitFor then runs the
		// looper so the page is applied.
		rows.layout(0, 0, 480, 300);
		waitFor(() -> items.size() == 1 && WeShopCommentListView.isSelfOnly(list));
		WeShopCommentListView.getSelfToggleButton(list).performClick();
		waitFor(() -> items.size() == 20 && !WeShopCommentListView.isSelfOnly(list));
		// The reply count is read straight from the second comment before it is approved.
		int before = ((Comment) items.get(1)).replyCount;
		TextView replies = (TextView) row(rows, 1, R.id.reply_btn);
		assertEquals("回复 " + before, replies.getText().toString());
		// Approving the row adds one to the shown count, so 回复 n becomes 回复 n+1. A second approval
		// is refused with a toast.
		row(rows, 1, R.id.like_area).performClick();
		waitFor(() -> "赞同成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("回复 " + (before + 1), replies.getText().toString());
		row(rows, 1, R.id.like_area).performClick();
		waitFor(() -> "您已经赞同过这条评论".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theBoardTakesARepliesApprovalAwayAndOpensTheCommentersPage() throws Exception {
		logIn("reader");
		WeShopDetailPageView page = product();
		WeShopCommentListView board = comments(page, 2);
		// The board's first item is the shop's welcome message.
		assertEquals("欢迎光临小微的店，有问题请留言", first(WeShopCommentListView.getItems(board)).content);
		row(WeShopCommentListView.getListView(board), 0, R.id.reply).performClick();
		// The reply control fills the input with @ and the commenter's name.
		assertEquals("@店主小微:", WeShopCommentListView.getCommentInput(board).getText().toString());
		send(WeShopCommentListView.getCommentInput(board), "@店主小微:几号发货？");
		waitFor(() -> first(WeShopCommentListView.getItems(board)).content.equals("@店主小微:几号发货？"));
		// Reopening the board puts the new reply on top and pushes the welcome to index 1, where
		// it is marked as having a reply.
		WeShopCommentListView again = comments(page, 2);
		ArrayList items = WeShopCommentListView.getItems(again);
		ListView rows = WeShopCommentListView.getListView(again);
		Comment welcome = (Comment) items.get(1);
		assertTrue(welcome.hasReply);
		row(rows, 1, R.id.avatar).performClick();
		// Tapping the avatar launches the action for that commenter's page.
		assertEquals("&hpUid=101", nextAction().actionParam);
		row(rows, 1, R.id.like_btn).performClick();
		// idleFor advances the looper clock by 100 ms each round, so delayed posts run until the
		// approval has removed the welcome.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return !items.contains(welcome);
		});
		// A fresh board no longer has the welcome at index 1.
		Comment top = (Comment) WeShopCommentListView.getItems(comments(page, 2)).get(1);
		assertFalse(top.content.startsWith("欢迎光临"));
	}

	@Test
	public void thePanelRepliesToAndDeletesOnesOwnComment() throws Exception {
		logIn("panel");
		WeShopDetailPageView page = product();
		ListView panel = WeShopDetailPageView.getCommentListView(page);
		// The i_7f0a00cf control on the panel's first row fills the input with @路人甲:.
		row(panel, 0, R.id.i_7f0a00cf).performClick();
		TextView input = WeShopDetailPageView.getCommentInput(page);
		assertEquals("@路人甲:", input.getText().toString());
		send(input, "@路人甲:同问");
		waitFor(() -> first(WeShopDetailPageView.getData(page).commentPage.comments).content.equals("@路人甲:同问"));
		// Sending clears the input. The panel stays at three rows, with the new comment first.
		assertEquals("", input.getText().toString());
		assertEquals(3, panel.getAdapter().getCount());
		// i_7f0a025a shows on the user's own new first row and not on the second. Tapping it
		// deletes that comment and the panel drops to two rows.
		assertEquals(View.VISIBLE, row(panel, 0, R.id.i_7f0a025a).getVisibility());
		assertEquals(View.GONE, row(panel, 1, R.id.i_7f0a025a).getVisibility());
		row(panel, 0, R.id.i_7f0a025a).performClick();
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return panel.getAdapter().getCount() == 2;
		});
		WeShopDetailPageView again = product();
		// The reopened page reads the comments from the server again, so its first comment shows
		// that the deletion was stored there.
		assertEquals(22, first(WeShopDetailPageView.getData(again).commentPage.comments).commentId);
	}

	@Test
	public void theShopBuyerSellerPicturesAndProductLinksOpenTheirPages() throws Exception {
		WeShopDetailPageView page = product();
		// Each shop control launches its own action: the shop page, the seller's page, the buyer's
		// page and the pictures.
		page.findViewById(R.id.detail_shop_enter).performClick();
		ActionItem shop = nextAction();
		assertEquals(200010, shop.actionType);
		assertEquals("&shopId=1", shop.actionParam);
		page.findViewById(R.id.detail_shop_seller).performClick();
		BaseActivity seller = open(next());
		// The seller's page is built to check that it loads the seller's name.
		assertEquals("&hpUid=101", seller.actionItem.actionParam);
		waitFor(() -> texts(seller.container).contains("店主小微"));
		page.findViewById(R.id.detail_shop_buyer).performClick();
		assertEquals("&hpUid=102", nextAction().actionParam);
		page.findViewById(R.id.detail_shop_pictures).performClick();
		Intent pictures = next();
		assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).actionType);
		assertEquals(3, ((ArrayList) pictures.getSerializableExtra("Pictures")).size());
		// Building the pictures screen starts the album with all three pictures.
		Robolectric.buildActivity(BaseActivity.class, pictures).setup();
		assertEquals(3, next().getStringArrayExtra("piclist").length);
		// The i_7f0a0062 control on the panel's first row opens that commenter's page.
		row(WeShopDetailPageView.getCommentListView(page), 0, R.id.i_7f0a0062).performClick();
		assertEquals("&hpUid=103", nextAction().actionParam);
		// A related-product link opens another product page.
		page.findViewById(R.id.detail_product3).performClick();
		WeShopDetailPageView other = (WeShopDetailPageView) open(next()).container.getChildAt(0);
		assertTrue(texts(other).contains("双肩包"));
	}

	@Test
	public void refusalsShowTheServersMessage() throws Exception {
		// An action for item 99, which the server does not have, ends with the server's message
		// shown as a toast.
		ActionItem item = new ActionItem();
		item.actionType = 200020;
		item.actionParam = "&ItemID=99";
		launch(item);
		waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
		WeShopDetailPageView page = product();
		// Posting while logged out brings a toast on the page but an alert in the comment list,
		// each carrying the server's message.
		send(WeShopDetailPageView.getCommentInput(page), "想买");
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		WeShopCommentListView list = comments(page, 1);
		send(WeShopCommentListView.getCommentInput(list), "想买");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		logIn("nobody");
		// For a user with no comments of their own, the own-only toggle shows a toast, hides its
		// progress dialog and keeps the 20 comments.
		WeShopCommentListView.getSelfToggleButton(list).performClick();
		waitFor(() -> "暂无相关评论".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
		assertEquals(20, WeShopCommentListView.getItems(list).size());
		// A refresh (result 222) that fails keeps the list; one that finds no comments empties it.
		boolean[] asked = { false };
		// Records that the refresh reached the server; after a pause and an idle, the test checks
		// that the failure left the list unchanged.
		StubServer.route("/weshop/item/WsCommentList", q -> {
			asked[0] = true;
			return StubServer.fail("服务繁忙");
		});
		WeShopCommentListView.getActivity(list).onActivityResult(0, 222, null);
		waitFor(() -> asked[0]);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, WeShopCommentListView.getItems(list).size());
		StubServer.route("/weshop/item/WsCommentList", q -> StubServer.ok(new JSONObject().put("comments", new org.json.JSONArray())
				.put("pageInfo", new JSONObject().put("pageIndex", 1).put("pageCount", 1))));
		WeShopCommentListView.getActivity(list).onActivityResult(0, 222, null);
		// When the reply holds no comments, the items empty out and the list is left with a single
		// child.
		waitFor(() -> WeShopCommentListView.getItems(list).isEmpty() && WeShopCommentListView.getListView(list).getChildCount() == 1);
	}

	@Test
	public void anApprovalOfACommentScrolledOutOfSightTakesIt() throws Exception {
		logIn("scroller");
		WeShopDetailPageView page = product();
		row(WeShopDetailPageView.getCommentListView(page), 0, R.id.i_7f0a00cf).performClick();
		send(WeShopDetailPageView.getCommentInput(page), "@路人甲:同问");
		waitFor(() -> first(WeShopDetailPageView.getData(page).commentPage.comments).content.equals("@路人甲:同问"));
		WeShopCommentListView list = comments(page, 1);
		ArrayList items = WeShopCommentListView.getItems(list);
		ListView rows = WeShopCommentListView.getListView(list);
		Comment answered = (Comment) items.get(1);
		assertTrue(answered.hasReply);
		row(rows, 1, R.id.like_btn).performClick();
		rows.setSelection(items.size() - 1);
		rows.layout(0, 0, 480, 300);
		waitFor(() -> !items.contains(answered));
	}
}
