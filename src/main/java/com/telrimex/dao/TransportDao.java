/*
 * Saves and loads transport information in the local Transport table defined by DBHelper. A helper
 * created per instance supplies the database, which each method opens for one statement and closes
 * in finally. add writes one row, delete empties the table, and getModel merges all rows into one
 * Transport object. Errors are printed and turned into false or a partly filled result.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.ITransportDao;
import com.telrimex.model.Transport;

public class TransportDao implements ITransportDao {
	private DBHelper helper = null;

	public TransportDao(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * 创建记录
	 * 
	 * @param args
	 */
	@Override
	public boolean add(Object[] args) {
		// Six values are expected, in the same order as the column list, with UpdateTime last.
		String sql = "INSERT INTO Transport (TransportID, TransportName, TitleImage, OtherImages, InfoContent, UpdateTime) values (?,?,?,?,?,?)";
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----Transport add-->" + ex.getMessage());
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
		String sql = "delete from Transport";
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----Transport delete-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Returns a non-null object. In each row, non-null text columns overwrite the previous row's
	 * values, so the last row effectively wins. UpdateTime differs: a null value replaces any
	 * earlier time with the fixed "2000-01-01".
	 */
	@Override
	public Transport getModel() {
		String sql = "select TransportID, TransportName, TitleImage, OtherImages, InfoContent, UpdateTime from Transport ";
		Transport result = new Transport();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// The first open of a missing database file makes DBHelper.onCreate build all tables,
			// so this read works on a fresh install and returns an empty result.
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sql,null);
			while (cursor.moveToNext()) {
				String TransportID = cursor.getString(cursor.getColumnIndex("TransportID"));
				if(TransportID!=null){
					result.setTransportID(TransportID);
				}
				String TransportName = cursor.getString(cursor.getColumnIndex("TransportName"));
				if(TransportName!=null){
					result.setTransportName(TransportName);
				}
				String TitleImage = cursor.getString(cursor.getColumnIndex("TitleImage"));
				if(TitleImage!=null){
					result.setTitleImage(TitleImage);
				}
				String OtherImages = cursor.getString(cursor.getColumnIndex("OtherImages"));
				if(OtherImages!=null){
					result.setOtherImages(OtherImages);
				}
				String InfoContent = cursor.getString(cursor.getColumnIndex("InfoContent"));
				if(InfoContent!=null){
					result.setInfoContent(InfoContent);
				}
				String UpdateTime = cursor.getString(cursor.getColumnIndex("UpdateTime"));
				if(UpdateTime!=null){
					result.setUpdateTime(UpdateTime);
				}else{
					result.setUpdateTime("2000-01-01");
				}
			}
		} catch (Exception ex) {
			System.out.println("----Transport getModel-->" + ex.getMessage());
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
