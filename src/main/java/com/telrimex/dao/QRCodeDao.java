/*
 * Stores and reads QR code records in the local QRCodeInfo table that DBHelper creates. Each
 * method opens the database through this instance's helper, runs one statement and closes the
 * database in finally, so no connection stays open between calls. add and delete return success as
 * a boolean and only print failures. getModel merges every row into a single object, with later
 * rows overwriting earlier ones.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.IQRCodeDao;
import com.telrimex.model.QRCodeInfo;

public class QRCodeDao implements IQRCodeDao {
	private DBHelper helper = null;

	public QRCodeDao(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * 创建记录
	 * 
	 * @param args
	 */
	@Override
	public boolean add(Object[] args) {
		// args must hold exactly two values, code then time, in placeholder order; execSQL throws
		// on a count mismatch, which is caught and leaves result false.
		String sql = "INSERT INTO QRCodeInfo (QRCode, CreateTime) values (?,?)";
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----QRCodeDao add-->" + ex.getMessage());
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
		String sql = "delete from QRCodeInfo";
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----QRCodeDao delete-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Returns a non-null object even when the table is empty or the query fails. Rows ("A","t1")
	 * then ("B",null) give QRCode "B" and CreateTime "2000-01-01", while a null QRCode keeps the
	 * earlier row's value.
	 */
	@Override
	public QRCodeInfo getModel() {
		String sql = "select QRCode, CreateTime from QRCodeInfo ";
		QRCodeInfo result = new QRCodeInfo();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sql,null);
			while (cursor.moveToNext()) {
				String QRCode = cursor.getString(cursor.getColumnIndex("QRCode"));
				if(QRCode!=null){
					result.setQRCode(QRCode);
				}
				String CreateTime = cursor.getString(cursor.getColumnIndex("CreateTime"));
				if(CreateTime!=null){
					result.setCreateTime(CreateTime);
				}else{
					result.setCreateTime("2000-01-01");
				}
			}
		} catch (Exception ex) {
			System.out.println("----QRCodeDao getModel-->" + ex.getMessage());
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
