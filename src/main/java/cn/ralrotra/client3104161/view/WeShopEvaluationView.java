/*
 * Builds an evaluation form in the constructor from an inflated layout. The form has a text input
 * with a watcher, a single add-picture view and a grid of chosen pictures, and a submit button
 * bound to the activity's current action. Picture results come back through a result listener
 * registered on the activity. Helpers in other classes reach the form's state through the static
 * accessors. selectedPics holds the pictures picked on the device, while uploadedPics holds
 * PicGroup entries. loadEvaluation puts the form back to its starting state. isInputValid accepts
 * either non-blank text or at least one uploaded picture.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.CoverInfo;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationPicClickListener;
import unnamed.EvaluationRefresher;
import unnamed.EvaluationTextWatcher;
import unnamed.PicGroup;
import unnamed.PicPickResultHandler;
import unnamed.SelectedPicAdapter;
import unnamed.SubmitClickListener;

/**
 * An order's evaluation (action 236): a text of at most 140 characters and pictures picked from
 * the device and uploaded; submitted as a review when the action's isComment holds, else as the
 * message that finishes the order. The action's parameter names the order ("OID=…").
 */
public class WeShopEvaluationView extends RelativeLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	/**
	 * This list is scanned once, on the thread that builds the view.
	 */
	private final List<CoverInfo> coverList;
	/**
	 * loadEvaluation replaces this list rather than clearing it. After that call it starts with
	 * one AlbumItem entry.
	 */
	private ArrayList<Parcelable> selectedPics = new ArrayList<Parcelable>();
	private final View singlePicView;
	private final GridView picGrid;
	/**
	 * This stays null until setPicAdapter is called.
	 */
	private SelectedPicAdapter picAdapter;
	private final View contentLayout;
	/**
	 * The list is final and cleared in place, so a holder of the reference sees it emptied.
	 */
	private final List<PicGroup> uploadedPics = new ArrayList<PicGroup>();
	private final TextView countText;
	private final EditText inputEdit;
	private final Button submitButton;

	public WeShopEvaluationView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this, true);
		coverList = CoverInfo.scan();
		singlePicView = findViewById(R.id.evaluation_add_pic);
		singlePicView.setOnClickListener(new EvaluationPicClickListener(this));
		picGrid = (GridView) findViewById(R.id.evaluation_pics);
		contentLayout = findViewById(R.id.evaluation_content);
		countText = (TextView) findViewById(R.id.evaluation_count);
		inputEdit = (EditText) findViewById(R.id.evaluation_input);
		inputEdit.addTextChangedListener(new EvaluationTextWatcher(this));
		submitButton = (Button) findViewById(R.id.evaluation_submit);
		submitButton.setOnClickListener(new SubmitClickListener(this, activity.actionItem));
		activity.resultListeners.add(new PicPickResultHandler(this));
		// This runs last, after every final field has been assigned.
		new EvaluationRefresher(this).onRefresh();
	}

	/** Sets the form up for the action: an empty text, no pictures, and the button that fits it. */
	public static void loadEvaluation(WeShopEvaluationView view, ActionItem action) {
		view.inputEdit.setText("");
		// Every '#' in the resource string is replaced with "140", the character limit.
		view.countText.setText(view.activity.getString(2131165614).replace("#", "140"));
		// A fresh list is made here. A list fetched earlier through getSelectedPics keeps its old
		// contents.
		view.selectedPics = new ArrayList<Parcelable>();
		view.selectedPics.add(new AlbumItem(0, ""));
		view.uploadedPics.clear();
		// The single add-picture view shows and the grid stays hidden until pictures are chosen.
		view.singlePicView.setVisibility(View.VISIBLE);
		view.picGrid.setVisibility(View.GONE);
		// The button label depends only on the action's isComment flag.
		view.submitButton.setText(action.isComment ? R.string.evaluation_post : R.string.evaluation_finish);
	}

	public static ActionItem getEvaluationInfo(WeShopEvaluationView view) {
		return view.activity.actionItem;
	}

	public static String getOrderParams(WeShopEvaluationView view) {
		return view.activity.actionItem.actionParam;
	}

	/** Text, or at least one uploaded picture. */
	public static boolean isInputValid(WeShopEvaluationView view) {
		// The text is trimmed first, so whitespace alone does not count. "  " with no uploads is
		// invalid, but "  " with one uploaded PicGroup is valid.
		return view.inputEdit.getText().toString().trim().length() > 0 || !view.uploadedPics.isEmpty();
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		// The activity argument, not the view's own field, is used as the dialog's context.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.s_7f070025, new EvaluationDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static List<CoverInfo> getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	public static ArrayList<Parcelable> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList<Parcelable> pics) {
		view.selectedPics = pics;
	}

	public static View getSinglePicView(WeShopEvaluationView view) {
		return view.singlePicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static SelectedPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, SelectedPicAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	public static List<PicGroup> getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static TextView getCountText(WeShopEvaluationView view) {
		return view.countText;
	}

	public static EditText getInputEdit(WeShopEvaluationView view) {
		return view.inputEdit;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		// The manager is fetched from the activity on each call and is not cached.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
