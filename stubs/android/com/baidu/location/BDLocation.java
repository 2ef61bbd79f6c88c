/*
 * Stand-in for the Baidu location SDK, which no registry serves: one fix as LocationClient hands it
 * on, built from a platform android.location.Location.
 */
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BDLocation {
	/** locType of a GPS fix. */
	public static final int TypeGpsLocation = 61;

	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	/**
	 * Always 61; the SDK also gives 161 for network fixes.
	 */
	public int getLocType() {
		return TypeGpsLocation;
	}

	public String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public boolean hasRadius() {
		return location.hasAccuracy();
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	public float getSpeed() {
		return location.getSpeed();
	}

	public int getSatelliteNumber() {
		return location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
	}

	/**
	 * Always empty; the SDK fills it when addresses are requested.
	 */
	public String getAddrStr() {
		return "";
	}

	public float getDerect() {
		return location.getBearing();
	}
}
