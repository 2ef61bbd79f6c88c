/*
 * Runs the app as a device would and captures Main for inspection, with the splash polled until it
 * hands over. Control runs from the backend started on a free port, through the splash's timed
 * handover, to Main's setup, a depth-first dump of its visible texts and a 480×800 render. NATIVE
 * graphics mode is needed so drawing to the Bitmap produces real pixels.
 */
package com.telrimex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrimex.backend.BackendServer;
import com.telrimex.util.HttpUtil;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (README): starts the backend replacement, mounts external storage as a
 * device has it, launches Appstart as the launcher
 * does, lets the splash run, follows it into Main, prints Main's texts and writes
 * target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the backend take a free port; its URL is published through HttpUtil's
		// property before any activity can call out.
		BackendServer backend = new BackendServer(0);
		System.setProperty(HttpUtil.SERVER_PROPERTY, backend.url());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Appstart splash = Robolectric.buildActivity(Appstart.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		Intent next = null;
		// Polls for up to ten seconds in 50 ms steps; each pass idles the main looper so the
		// splash's posted work runs, then checks whether it has started the next activity.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		// Main is built from the splash's own intent, so any extras the splash set reach Main.
		Main main = Robolectric.buildActivity(Main.class, next).setup().get();
		View root = main.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Main shows:" + texts);
		// Measuring and laying out at exactly 480×800 matches the bitmap's size, so the drawing
		// fills it without clipping or gaps.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target directory must exist there.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main.png");
		backend.stop();
	}

	/**
	 * Walks the tree depth first; a view that is not VISIBLE is skipped along with all of its
	 * children, and each text goes on its own indented line.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			texts.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
