package cn.ralrotra.client3104161;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The tests' one helper: starts the server stand-in and lets the app's work run. */
public final class AppHelper {

	public static void startServer() throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		StubServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
	}

	/** Runs the main looper, and waits for background work, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		// 1500 rounds of 20 ms give about 30 seconds, plus looper time, before failing.
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** Ends each test once the app's worker threads that it started are done and what they posted has run, so that none of it reaches the next test. */
	public static TestRule settle() {
		return new ExternalResource() {
			private Set<Thread> before;

			@Override
			protected void before() {
				// Threads alive before the test are ignored.
				before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
			}

			@Override
			protected void after() {
				// Done once two runs of the looper in a row leave no worker running.
				for (int i = 0, quiet = 0; i < 150 && quiet < 2; i++) {
					shadowOf(Looper.getMainLooper()).idle();
					quiet = working() ? 0 : quiet + 1;
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						break;
					}
				}
			}

			private boolean working() {
				for (Thread thread : Thread.getAllStackTraces().keySet()) {
					// Only new, default-named or executor threads count, and only while running or
					// blocked; sleeping or waiting ones count as idle.
					if (!before.contains(thread) && thread.getName().matches("Thread-.*|AsyncTask.*|pool-.*")
							&& (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/** The texts of the visible text views under a view. */
	public static ArrayList<String> texts(View view) {
		ArrayList<String> texts = new ArrayList<String>();
		// A hidden view skips its whole subtree, and empty texts are left out; order is
		// depth-first.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
