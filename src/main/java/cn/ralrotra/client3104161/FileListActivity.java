/*
 * File browser screen: onCreate installs a FileListView, and loadDirectory fills the list and
 * title for one directory.
 */
package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

/**
 * 文件浏览器
 */
public class FileListActivity extends BaseActivity {
	public ListView listView;
	private ArrayList pathList = null;

	/**
	 * 重载目录
	 */
	public static void loadDirectory(FileListActivity activity, String dirPath,
			File[] fileList) {
		try {
			// 路径
			activity.titleView.setText(dirPath);
			// The list is rebuilt on each call with the directory itself first, then each entry's
			// path: "/sdcard" holding a and b gives ["/sdcard", "/sdcard/a", "/sdcard/b"].
			activity.pathList = new ArrayList();
			activity.pathList.add(dirPath);

			for (File file : fileList) {
				activity.pathList.add(file.getPath());
			}

			// 绑定适配器
			FileListAdapter adapter = new FileListAdapter(activity, activity,
					activity.pathList);
			activity.listView.setAdapter(adapter);
		} catch (Exception ex) {
			// Any failure, such as a null fileList, shows the exception message as a long toast
			// instead of throwing.
			Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		container.removeAllViews();
		container.addView(new FileListView(this, this));
	}
}
