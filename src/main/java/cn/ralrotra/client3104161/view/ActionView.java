/*
 * Shows a server-described action screen inside a ScrollView: a vertical formLayout holds either
 * input fields with buttons or a list of custom rows. bind stores the activity and action,
 * registers result and state listeners on the activity, and either loads the answer on a
 * background thread or rebuilds from an answer it is given. showContent always rebuilds on the
 * main-thread handler, clearing the per-form state first. Photo and file choices come back through
 * handleActivityResult and are kept as Uris. submitAction later reads every field's value into a
 * request URL and sends it off the main thread. Other classes reach the view's private state
 * through static accessors that take the view as an argument.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemLayout;
import unnamed.ActionLauncher;
import unnamed.ActionResponse;
import unnamed.ActionRunnable;
import unnamed.ActionViewActivityResultHandler;
import unnamed.ActionViewBuilder;
import unnamed.ActionViewResultHandler;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CharCountTextWatcher;
import unnamed.CheckBoxItemLayout;
import unnamed.CheckedChangeListener;
import unnamed.ClearAttachmentClick;
import unnamed.ClearFileClick;
import unnamed.FormField;
import unnamed.FormFieldView;
import unnamed.FormStateSaver;
import unnamed.HttpClient;
import unnamed.ImageViewClick;
import unnamed.LoadingProgressDialog;
import unnamed.FieldOption;
import unnamed.PickFileClick;
import unnamed.SilentEditorActionListener;
import unnamed.SilentLongTextEditorActionListener;
import unnamed.SilentNumberEditorActionListener;
import unnamed.StatusResult;
import unnamed.StringPair;
import unnamed.TakePhotoClick;
import unnamed.TextInputLayout;

/**
 * An action's screen (ApiFormShowList): the form that the server's answer describes, its fields
 * and buttons, or its custom rows. Without an answer it loads the action itself; an answer that
 * fails shows its status as a dialog of the actions it offers. A photo (request 1) and a file
 * (request 3) come back through the activity's results, held until the form is ready.
 */
public class ActionView extends ScrollView {
	/**
	 * Tied to the main looper, so the loading and submitting threads can post UI work through it.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem item;
	private ActionResponse result;
	private ProgressDialog progressDialog;
	private final LinearLayout formLayout;
	/**
	 * Started on a new thread by bind. loadMoreTask instead runs it on whatever thread calls that
	 * task.
	 */
	private final ActionRunnable loadRunnable = new ActionRunnable(this);
	/**
	 * Rebuilds actionParam from firstParam each time, so page parameters never pile up. With
	 * firstParam "&A=1", the first run asks for "&A=1&PageNo=2" and the next run for
	 * "&A=1&PageNo=3".
	 */
	private final Runnable loadMoreTask = new Runnable() {
		public void run() {
			page++;
			item.actionParam = firstParam + "&PageNo=" + page;
			loadRunnable.run();
		}
	};
	/**
	 * The action's parameter as bind received it. Every page request is built on this value.
	 */
	private String firstParam;
	/**
	 * Starts at 1, so the first load-more run asks for page 2.
	 */
	private int page = 1;
	private boolean loadFinished;
	/**
	 * Set false at the start of every rebuild. Elsewhere it is changed only through setReady.
	 */
	private boolean ready;
	/**
	 * This flag and the three pending values below store an activity result for later handling.
	 * They are read and written only through the static accessors.
	 */
	private boolean resultPending;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	/**
	 * Pairs of field name and ticked-values string for checkbox fields. valueOf returns the first
	 * pair whose name matches the field.
	 */
	private final ArrayList<StringPair> checkedValues = new ArrayList<StringPair>();
	/**
	 * One entry per recorded field, in the order the fields were built. finishFields and valueOf
	 * search this list.
	 */
	private final ArrayList<FormFieldView> fieldViews = new ArrayList<FormFieldView>();
	/**
	 * Set by a photo or file result. showContent does not reset these, so they outlast a rebuild
	 * of the form.
	 */
	private Uri imageUri;
	private Uri fileUri;
	/**
	 * Non-null only while the current form has a photo field. handleActivityResult ignores request
	 * 1 without it.
	 */
	private ImageHolder imageHolder;
	private View filePickButton;
	/**
	 * Nulled on each rebuild and set again by a file field. handleActivityResult needs it before
	 * it will accept request 3.
	 */
	private View fileInfoView;
	private TextView fileNameView;

	/** The preview of the photo field and the button that removes the photo. */
	public static final class ImageHolder {
		public ImageView imageView;
		public View removeButton;
	}

	public ActionView(Context context) {
		super(context);
		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// Twelve density-independent pixels converted to pixels: at a density of 2.0 the padding
		// is 24 px on each side.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		formLayout.setPadding(pad, pad, pad, pad);
		addView(formLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the action's answer, or loads it when there is none yet. */
	public void bind(BaseActivity activity, ActionItem item, ActionResponse result, int mode) {
		this.activity = activity;
		this.item = item;
		// Captured before any paging changes the item's actionParam.
		firstParam = item.actionParam;
		progressDialog = LoadingProgressDialog.create(activity);
		// The activity calls these listeners, which route activity results and saved state back to
		// this view.
		activity.resultListeners.add(new ActionViewActivityResultHandler(this));
		activity.stateListeners.add(new FormStateSaver(this));
		if (result == null) {
			// With no answer yet, the loading dialog shows while the load runs off the main
			// thread.
			progressDialog.show();
			new Thread(loadRunnable).start();
		} else {
			this.result = result;
			// showContent only posts the rebuild, so loadFinished becomes true before the form
			// actually exists.
			showContent(this);
			loadFinished = true;
		}
	}

	/** The status's message over its actions, a row that loads more of them, and a row that leaves. */
	public void showStatus(StatusResult status) {
		// Rows go in this order: one per offered action title, then the optional row that depends
		// on retryDisabled, then the final row.
		ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
		for (ActionItem action : status.actions) {
			rows.add(action.title);
		}
		if (!status.retryDisabled) {
			rows.add(activity.getString(R.string.s_7f0701f8));
		}
		rows.add(activity.getString(R.string.s_7f070029));
		CharSequence[] items = rows.toArray(new CharSequence[0]);
		// The listener gets the same items array. With two actions and retry allowed, indexes 0
		// and 1 are actions, 2 is the load-more row and 3 is the last row.
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new unnamed.ActionDialogClickListener(this, status, items)).show();
	}

	/** A photo taken (request 1) shows in the photo field; a chosen file (request 3) in the file field. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the fixed camera file. Decoding with inSampleSize 4 cuts each side to a quarter,
		// so a 4000×3000 photo becomes 1000×750. The file Uri is what valueOf later sends.
		if (requestCode == 1 && imageHolder != null) {
			File photo = cameraFile(activity);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			imageUri = Uri.fromFile(photo);
			imageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(photo.getPath(), options));
			imageHolder.removeButton.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && data != null && data.getData() != null && fileInfoView != null) {
			fileUri = data.getData();
			fileNameView.setText(fileUri.getLastPathSegment());
			filePickButton.setVisibility(View.GONE);
			fileInfoView.setVisibility(View.VISIBLE);
		}
	}

	/** Where TakePhotoClick has the camera write its photo. */
	private static File cameraFile(Context context) {
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/files/camera.jpg");
	}

	/**
	 * Several of these accessors are aliases. getAction and getActionItem return the same item.
	 * getActionData, getResult and getForm return the same answer. getProgressDialog and
	 * getLoadingDialog return the same dialog.
	 */
	public static BaseActivity getActivity(ActionView v) {
		return v.activity;
	}

	public static ActionItem getAction(ActionView v) {
		return v.item;
	}

	public static ActionItem getActionItem(ActionView v) {
		return v.item;
	}

	public static ActionResponse getActionData(ActionView v) {
		return v.result;
	}

	public static void setResult(ActionView v, ActionResponse result) {
		v.result = result;
	}

	public static ActionResponse getResult(ActionView v) {
		return v.result;
	}

	public static ActionResponse getForm(ActionView v) {
		return v.result;
	}

	public static ProgressDialog getProgressDialog(ActionView v) {
		return v.progressDialog;
	}

	public static Dialog getLoadingDialog(ActionView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadRunnable(ActionView v) {
		return v.loadRunnable;
	}

	/** Loads the next page of the status's actions; the load dismisses the loading dialog. */
	public static Runnable getLoadMoreTask(ActionView v) {
		return v.loadMoreTask;
	}

	/** Builds the form anew on the view's handler, from any thread. */
	public static void showContent(final ActionView v) {
		v.handler.post(new Runnable() {
			public void run() {
				// ready stays false while the builder runs.
				v.ready = false;
				// Clears the old form's views and lists so that no stale field is read or
				// restored.
				v.formLayout.removeAllViews();
				v.fieldViews.clear();
				v.checkedValues.clear();
				// Nulling these means photo or file results are ignored unless the new form builds
				// those fields again.
				v.imageHolder = null;
				v.fileInfoView = null;
				new ActionViewBuilder(v).run();
			}
		});
	}

	/**
	 * Takes a boxed Boolean, as setReady and setResultPending do. Passing null would throw a
	 * NullPointerException on unboxing.
	 */
	public static void setLoadFinished(ActionView v, Boolean finished) {
		v.loadFinished = finished;
	}

	public static boolean isReady(ActionView v) {
		return v.ready;
	}

	public static void setReady(ActionView v, Boolean ready) {
		v.ready = ready;
	}

	public static void setPendingRequestCode(ActionView v, int requestCode) {
		v.pendingRequestCode = requestCode;
	}

	public static void setPendingResultCode(ActionView v, int resultCode) {
		v.pendingResultCode = resultCode;
	}

	public static void setPendingData(ActionView v, Intent data) {
		v.pendingData = data;
	}

	public static void setResultPending(ActionView v, Boolean pending) {
		v.resultPending = pending;
	}

	public static int getPendingRequestCode(ActionView v) {
		return v.pendingRequestCode;
	}

	public static int getPendingResultCode(ActionView v) {
		return v.pendingResultCode;
	}

	public static Intent getPendingData(ActionView v) {
		return v.pendingData;
	}

	public static boolean isResultPending(ActionView v) {
		return v.resultPending;
	}

	public static LinearLayout getFormLayout(ActionView v) {
		return v.formLayout;
	}

	public static ArrayList<StringPair> getCheckedValues(ActionView v) {
		return v.checkedValues;
	}

	public static ArrayList<FormFieldView> getFieldViews(ActionView v) {
		return v.fieldViews;
	}

	public static void setImageUri(ActionView v, Uri uri) {
		v.imageUri = uri;
	}

	public static ImageHolder getImageHolder(ActionView v) {
		return v.imageHolder;
	}

	public static void setFileUri(ActionView v, Uri uri) {
		v.fileUri = uri;
	}

	public static View getFilePickButton(ActionView v) {
		return v.filePickButton;
	}

	public static View getFileInfoView(ActionView v) {
		return v.fileInfoView;
	}

	private static Button button(Context context, int text) {
		Button button = new Button(context);
		button.setText(text);
		return button;
	}

	/** The field's title, then the views that take its value. */
	public static void addField(ActionView v, LinearLayout layout, FormField field, int index) {
		Context c = v.activity;
		// The label appears only for a non-empty title. The title must not be null, since equals
		// is called on it.
		if (!field.title.equals("")) {
			TextView label = new TextView(c);
			label.setText(field.title);
			layout.addView(label);
		}
		View view;
		// Dropdown and long-text fields add and record their own views, then return. The other
		// known types share the add at the end. Unknown types add nothing and are not recorded.
		switch (field.type) {
		case FormField.TEXT:
		case FormField.NUMBER:
			EditText edit = new EditText(c);
			edit.setSingleLine(true);
			edit.setText(field.value);
			if (field.type == FormField.NUMBER) {
				// Number fields get a numeric keyboard. Each type also gets its own editor-action
				// listener.
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new SilentNumberEditorActionListener(v));
			} else {
				edit.setOnEditorActionListener(new SilentEditorActionListener(v));
			}
			view = edit;
			break;
		case FormField.DROPDOWN:
			Spinner spinner = new Spinner(c);
			// A copy of the options is stored with the spinner, so a spinner position maps to the
			// same option in valueOf.
			ArrayList<FieldOption> options = new ArrayList<FieldOption>(field.options);
			ArrayList<String> texts = new ArrayList<String>();
			// texts.size() is read before the add, so it equals the option's index. With values a,
			// b, c and field value "b", the result is 1. If several options match, the last one
			// wins. If none match, the first option is selected.
			int selected = 0;
			for (FieldOption option : options) {
				if (option.value.equals(field.value)) {
					selected = texts.size();
				}
				texts.add(option.text);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(c, 2130903215, texts);
			adapter.setDropDownViewResource(2130903215);
			spinner.setAdapter(adapter);
			spinner.setSelection(selected);
			layout.addView(spinner);
			v.fieldViews.add(new FormFieldView(field, spinner, options));
			return;
		case FormField.CHECKBOXES:
			LinearLayout boxes = new LinearLayout(c);
			boxes.setOrientation(LinearLayout.VERTICAL);
			for (FieldOption option : field.options) {
				CheckBoxItemLayout box = new CheckBoxItemLayout(v, c);
				box.checkBox.setText(option.text);
				// The option travels with the box as its tag. The listener gets the field.
				box.checkBox.setTag(option);
				box.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(v, field));
				// field.value is a comma-separated list with a trailing comma. With value "1,3,"
				// the test string is ",1,3,", which contains ",1," and ",3," but not ",13,".
				// Without the trailing comma, the last entry would not match.
				box.checkBox.setChecked(("," + field.value).contains("," + option.value + ","));
				boxes.addView(box);
			}
			view = boxes;
			break;
		case FormField.LONG_TEXT:
			TextInputLayout input = new TextInputLayout(v, c);
			input.input.addTextChangedListener(new CharCountTextWatcher(v, input));
			input.input.setOnEditorActionListener(new SilentLongTextEditorActionListener(v));
			input.input.setText(field.value);
			// The send button of the reused input layout is always hidden. The icon shows only
			// when the field names a source image, and tapping it goes to
			// ActionImageClickListener.
			input.sendButton.setVisibility(View.GONE);
			if (field.sourceId.equals("")) {
				input.icon.setVisibility(View.GONE);
			} else {
				v.activity.imageLoader.loadImage(c, ApiClient.buildImageUrl(c, field.sourceId, 0, 0), input.icon, null, 0, 0, null, 0);
				input.icon.setOnClickListener(new ActionImageClickListener(v, field));
			}
			layout.addView(input);
			// The inner EditText is recorded, so valueOf reads long text the same way as plain
			// text.
			v.fieldViews.add(new FormFieldView(field, input.input, null));
			return;
		case FormField.PHOTO:
			LinearLayout photoRow = new LinearLayout(c);
			Button take = button(c, R.string.forms_take_photo);
			take.setOnClickListener(new TakePhotoClick(v));
			// There is one holder per view, so if a form had two photo fields only the last one
			// built would receive results.
			v.imageHolder = new ImageHolder();
			v.imageHolder.imageView = new ImageView(c);
			v.imageHolder.removeButton = button(c, R.string.forms_remove);
			v.imageHolder.removeButton.setOnClickListener(new ClearAttachmentClick(v));
			// Hidden until handleActivityResult shows it with a taken photo.
			v.imageHolder.removeButton.setVisibility(View.GONE);
			photoRow.addView(take);
			photoRow.addView(v.imageHolder.imageView);
			photoRow.addView(v.imageHolder.removeButton);
			view = photoRow;
			break;
		case FormField.FILE:
			LinearLayout fileRow = new LinearLayout(c);
			v.filePickButton = button(c, R.string.forms_pick_file);
			v.filePickButton.setOnClickListener(new PickFileClick(v));
			LinearLayout info = new LinearLayout(c);
			v.fileNameView = new TextView(c);
			Button removeFile = button(c, R.string.forms_remove);
			removeFile.setOnClickListener(new ClearFileClick(v));
			info.addView(v.fileNameView);
			info.addView(removeFile);
			// Hidden until a file is picked. handleActivityResult then hides the pick button
			// instead.
			info.setVisibility(View.GONE);
			v.fileInfoView = info;
			fileRow.addView(v.filePickButton);
			fileRow.addView(info);
			view = fileRow;
			break;
		case FormField.IMAGE:
			// A display-only image. It is recorded, but valueOf finds neither an EditText nor a
			// Spinner for it and sends "".
			ImageView image = new ImageView(c);
			image.setAdjustViewBounds(true);
			v.activity.imageLoader.loadImage(c, ApiClient.buildImageUrl(c, field.sourceId, 0, 0), image, null, 0, 0, null, 0);
			image.setOnClickListener(new ImageViewClick(v, field));
			view = image;
			break;
		default:
			return;
		}
		layout.addView(view);
		// Photo and file rows are recorded as plain layouts, so their values come from imageUri
		// and fileUri, not from the views.
		v.fieldViews.add(new FormFieldView(field, view, null));
	}

	/** Ties each dependent dropdown to the one it follows, and refills the fields a re-created screen saved. */
	public static void finishFields(ActionView v) {
		// Every pair of fields is checked. A field with a non-empty catalogId is tied to the
		// spinner whose name equals its parent. A spinner keeps one item-selected listener, so if
		// several dependents share a parent, the last one in fieldViews keeps it.
		for (FormFieldView dependent : v.fieldViews) {
			for (FormFieldView parent : v.fieldViews) {
				if (!dependent.field.catalogId.equals("") && parent.field.name.equals(dependent.field.parent)
						&& parent.view instanceof Spinner) {
					((Spinner) parent.view).setOnItemSelectedListener(new unnamed.SpinnerItemSelectedListener(v, dependent, parent));
				}
			}
		}
		// Saved values are keyed by field name. Edit texts get back a string and spinners a
		// position. Other views are not restored.
		Bundle state = v.activity.savedState;
		for (FormFieldView ff : v.fieldViews) {
			if (state != null && state.containsKey(ff.field.name)) {
				if (ff.view instanceof EditText) {
					((EditText) ff.view).setText(state.getString(ff.field.name));
				} else if (ff.view instanceof Spinner) {
					((Spinner) ff.view).setSelection(state.getInt(ff.field.name));
				}
			}
		}
	}

	/** One row for each of the answer's items: its header, its first action's icon, and a button for that action. */
	public static void buildCustomForm(ActionView v, LinearLayout layout, ActionResponse form) {
		for (ActionResponse row : form.items) {
			ActionItemLayout line = new ActionItemLayout(v, v.activity);
			TextView text = new TextView(v.activity);
			text.setText(row.header);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.image_actionitem_view);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			line.leftPanel.addView(text, params);
			// Each row must offer at least one action; an empty list throws here. Only the first
			// action is used.
			ActionItem action = row.actions.get(0);
			if (action.iconUrl.equals("")) {
				line.image.setVisibility(View.GONE);
			} else {
				// The icon shows only when the action has an icon URL; otherwise the image view is
				// hidden.
				v.activity.imageLoader.loadImage(v.activity, ApiClient.buildImageUrl(v.activity, action.iconUrl, 0, 0), line.image, null, 0, 0,
						null, 0);
			}
			line.button.setText(action.title);
			// The listener gets the whole row, not just its first action.
			line.button.setOnClickListener(new ActionItemClickListener(v, row));
			layout.addView(line);
		}
	}

	/** Opens an action with the screen's parameter added to its own. */
	public static void performAction(ActionView v, BaseActivity activity, ActionItem action, String param) {
		ActionLauncher.startActionWithFlag(activity, action, param, null, null);
	}

	/** The value a field sends: its text, choice, ticked values, or its attachment's bytes in Base64. */
	private static String valueOf(ActionView v, FormField field) throws Exception {
		// Checks run in this order: ticked checkbox values, then a photo or file attachment, then
		// the recorded view. If none of them gives a value, the result is "".
		for (StringPair pair : v.checkedValues) {
			if (field.type == FormField.CHECKBOXES && pair.first.equals(field.name)) {
				return pair.second;
			}
		}
		// Only photo and file fields have an attachment, and only once a Uri is set.
		Uri attachment = field.type == FormField.PHOTO ? v.imageUri : field.type == FormField.FILE ? v.fileUri : null;
		if (attachment != null) {
			InputStream in = v.activity.getContentResolver().openInputStream(attachment);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The whole attachment is read into memory. NO_WRAP keeps line breaks out of the text
			// that goes into the URL; 3 bytes become 4 characters.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		}
		for (FormFieldView ff : v.fieldViews) {
			// Compared by identity, so the FormField must be the same object that addField
			// received.
			if (ff.field == field && ff.view instanceof EditText) {
				return ((EditText) ff.view).getText().toString();
			}
			if (ff.field == field && ff.view instanceof Spinner && ff.options.size() > 0) {
				// getSelectedItemPosition gives -1 when nothing is selected, and max turns that
				// into the first option. A spinner with no options falls through to "".
				return ff.options.get(Math.max(0, ((Spinner) ff.view).getSelectedItemPosition())).value;
			}
		}
		return "";
	}

	/**
	 * Sends the form's values with the button's action. The server's message shows when it takes
	 * them; when it refuses or can't be reached, a dialog offers to send them again.
	 */
	public static void submitAction(final ActionView v, final Context context, final ActionItem button, final ArrayList fields) {
		// The parameters are ZID, ActionID, the encoded SourceID, the raw actionParam, each
		// field's name with its encoded value, and then the common parameters. Field names and
		// actionParam are appended without encoding.
		final StringBuilder url = new StringBuilder(AppConfig.getBaseUrl(context, button.server) + "/action/Submit." + AppConfig.pageExtension);
		try {
			url.append("?ZID=").append(button.zid).append("&ActionID=").append(button.actionId).append("&SourceID=")
					.append(URLEncoder.encode(button.sourceId, "UTF-8")).append(button.actionParam);
			for (Object field : fields) {
				url.append('&').append(((FormField) field).name).append('=').append(URLEncoder.encode(valueOf(v, (FormField) field), "UTF-8"));
			}
		} catch (Exception e) {
			v.showSubmitError(e.getMessage(), button, fields);
			return;
		}
		url.append(AppConfig.getCommonParams(context));
		// Shown on the calling thread, so submitAction must be called on the main thread.
		v.progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The request runs off the main thread. Both outcomes are posted back, and the
					// dialog is dismissed before anything else happens.
					final ActionResponse answer = new ActionResponse(HttpClient.request(context, url.toString(), 0, false, false));
					v.handler.post(new Runnable() {
						public void run() {
							v.progressDialog.dismiss();
							if (answer.status.success) {
								ActionLauncher.showMessage(v.activity, answer.status.message, answer.status);
								// After a success, the answer is handed on for a refresh after the
								// message shows.
								new ActionViewResultHandler(v, answer).onRefresh();
							} else {
								v.showSubmitError(answer.status.message, button, fields);
							}
						}
					});
				} catch (final Exception e) {
					v.handler.post(new Runnable() {
						public void run() {
							v.progressDialog.dismiss();
							v.showSubmitError(e.getMessage(), button, fields);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * The positive button calls submitAction again, which reads every field's value anew. The
	 * negative button only closes the dialog.
	 */
	private void showSubmitError(String message, final ActionItem button, final ArrayList fields) {
		new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(R.string.s_7f070028).setMessage(message)
				.setPositiveButton(R.string.s_7f070027, new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int which) {
						submitAction(ActionView.this, activity, button, fields);
					}
				}).setNegativeButton(R.string.s_7f070026, null).show();
	}
}
