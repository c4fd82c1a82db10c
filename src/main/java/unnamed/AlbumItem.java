package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the picked pictures: type 1 is a picture file at path, any other type the last
 * entry, which stands for "add". progress is 100 once the picture is uploaded, -1 when that failed.
 */
public class AlbumItem implements Parcelable {
	public int type;
	public String path = "";
	public int progress;

	/**
	 * path is set to whatever is passed, so a null here replaces the "" default.
	 */
	public AlbumItem(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
		out.writeInt(progress);
	}

	public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
		public AlbumItem createFromParcel(Parcel in) {
			// Reads in the order writeToParcel writes: type, path, then progress. Changing one
			// order without the other corrupts every parceled item.
			AlbumItem item = new AlbumItem(in.readInt(), in.readString());
			item.progress = in.readInt();
			return item;
		}

		public AlbumItem[] newArray(int size) {
			return new AlbumItem[size];
		}
	};
}
