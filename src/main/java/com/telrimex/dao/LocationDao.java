/*
 * Keeps location fixes in the LocationInfo table of the local SQLite database reached through
 * DBHelper: insert, overwrite, wipe, and read back as one column-name map. Each call opens and
 * closes its own database handle. Errors are printed and reported as false or an empty map rather
 * than thrown.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.ILocationDao;

import java.util.HashMap;
import java.util.Map;

public class LocationDao implements ILocationDao{

	private DBHelper helper = null;
	
	public LocationDao(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * objs must hold 13 values in the column order below, UserID through Direction, bound to the
	 * placeholders.
	 */
	public boolean add(Object[] objs) {		
		String sql = "INSERT INTO LocationInfo (UserID, LocType, LocTime, Longitude, Latitude, HasRadius, Radius, Speed, SatelliteNumber, AddrStr, HasPoi, Poi, Direction) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql, objs);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----LocationInfo add-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * The UPDATE has no WHERE clause, so every row of LocationInfo receives the same 13 values
	 * from objs, in the order written in the statement.
	 */
	public boolean update(Object[] objs) {
		String sql = "UPDATE LocationInfo set UserID = ?, LocType = ?, LocTime = ?, Longitude = ?, Latitude = ?, HasRadius = ?, Radius = ?, Speed = ?, SatelliteNumber = ?, AddrStr = ?, HasPoi = ?, Poi = ?, Direction= ?";
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql, objs);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----LocationInfo update-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * Empties LocationInfo; returns false only if opening the database or executing the statement
	 * throws.
	 */
	public boolean deleteAll() {
		String sql = "delete from LocationInfo";
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----LocationInfo deleteAll-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * Reads all rows but fills a single map, so with several rows each one overwrites the previous
	 * keys and the last row read is returned; an empty table gives an empty map. Values are text,
	 * with NULL turned into "".
	 */
	public Map<String, Object> getModel() {
		String sql = "select UserID, LocType, LocTime, Longitude, Latitude, HasRadius, Radius, Speed, SatelliteNumber, AddrStr, HasPoi, Poi, Direction ";
		sql += "From LocationInfo ";
		
		Map<String, Object> model = new HashMap<String, Object>();
		SQLiteDatabase db = null;
		
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql , null);
			
			int colums = cursor.getColumnCount();
	        while (cursor.moveToNext()) {
	        	for (int i = 0; i < colums; i++) {
	        		String cols_name = cursor.getColumnName(i);
	        		String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
	        		
					if (null == cols_value) {
						cols_value = "";
					}

					model.put(cols_name, cols_value);
				}
	        }
	        cursor.close();
		} catch (Exception ex) {
			System.out.println("----LocationInfo getModel-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return model;
	}

}
