package cn.ralrotra.client3104161;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** The texts of the visible text views under a view. */
	public static ArrayList<String> texts(View view) {
		ArrayList<String> texts = new ArrayList<String>();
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
