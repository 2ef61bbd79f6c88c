/*
 * Robolectric tests of the app's entry screens: the splash screen, the home screen's entries and
 * tabs, the about screens, storage of a platform GPS fix, and the WeChat return screen. Each test
 * drives activities through the AppTestBase helpers. It then checks the intent a tap starts,
 * whether a screen finishes, or the row left in LocationDao.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.telrimex.dao.LocationDao;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void splashMakesFolderResetsLocationAndOpensMainAfterThreeSeconds() {
		LocationDao locations = new LocationDao(RuntimeEnvironment.getApplication());
		// Seeds a stored location row first, so the asserts below can pass only if the splash
		// screen overwrites it, leaving LocType "0" and an empty UserID.
		locations.add(new Object[] { "x", 61, "t", 1.5, 2.5, 1, 3, 4, 5, "a", 0, "", 7 });
		// Taken before launch: the check made once Main appears needs at least 3000 ms from here,
		// which holds the splash delay to no less than three seconds.
		long begin = System.currentTimeMillis();
		Appstart splash = start(Appstart.class);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "TelriMex").isDirectory());
		Map<String, Object> row = locations.getModel();
		assertEquals("0", row.get("LocType"));
		assertEquals("", row.get("UserID"));
		Main main = follow(splash, Main.class);
		assertTrue(System.currentTimeMillis() - begin >= 3000);
		// The splash screen must finish itself rather than stay under Main.
		assertTrue(splash.isFinishing());
		assertTrue(main.findViewById(R.id.btnHomeNews).isShown());
	}

	@Test
	public void mainOpensEachEntryAndSwitchesTabs() {
		Main main = start(Main.class);
		// ids and screens are parallel arrays: a tap on ids[i] must start screens[i], so add or
		// reorder entries in both together.
		int[] ids = { R.id.btnHomeNews, R.id.btnHomeNotice, R.id.btnHomeTrainTime, R.id.btnHomePassengerWords,
				R.id.btnHomeSafetyKnowlage, R.id.btnHomeTravelNotes, R.id.btnPing, R.id.layoutHomeImage,
				R.id.btnHomeOrderGoods, R.id.btnHomeShopping, R.id.btnHomeGroupPurchase, R.id.layoutUserCenter,
				R.id.layoutAboutUs, R.id.layoutAboutVersion };
		Class<?>[] screens = { NewsList.class, NoticeList.class, TrainTime.class, PassengerWords.class,
				SafetyKnowlage.class, TravelNotes.class, Scanning.class, TransportInfo.class, GoodsEat.class,
				GoodsShopping.class, GoodsGroup.class, UserLogin.class, AboutUs.class, AboutVersion.class };
		click(main, R.id.mainTab1);
		assertTrue(main.findViewById(R.id.btnHomeShopping).isShown());
		assertTrue(!main.findViewById(R.id.btnHomeNews).isShown());
		for (int i = 0; i < ids.length; i++) {
			click(main, ids[i]);
			Intent intent = nextStarted(main);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only the scan entry is checked for an extra, ScanType "TRAINUSER".
			if (ids[i] == R.id.btnPing)
				assertEquals("TRAINUSER", intent.getStringExtra("ScanType"));
		}
		// Without a login, layoutUserCenter started UserLogin in the loop; after login() the same
		// entry must start UserCenter.
		login();
		click(main, R.id.layoutUserCenter);
		assertEquals(UserCenter.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void aboutUsOpensAndAboutVersionShowsTheManifestVersion() {
		Main main = start(Main.class);
		click(main, R.id.layoutAboutUs);
		AboutUs us = follow(main, AboutUs.class);
		click(us, R.id.btnBack);
		assertTrue(us.isFinishing());
		click(main, R.id.layoutAboutVersion);
		AboutVersion about = follow(main, AboutVersion.class);
		assertEquals("\u7248\u672c\uff1a1.0", text(about, R.id.tvAppVersion));
		click(about, R.id.btnBack);
		assertTrue(about.isFinishing());
	}

	@Test
	public void locationFixFromThePlatformIsStored() {
		start(Appstart.class);
		start(Main.class);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.5);
		fix.setLatitude(39.25);
		fix.setSpeed(20.5f);
		fix.setTime(System.currentTimeMillis());
		// The fix reaches GPS listeners registered with the platform LocationManager, such as the
		// one the stub LocationClient.start() adds when its option enables GPS.
		shadowOf(manager).simulateLocation(fix);
		// Storage may lag the fix, so this polls until the stored longitude matches before the
		// rest of the row is read.
		waitFor(() -> "116.5".equals(new LocationDao(RuntimeEnvironment.getApplication()).getModel().get("Longitude")));
		Map<String, Object> row = new LocationDao(RuntimeEnvironment.getApplication()).getModel();
		// 61 is BDLocation.TypeGpsLocation, the only locType the location stub reports.
		assertEquals("61", row.get("LocType"));
		assertEquals("39.25", row.get("Latitude"));
		assertEquals("20.5", row.get("Speed"));
	}

	@Test
	public void weChatReturnScreenClosesItself() {
		com.telrimex.mobile.wxapi.WXEntryActivity entry = start(com.telrimex.mobile.wxapi.WXEntryActivity.class);
		assertTrue(entry.isFinishing());
	}
}
