/*
 * Adds a total to the owner view's progress in chunks: the background loop publishes one update
 * per chunk, 10 ms apart, and each update adds the step or the smaller remainder. A negative step
 * makes each increment negative.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class ProgressStepTask extends AsyncTask<Integer, Integer, Void> {
		private WeShopUserInfoView userInfoView;
		ProgressStepTask(WeShopUserInfoView owner) {
			userInfoView = owner;
		}
		@Override
		protected final Void doInBackground(Integer... params) {
			int progress = params[0];
			int step = params[1];
			int i;
			int n;
			// Chunk count rounds up: progress 25 with step 10 gives n = 3.
			if (progress % Math.abs(step) == 0) {
				n = progress / Math.abs(step);
			} else {
				n = progress / Math.abs(step) + 1;
			}
			for (i = 0; i < n; i++) {
				int publish[] = new int[3];
				publish[0] = progress;
				publish[1] = step;
				publish[2] = i + 1;
				publishProgress(publish[0], publish[1], publish[2]);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected final void onProgressUpdate(Integer... progress) {
			int currentProgress = 0;
			// Amount left after this chunk; for 25 and 10, chunk 3 gives -5, so the increment is
			// 10 - 5 = 5 and the three updates add 10, 10, 5.
			int newProgress = progress[0] - Math.abs(progress[1]) * progress[2];
			if (progress[1] < 0) {
				if (newProgress > 0) {
					currentProgress = progress[1];
				} else {
					currentProgress = -(Math.abs(progress[1]) - Math
							.abs(newProgress));
				}
			} else {
				if (newProgress > 0) {
					currentProgress = progress[1];
				} else {
					currentProgress = Math.abs(progress[1]) - Math.abs(newProgress);
				}
			}
			WeShopUserInfoView.incrementProgress(userInfoView, currentProgress);
		}

		@Override
		protected final void onPreExecute() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
			super.onPreExecute();
		}

	}
