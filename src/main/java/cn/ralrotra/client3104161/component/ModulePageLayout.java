/*
 * Builds a vertical stack of native views, one for each block of a module page, choosing the view
 * by the block's type string and falling back to a named dynamic layout. update clears every view
 * and the gallery bookkeeping, rebuilds the blocks, then starts a repeating four-second timer that
 * advances the galleries. Taps from galleries, grids, image-text lists, rollers, framed images and
 * text cells all reach openItem. The tapped ModuleItem comes either from the adapter position or
 * from the view's tag. Child layouts read the shared width, loader, placeholder, colours and
 * gallery state lists through the static getters.
 */
package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ArticleListAdapter;
import unnamed.DynamicViewLayout;
import unnamed.EditTextLayout;
import unnamed.FrameImageCardLayout;
import unnamed.FrameImageLayout;
import unnamed.GalleryLayout;
import unnamed.ImageGridAdapter;
import unnamed.ImageLoader;
import unnamed.ImageTextAdapter;
import unnamed.ListCardLayout;
import unnamed.ListLayout;
import unnamed.ModuleItem;
import unnamed.ModulePage;
import unnamed.ModulePage.ModuleBlock;
import unnamed.ModuleSettings;
import unnamed.RollerLayout;
import unnamed.TextCardLayout;
import unnamed.TextItemLayout;
import unnamed.TextLayout;

/**
 * The native blocks of a module page, one under the other: galleries with page dots, lists, image
 * grids, rollers, framed images and texts, text cells, edit boxes and named layouts. A gallery
 * turns to its next page every few seconds while nobody touches it.
 */
public class ModulePageLayout extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Screen width in pixels, read once at construction; framed images are requested at this
	 * width.
	 */
	private final int pageWidth;
	private final ImageLoader imageLoader;
	/**
	 * One opaque pixel shown in framed images until the real image arrives; child layouts get it
	 * through getPlaceholder.
	 */
	private final Bitmap placeholder = Bitmap.createBitmap(new int[] { 0xffdddddd }, 1, 1, Bitmap.Config.ARGB_8888);
	private final ColorScheme colorScheme = new ColorScheme();
	/**
	 * These two lists are read at the same index as galleries, so gallery i needs an entry in both
	 * before the timer fires. This class only clears and reads them; entries are added through
	 * getGalleryTouchStates and getGalleryFlags.
	 */
	private final ArrayList<Boolean> galleryTouchStates = new ArrayList<Boolean>();
	private final ArrayList<Boolean> galleryFlags = new ArrayList<Boolean>();
	private final ArrayList<GalleryLayout> galleries = new ArrayList<GalleryLayout>();
	private final Handler handler = new Handler();
	/**
	 * Advances each gallery whose flag is true and touch state false by one picture, wrapping
	 * round: with 3 pictures at position 2, (2 + 1) % 3 selects 0. A gallery with fewer than two
	 * pictures is left alone. The runnable reposts itself, so it repeats every 4000 ms until its
	 * callbacks are removed.
	 */
	private final Runnable turnGalleries = new Runnable() {
		public void run() {
			for (int i = 0; i < galleries.size(); i++) {
				MyGallery gallery = galleries.get(i).gallery;
				if (galleryFlags.get(i) && !galleryTouchStates.get(i) && gallery.getCount() > 1) {
					gallery.setSelection((gallery.getSelectedItemPosition() + 1) % gallery.getCount(), true);
				}
			}
			handler.postDelayed(this, 4000);
		}
	};

	public ModulePageLayout(BaseActivity activity) {
		super(activity);
		setOrientation(VERTICAL);
		pageWidth = getResources().getDisplayMetrics().widthPixels;
		imageLoader = activity.imageLoader;
	}

	/** Builds the page's blocks anew. */
	public void update(ModulePage page, Context context) {
		removeAllViews();
		galleries.clear();
		galleryTouchStates.clear();
		galleryFlags.clear();
		// Removing the pending timer before the rebuild keeps a second update from starting a
		// second, parallel timer chain. Clearing the lists keeps their indices aligned with the
		// new galleries.
		handler.removeCallbacks(turnGalleries);
		for (ModuleBlock block : page.blocks) {
			addView(blockView(block, context));
		}
		handler.postDelayed(turnGalleries, 4000);
	}

	private View blockView(ModuleBlock block, Context context) {
		ModuleSettings settings = block.settings;
		ArrayList<ModuleItem> items = block.items;
		if (block.type.equals("gallery")) {
			final GalleryLayout layout = new GalleryLayout(this, context);
			layout.gallery.setAdapter(new ImageGridAdapter(this, context, items, 2, settings));
			layout.gallery.setOnItemClickListener(this);
			layout.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Keeps the page dots in step with the picture shown, whether a swipe or the
					// timer changed it.
					layout.selectPage(position);
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			layout.pointView.setPageCount(items.size());
			galleries.add(layout);
			return layout;
		} else if (block.type.equals("grid")) {
			// An AT_MOST height of Integer.MAX_VALUE >> 2 lets the grid measure all of its rows
			// instead of scrolling inside the page. The shift keeps the size within MeasureSpec's
			// size bits.
			GridView grid = new GridView(context) {
				protected void onMeasure(int widthSpec, int heightSpec) {
					super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
				}
			};
			// A column count of zero or less becomes 1.
			grid.setNumColumns(Math.max(1, settings.columnCount));
			grid.setAdapter(new ImageGridAdapter(this, context, items, settings.hideText ? 2 : 0, settings));
			grid.setOnItemClickListener(this);
			return grid;
		} else if (block.type.equals("list")) {
			ListLayout layout = new ListLayout(this, context);
			layout.list.setAdapter(new ArticleListAdapter(this, context, items, settings));
			return layout;
		} else if (block.type.equals("imagetext")) {
			ListCardLayout layout = new ListCardLayout(this, context);
			layout.list.setAdapter(new ImageTextAdapter(this, context, items, settings));
			layout.list.setOnItemClickListener(this);
			return layout;
		} else if (block.type.equals("roller")) {
			RollerLayout layout = new RollerLayout(this, context);
			layout.roller.setItems(items, this);
			return layout;
		} else if (block.type.equals("image")) {
			// Style 1 picks the card layout and any other value the plain one. Only the image view
			// is kept; its parent, the chosen layout, is what gets returned. Image and text blocks
			// need at least one item, because items.get(0) throws on an empty list.
			FrameImageView image = settings.style == 1 ? new FrameImageCardLayout(this, context).image : new FrameImageLayout(this, context).image;
			imageLoader.loadImage(context, ApiClient.buildImageUrl(context, items.get(0).imageUrl, pageWidth, 0), image, placeholder, pageWidth, 0, null, 0);
			// The tag carries the item so that onClick can open it.
			image.setTag(items.get(0));
			image.setOnClickListener(this);
			return (View) image.getParent();
		} else if (block.type.equals("text")) {
			FrameTextView text = settings.style == 1 ? new TextCardLayout(this, context).text : new TextLayout(this, context).text;
			text.setText(items.get(0).title);
			// Style 2 frames the text with lineColor and fills it with rowColorEven.
			text.applyFrameStyle(settings, 2, colorScheme);
			return (View) text.getParent();
		} else if (block.type.equals("textitems")) {
			LinearLayout rows = new LinearLayout(context);
			rows.setOrientation(VERTICAL);
			LinearLayout row = null;
			for (int i = 0; i < items.size(); i++) {
				// A new row starts at each multiple of the column count: with 3 columns, items 0,
				// 3 and 6 open rows. Item 0 always opens one, so row is set before any cell is
				// added.
				if (i % Math.max(1, settings.columnCount) == 0) {
					rows.addView(row = new LinearLayout(context));
				}
				// The cell whose index equals block.selected is built as the selected one.
				TextItemLayout cell = new TextItemLayout(this, context, settings, i == block.selected);
				cell.text.setText(items.get(i).title);
				cell.setTag(items.get(i));
				cell.setOnClickListener(this);
				row.addView(cell);
			}
			return rows;
		} else if (block.type.equals("edit")) {
			EditTextLayout layout = new EditTextLayout(this, context);
			layout.label.setText(block.title);
			// With no items the edit box gets an empty hint and does not throw.
			layout.editText.setHint(items.isEmpty() ? "" : items.get(0).title);
			return layout;
		}
		return new DynamicViewLayout(this, context, block.name);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping the timer here keeps the handler from reposting forever for a layout that is
		// off screen.
		handler.removeCallbacks(turnGalleries);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openItem(getContext(), (ModuleItem) parent.getItemAtPosition(position));
	}

	public void onClick(View view) {
		// Every view given this listener has its ModuleItem set as its tag: framed images, text
		// cells and roller lines.
		openItem(getContext(), (ModuleItem) view.getTag());
	}

	/** Opens what an item links to: its action, or its address in the inner web view. */
	public static void openItem(Context context, ModuleItem item) {
		// An item's action takes precedence. Without one, a non-empty address is opened only when
		// handleUrl reports openInWebView, as an action of type 8005 carrying the item's title and
		// address. Otherwise the tap does nothing.
		if (item.link.action != null) {
			ActionLauncher.launch(context, item.link.action, null);
		} else if (!item.link.url.equals("") && ApiClient.handleUrl(context, item.link.url).openInWebView) {
			ActionItem web = new ActionItem();
			web.actionType = 8005;
			web.title = item.title;
			web.actionParam = item.link.url;
			ActionLauncher.launch(context, web, null);
		}
	}

	/** Sets a row's background for the background mode and gives the text colour that reads on it. */
	public static int applyItemStyle(ModulePageLayout layout, View view, int backgroundMode) {
		// Modes 1 to 7 pick a colour from ROW_BACKGROUNDS. Modes 5 to 7 return white text, and
		// modes 1 to 4 return dark text; for example, mode 6 sets the sixth colour and returns
		// white. Any other mode leaves the background unchanged and returns dark text.
		if (backgroundMode >= 1 && backgroundMode <= 7) {
			view.setBackgroundColor(ROW_BACKGROUNDS[backgroundMode - 1]);
			return backgroundMode > 4 ? 0xffffffff : 0xff333333;
		}
		return 0xff333333;
	}

	private static final int[] ROW_BACKGROUNDS = { 0xffffffff, 0xfff5f5f5, 0xfffff8e1, 0xffe8f5e9, 0xff37474f, 0xff1565c0, 0xffc62828 };

	/**
	 * The accessors below return the live fields, so callers that change the gallery lists change
	 * what the timer reads.
	 */
	public static int getPageWidth(ModulePageLayout layout) {
		return layout.pageWidth;
	}

	public static ImageLoader getImageLoader(ModulePageLayout layout) {
		return layout.imageLoader;
	}

	public static Bitmap getPlaceholder(ModulePageLayout layout) {
		return layout.placeholder;
	}

	public static ColorScheme getColorScheme(ModulePageLayout layout) {
		return layout.colorScheme;
	}

	public static ArrayList<Boolean> getGalleryTouchStates(ModulePageLayout layout) {
		return layout.galleryTouchStates;
	}

	public static ArrayList<Boolean> getGalleryFlags(ModulePageLayout layout) {
		return layout.galleryFlags;
	}

	/** The colours of alternating rows, of lines and of frames. */
	public static class ColorScheme {
		/**
		 * FrameTextView style 1 fills with rowColorEven2, and style 2 fills with rowColorEven and
		 * strokes with lineColor.
		 */
		public int rowColorEven = 0xffffffff;
		public int rowColorOdd = 0xfff2f2f2;
		public int rowColorEven2 = 0xfffffbf0;
		public int rowColorOdd2 = 0xfff0f6ff;
		public int lightLineColor = 0xffe0e0e0;
		public int lineColor = 0xff9e9e9e;
	}
}
