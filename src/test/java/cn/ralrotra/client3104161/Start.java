/*
 * Launches main against AppHelper's server, waits for the config and the first grid item, and lets
 * four more seconds of main-looper time pass. It then prints the title and message of each shown
 * AlertDialog and every text on screen, and renders the decor view into target/screen.png.
 */
package cn.ralrotra.client3104161;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would: the server stand-in, then main. Prints the texts the home
 * screen and its dialogs show and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		AppHelper.startServer();
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		AppHelper.waitFor(() -> main.getConfig(activity) != null
				&& ((GridView) activity.findViewById(R.id.main_grid)).getChildCount() > 0);
		// The real sleep gives background threads time to answer. idleFor then runs the
		// main-thread tasks they posted and any timed tasks due within four seconds.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				System.out.println("[dialog] " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
			}
		}
		View screen = activity.getWindow().getDecorView();
		for (String text : AppHelper.texts(screen)) {
			System.out.println("[screen] " + text);
		}
		// Sized to the laid-out decor view, 360x640 under the qualifiers at mdpi; NATIVE graphics
		// mode is what makes draw() produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("[screen] written to target/screen.png");
	}
}
