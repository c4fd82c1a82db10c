package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder of pictures on the device, newest first, its first picture being its cover; checked
 * marks, by the same index, the pictures the picker has picked.
 */
public class CoverInfo implements Serializable {
	public String name = "";
	public ArrayList<String> paths = new ArrayList<String>();
	/**
	 * checked is not filled by scan, so it must hold paths.size() entries before it is indexed.
	 */
	public ArrayList<Boolean> checked = new ArrayList<Boolean>();

	/** The folders of DCIM and Pictures that hold pictures, and those folders themselves; none without storage. */
	public static ArrayList<CoverInfo> scan() {
		ArrayList<CoverInfo> covers = new ArrayList<CoverInfo>();
		// Without mounted storage the list comes back empty, never null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return covers;
		}
		for (String root : new String[] { Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES }) {
			File dir = Environment.getExternalStoragePublicDirectory(root);
			// The root folder is added too, so pictures that lie directly in DCIM or Pictures form
			// their own entry.
			add(covers, dir);
			File[] children = dir.listFiles();
			// listFiles gives null for an unreadable folder, and the loop then adds nothing.
			for (int i = 0; children != null && i < children.length; i++) {
				if (children[i].isDirectory()) {
					add(covers, children[i]);
				}
			}
		}
		return covers;
	}

	private static void add(ArrayList<CoverInfo> covers, File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				// Comparing b to a gives newest first, and Long.compare avoids the overflow of
				// subtracting times.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		CoverInfo cover = new CoverInfo();
		cover.name = dir.getName();
		for (File file : files) {
			String lower = file.getName().toLowerCase();
			// Only .jpg, .jpeg and .png files count, in any letter case, and subfolders are not
			// searched.
			if (file.isFile() && (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png"))) {
				cover.paths.add(file.getAbsolutePath());
			}
		}
		// A folder without pictures is left out, so every entry has a cover at paths.get(0).
		if (!cover.paths.isEmpty()) {
			covers.add(cover);
		}
	}
}
