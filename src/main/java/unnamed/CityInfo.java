/*
 * Holds a region's id and name, read from a network node or rebuilt from a Parcel, so it can
 * travel as either Parcelable or Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One region of the region list: a province, a city or a district.
 */
public class CityInfo implements Parcelable, Serializable {
	public int id;
	public String name = "";

	public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {
		public CityInfo createFromParcel(Parcel in) {
			CityInfo city = new CityInfo();
			city.id = in.readInt();
			city.name = in.readString();
			return city;
		}

		public CityInfo[] newArray(int size) {
			return new CityInfo[size];
		}
	};

	public CityInfo() {
	}

	public CityInfo(NetworkObject node) {
		id = node.getInt("id");
		name = node.getString("name");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id before name; createFromParcel reads them back in that same order, so the two must
	 * change together.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}
}
