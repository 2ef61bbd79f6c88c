/*
 * Stand-in for the Baidu location SDK, which no registry serves. It does not reach Baidu's service:
 * it takes GPS fixes from the platform's LocationManager, at the option's scan span, and hands each
 * to the registered listeners as a BDLocation of locType 61.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager locationManager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final LocationListener platformListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			BDLocation fix = new BDLocation(location);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
				listener.onReceiveLocation(fix);
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Ignored here; the Baidu SDK uses this key to authorize its location service.
	 */
	public void setAK(String ak) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * With GPS off nothing is requested, whereas the SDK still locates by network.
	 */
	public void start() {
		if (option.openGps)
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
					platformListener, Looper.getMainLooper());
	}

	public void stop() {
		locationManager.removeUpdates(platformListener);
	}
}
