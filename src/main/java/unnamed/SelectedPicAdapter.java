/*
 * Binds a list of AlbumItem entries to cells inflated from evaluation_pic_item. An entry of type 1
 * is a picture: its path is loaded through the evaluation activity's image loader, and its state
 * line reflects upload progress. Any other type becomes the add-picture cell, whose tap goes to
 * EvaluationPicClickListener on the evaluation view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * The evaluation's picked pictures with their upload state; the last entry adds pictures.
 */
public final class SelectedPicAdapter extends BaseAdapter {
	private final WeShopEvaluationView view;
	/**
	 * Holds AlbumItem objects; getPic casts each entry, so any other element would throw
	 * ClassCastException when its row is drawn.
	 */
	private final ArrayList list;

	public SelectedPicAdapter(WeShopEvaluationView view, ArrayList list) {
		this.view = view;
		this.list = list;
	}

	public AlbumItem getPic(int position) {
		return (AlbumItem) list.get(position);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Rows have no ids of their own, so the position serves as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing cell is inflated; a recycled cell keeps its old image, text and listener
		// until the branches below overwrite them.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_pic_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.evaluation_pic_image);
		TextView state = (TextView) convertView.findViewById(R.id.evaluation_pic_state);
		AlbumItem pic = getPic(position);
		if (pic.type == 1) {
			WeShopEvaluationView.getActivity(view).imageLoader.loadImage(parent.getContext(), pic.path, image, null, 0, 0, null, 0);
			// Progress 100 clears the text, and a negative value such as -1 shows the failure
			// string. Every other value, for example 40, shows the uploading string.
			state.setText(pic.progress == 100 ? "" : parent.getContext().getString(pic.progress < 0 ? R.string.pic_upload_failed : R.string.pic_uploading));
			// Clears a listener that a recycled add-picture cell may still carry, so a picture
			// cell does nothing when tapped.
			convertView.setOnClickListener(null);
		} else {
			image.setTag(null);
			image.setImageResource(R.drawable.evaluation_add_pic);
			state.setText(R.string.add_pic);
			convertView.setOnClickListener(new EvaluationPicClickListener(view));
		}
		return convertView;
	}
}
