/*
 * Write-only holder for one location fix. The setters fill the fields and toArray returns them as
 * positional values for LocationDao's SQL. Unset strings stay null and unset numbers stay 0.
 */
package com.telrimex.model;

/**
 * One location fix, in the column order of the LocationInfo table.
 */
public class LocationInfo {
	private String UserID;
	private int LocType;
	private String LocTime;
	private double Longitude;
	private double Latitude;
	private boolean HasRadius;
	private float Radius;
	private float Speed;
	private int SatelliteNumber;
	private String AddrStr;
	private boolean HasPoi;
	private String Poi;
	private float Direction;

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setLocType(int locType) {
		LocType = locType;
	}

	public void setLocTime(String locTime) {
		LocTime = locTime;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	public void setHasRadius(boolean hasRadius) {
		HasRadius = hasRadius;
	}

	public void setRadius(float radius) {
		Radius = radius;
	}

	public void setSpeed(float speed) {
		Speed = speed;
	}

	public void setSatelliteNumber(int satelliteNumber) {
		SatelliteNumber = satelliteNumber;
	}

	public void setAddrStr(String addrStr) {
		AddrStr = addrStr;
	}

	public void setHasPoi(boolean hasPoi) {
		HasPoi = hasPoi;
	}

	public void setPoi(String poi) {
		Poi = poi;
	}

	public void setDirection(float direction) {
		Direction = direction;
	}

	/**
	 * Thirteen entries in the order of LocationDao's INSERT and UPDATE columns.
	 */
	public Object[] toArray() {
		// Order is the column order, so adding or moving a field means changing the SQL too;
		// primitives are boxed to Integer, Double, Boolean and Float.
		return new Object[] { UserID, LocType, LocTime, Longitude, Latitude, HasRadius, Radius, Speed, SatelliteNumber, AddrStr, HasPoi, Poi, Direction };
	}
}
