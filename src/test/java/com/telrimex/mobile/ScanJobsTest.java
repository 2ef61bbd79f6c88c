/*
 * Covers the QR scan jobs. A seat code opens a passenger message screen whose length rules are
 * checked before sending. A crew code opens TrainUser with grades worked from past appraisals and
 * an appraisal form that posts the stored location. Unknown codes close the message screen or hide
 * the appraise button, and the tests also pin how recycled adapter rows and late handler replies
 * behave.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.telrimex.dao.LocationDao;
import com.telrimex.dao.QRCodeDao;
import com.telrimex.mobile.adapter.AppraiseAdapter;
import com.telrimex.util.HttpUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ScanJobsTest extends AppTestBase {

	@Test
	public void seatCodeScanLeadsToAMessageThatIsSent() throws Exception {
		Main main = start(Main.class);
		click(main, R.id.btnHomePassengerWords);
		PassengerWords box = follow(main, PassengerWords.class);
		click(box, R.id.btnScan);
		Scanning scanning = follow(box, Scanning.class);
		// The scanned code is stored in QRCodeDao before the message screen opens, and the scanner
		// finishes itself.
		showQRCode(scanning, "SEAT-K101-05-12");
		assertEquals("SEAT-K101-05-12", new QRCodeDao(scanning).getModel().getQRCode());
		PassengerWordsAdd add = follow(scanning, PassengerWordsAdd.class);
		assertTrue(scanning.isFinishing());
		waitFor(() -> text(add, R.id.tvTrainNumberName).equals("K101"));
		type(add, R.id.etUserName, "\u674e\u56db");
		type(add, R.id.etAppraiseContent, "\u8f66\u53a2\u91cc\u7684\u6696\u6c14\u6709\u70b9\u4e0d\u591f\u70ed");
		click(add, R.id.btnSubmitPassengerWords);
		follow(add, PassengerWordsSuccess.class);
	}

	@Test
	public void messageLengthIsCheckedBeforeSending() {
		PassengerWordsAdd add = start(PassengerWordsAdd.class,
				new Intent(RuntimeEnvironment.getApplication(), PassengerWordsAdd.class).putExtra("QRCode", "SEAT-K101-05-12"));
		waitFor(() -> text(add, R.id.tvTrainNumberName).equals("K101"));
		// Cases: only spaces, 9 characters (below 10) and 501 characters (above 500), each refused
		// with its own toast.
		String[][] cases = { { "   ", "\u8bf7\u8bf4\u70b9\u4ec0\u4e48\u5427" }, { "123456789", "\u5b57\u6570\u4e0d\u80fd\u5c0f\u4e8e10" },
				{ "x".repeat(501), "\u5b57\u6570\u4e0d\u80fd\u5927\u4e8e500" } };
		for (String[] c : cases) {
			type(add, R.id.etAppraiseContent, c[0]);
			click(add, R.id.btnSubmitPassengerWords);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		// 500 characters between two spaces make 502 in all yet pass, so the length is measured
		// after the spaces are trimmed.
		type(add, R.id.etAppraiseContent, " " + "x".repeat(500) + " ");
		click(add, R.id.btnSubmitPassengerWords);
		follow(add, PassengerWordsSuccess.class);
	}

	@Test
	public void unknownSeatCodeClosesTheMessageScreen() {
		PassengerWordsAdd add = start(PassengerWordsAdd.class,
				new Intent(RuntimeEnvironment.getApplication(), PassengerWordsAdd.class).putExtra("QRCode", "NOPE"));
		// An unknown code closes the message screen by itself.
		waitFor(add::isFinishing);
	}

	@Test
	public void crewCodeScanShowsGradesAndTakesAnAppraisalWithTheLocation() throws Exception {
		new LocationDao(RuntimeEnvironment.getApplication())
				.add(new Object[] { "", 61, "2026-12-15 08:00:00", 116.5, 39.25, true, 5f, 20f, 7, "", false, "", 90f });
		Main main = start(Main.class);
		click(main, R.id.btnPing);
		Scanning scanning = follow(main, Scanning.class);
		showQRCode(scanning, "CREW-1001");
		TrainUser crew = follow(scanning, TrainUser.class);
		ListView appraisals = (ListView) crew.findViewById(R.id.lvAppraise);
		waitFor(() -> appraisals.getAdapter() != null);
		assertEquals("1001", text(crew, R.id.tvJobNumber));
		// one 5 (+2) and one 4 (+1), averaged
		assertEquals("1.5", text(crew, R.id.tvAvgStar));
		// One of the two appraisals counts toward FCMY, giving 50.0% and a bar at 50; none counts
		// toward BMY.
		assertEquals("50.0%", text(crew, R.id.tvPersentFCMY));
		assertEquals(50, ((ProgressBar) crew.findViewById(R.id.pbMY)).getProgress());
		assertEquals("0.0%", text(crew, R.id.tvPersentBMY));

		click(crew, R.id.btnAppraise);
		TrainUserAppraiseAdd form = follow(crew, TrainUserAppraiseAdd.class);
		// The overall grade is checked first, then the aspect stars; with three aspects set, the
		// missing spirit rating gives the second toast.
		click(form, R.id.btnSubmitAppraise);
		assertEquals("\u8bf7\u9009\u62e9\u6574\u4f53\u8bc4\u5206\u661f\u7ea7", ShadowToast.getTextOfLatestToast());
		click(form, R.id.btnWholePraiseBMY);
		for (int id : new int[] { R.id.rbServiceAttitudeStar, R.id.rbServicesStar, R.id.rbEnvironmentStar })
			((RatingBar) form.findViewById(id)).setRating(3);
		click(form, R.id.btnSubmitAppraise);
		assertEquals("\u8bf7\u9009\u62e9\u7cbe\u795e\u9762\u8c8c\u661f\u7ea7", ShadowToast.getTextOfLatestToast());
		((RatingBar) form.findViewById(R.id.rbSpiritStar)).setRating(4);
		type(form, R.id.etAppraiseContent, "\u6001\u5ea6\u4e00\u822c");
		click(form, R.id.btnSubmitAppraise);
		TrainUser after = follow(form, TrainUser.class);
		ListView updated = (ListView) after.findViewById(R.id.lvAppraise);
		waitFor(() -> updated.getAdapter() != null);
		assertEquals(3, updated.getAdapter().getCount());
		// (2 + 1 - 4) / 3
		assertEquals("-0.3", text(after, R.id.tvAvgStar));
		// The three appraisals split into one FCMY, one BMY and one other, so each share is 1/3,
		// shown as 33.3%.
		assertEquals("33.3%", text(after, R.id.tvPersentFCMY));
		assertEquals("33.3%", text(after, R.id.tvPersentBMY));
		// a row recycled for a one-star appraisal shows no grade
		View recycled = new AppraiseAdapter(after, Collections.<Map<String, Object>>singletonList(
				Collections.<String, Object>singletonMap("WholePraise", 1))).getView(0, row(updated, 0), updated);
		// A one-star appraisal must clear the grade text rather than keep what row 0 showed.
		assertEquals("", ((android.widget.TextView) recycled.findViewById(R.id.tvAppraiseStar)).getText().toString());
		// a reply that comes after the form has closed opens nothing
		Message late = Message.obtain();
		// arg1 = -1 goes to the closed form's handler, and it must start no activity.
		late.arg1 = -1;
		((Handler) ReflectionHelpers.getField(form, "handler")).dispatchMessage(late);
		assertNull(nextStarted(form));
		// The stored appraisals are read back from the backend to confirm the longitude and spirit
		// 4 were posted.
		String stored = HttpUtil.sendPostMessage(Arrays.<NameValuePair>asList(
				new BasicNameValuePair("clienttype", "GETTRAINUSERAPPRAISE"), new BasicNameValuePair("userid", "TU1")));
		assertTrue(stored.contains("\"longitude\":\"116.5\"") && stored.contains("\"spirit\":\"4\""));
	}

	@Test
	public void unknownCrewCodeHidesTheAppraiseButton() {
		TrainUser crew = start(TrainUser.class,
				new Intent(RuntimeEnvironment.getApplication(), TrainUser.class).putExtra("QRCode", "NOPE"));
		// An unknown crew code hides the appraise button and starts no activity.
		waitFor(() -> !crew.findViewById(R.id.btnAppraise).isShown());
		assertNull(nextStarted(crew));
	}
}
