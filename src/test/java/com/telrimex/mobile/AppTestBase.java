/*
 * Robolectric base for app tests. Before each test it starts a BackendServer, points HttpUtil at
 * it, mounts external storage and grants camera and location permissions; after each test it stops
 * the server. Helpers start screens, follow the intents one screen starts into the next, click
 * views, fill fields and read text. waitFor runs the main looper while the app's worker threads
 * finish. pullDown replays a pull-to-refresh gesture, and showQRCode feeds the camera a frame
 * holding a QR code.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telrimex.backend.BackendServer;
import com.telrimex.model.UserInfo;
import com.telrimex.util.HttpUtil;
import com.telrimex.util.SharedPreferencesUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the backend replacement for each test and drives screens the way the app joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer backend;

	@Before
	public void startBackend() throws Exception {
		backend = new BackendServer(0);
		// HttpUtil reads this property on every request, so all of the app's posts go to this
		// test's server.
		System.setProperty(HttpUtil.SERVER_PROPERTY, backend.url());
		// ImageManager writes its file cache to external storage, which must read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	protected static void waitFor(BooleanSupplier condition) {
		// Gives the condition 10 s. Each pass runs queued main-thread work, such as ImageManager's
		// posted runnables, then sleeps 20 ms so pool threads can progress.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs anything posted just as the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() runs the lifecycle through resume, so Scanning has already opened its camera
		// when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Waits for the screen that from opens next, checks its class and starts it with its intent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the array keeps it for the
		// checks below.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		// Compares class names from the intent's component, which must name the expected screen.
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return start(screen, next[0]);
	}

	protected static Intent nextStarted(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
		// Runs work the click handler queued on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the positive button of the dialog shown last. */
	protected static void confirmDialog() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void login() {
		UserInfo user = new UserInfo();
		user.setUserID("U1");
		user.setLoginName("demo");
		user.setUserName("\u5f20\u4e09");
		// Writes to the same "userinfo" preferences Main reads; the non-empty UserID "U1" makes
		// Main open UserCenter.
		new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "userinfo").saveLoginUser(user);
	}

	/** Rows of a list that has laid them out, its header left aside. */
	protected static View row(ListView list, int index) {
		// A 480 x 4000 layout makes the list create its child rows; rows below 4000 px are not
		// created.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 4000);
		// Child index counts headers and subtracts the first visible position. With one header and
		// the list at its top, row 2 is child 3.
		return list.getChildAt(index + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String cell(ListView list, int index, int id) {
		return ((TextView) row(list, index).findViewById(id)).getText().toString();
	}

	protected static void clickRow(ListView list, int index) {
		View row = row(list, index);
		// The click position counts header rows, and the id is the data index.
		list.performItemClick(row, index + list.getHeaderViewsCount(), index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls a list down past its header and lets go. */
	protected static void pullDown(ListView list) {
		// Laying out first puts the list at its top, so the DOWN event starts tracking.
		row(list, 0);
		long t = SystemClock.uptimeMillis();
		// DOWN at y 5 sets startY to 5. MOVE to 200 gives offset 195 / 2 = 97. MOVE to 600 gives
		// offset 297, which is RELEASE_TO_REFRESH for any header shorter than that. UP then calls
		// onRefresh.
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } })
			list.onTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the open camera a preview frame that holds the QR code of text. */
	protected static void showQRCode(Scanning scanning, String text) throws Exception {
		// Reads the camera Scanning opened in onResume, so the screen must be resumed first.
		Camera camera = ReflectionHelpers.getField(scanning, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// An NV21 frame is width*height*3/2 bytes. Only the luminance plane is filled, dark
		// modules 0 and light 255, which is all the decoder reads.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
		// Calls Scanning.onPreviewFrame at once on this thread.
		shadowOf(camera).invokePreviewCallback(frame);
	}
}
