/*
 * Keeps a train sales user record in the local TrainUserSale table, whose ten columns DBHelper
 * defines. Each call opens the database from a helper owned by this instance, runs a single
 * statement and closes the database in finally. add inserts one row from positional values, and
 * delete clears the whole table. getModel collapses all rows into one object in which the last
 * non-null value in each column wins. Failures are printed rather than thrown, so callers see
 * false or a partly filled object.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.ITrainUserSaleDao;
import com.telrimex.model.TrainUserSale;

public class TrainUserSaleDao implements ITrainUserSaleDao {
	private DBHelper helper = null;

	public TrainUserSaleDao(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * 创建记录
	 * 
	 * @param args
	 */
	@Override
	public boolean add(Object[] args) {
		// args must supply ten values in exactly the column order listed here; a value in the
		// wrong slot is stored under the wrong column without any error.
		String sql = "INSERT INTO TrainUserSale (UserID, JobNumber, UserName, DispatchID, TrainNumberID, TrainNumberName, TeamID, BodyID, CoachID, CoachCode) values (?,?,?,?,?,?,?,?,?,?)";
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----TrainUserSaleDao add-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	/**
	 * 删除记录
	 */
	@Override
	public boolean delete() {
		// Removes every row, not one record; result is true even when the table was already empty.
		String sql = "delete from TrainUserSale";
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----TrainUserSaleDao delete-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Never returns null: an empty table gives the object as constructed. With rows (u1, j1, ...)
	 * then (u2, null, ...), UserID ends as u2 and JobNumber as j1, since a null column never
	 * overwrites an earlier value.
	 */
	@Override
	public TrainUserSale getModel() {
		String sql = "select UserID, JobNumber, UserName, DispatchID, TrainNumberID, TrainNumberName, TeamID, BodyID, CoachID, CoachCode from TrainUserSale ";
		TrainUserSale result = new TrainUserSale();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sql,null);
			while (cursor.moveToNext()) {
				String UserID = cursor.getString(cursor.getColumnIndex("UserID"));
				if(UserID!=null){
					result.setUserID(UserID);
				}
				String JobNumber = cursor.getString(cursor.getColumnIndex("JobNumber"));
				if(JobNumber!=null){
					result.setJobNumber(JobNumber);
				}
				String UserName = cursor.getString(cursor.getColumnIndex("UserName"));
				if(UserName!=null){
					result.setUserName(UserName);
				}
				String DispatchID = cursor.getString(cursor.getColumnIndex("DispatchID"));
				if(DispatchID!=null){
					result.setDispatchID(DispatchID);
				}
				String TrainNumberID = cursor.getString(cursor.getColumnIndex("TrainNumberID"));
				if(TrainNumberID!=null){
					result.setTrainNumberID(TrainNumberID);
				}
				String TrainNumberName = cursor.getString(cursor.getColumnIndex("TrainNumberName"));
				if(TrainNumberName!=null){
					result.setTrainNumberName(TrainNumberName);
				}
				String TeamID = cursor.getString(cursor.getColumnIndex("TeamID"));
				if(TeamID!=null){
					result.setTeamID(TeamID);
				}
				String BodyID = cursor.getString(cursor.getColumnIndex("BodyID"));
				if(BodyID!=null){
					result.setBodyID(BodyID);
				}
				String CoachID = cursor.getString(cursor.getColumnIndex("CoachID"));
				if(CoachID!=null){
					result.setCoachID(CoachID);
				}
				String CoachCode = cursor.getString(cursor.getColumnIndex("CoachCode"));
				if(CoachCode!=null){
					result.setCoachCode(CoachCode);
				}
			}
		} catch (Exception ex) {
			System.out.println("----TrainUserSaleDao getModel-->" + ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

}
