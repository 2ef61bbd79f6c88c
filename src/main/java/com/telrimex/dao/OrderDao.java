/*
 * Keeps order records in the local SQLite table OrderInfo and reads them back. Each method opens a
 * database through the helper, runs one statement or one transaction, and closes the database in
 * finally. A batch of model objects or a single positional argument array goes in. Reads come back
 * as maps of column name to text, for one order or for all orders. Failures are never thrown to
 * the caller: they are printed to standard output and reported as false or as an empty or partly
 * filled result.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.IOrderDao;
import com.telrimex.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单 数据操作类
 */
public class OrderDao implements IOrderDao {

	/**
	 * Created once per DAO from the caller's Context and used by every method here; each call
	 * opens its own database and closes it before returning, so no connection is held between
	 * calls.
	 */
	private DBHelper helper = null;
	
	public OrderDao(Context context){
		helper = new DBHelper(context);
	}
	
//	在一个事务中保存订单列表
	@Override
	public boolean addList(List<OrderInfo> list) {
		// Any insert failure skips setTransactionSuccessful, so endTransaction rolls back the
		// whole list. The error is only printed and false is returned. An empty list commits no
		// rows.
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// insertOrThrow throws instead of returning -1 on a failed row, which is what
				// sends control to the catch and stops setTransactionSuccessful from running; the
				// ContentValues keys must be OrderInfo column names.
				db.insertOrThrow("OrderInfo", null, list.get(i).toContentValues());
			}
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderDao addList-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	@Override
	public boolean addOne(Object[] args) {
		// args must hold exactly 29 values in the column order listed, for example args[0] as
		// OrderID and args[28] as ArrivedUserName; a wrong count makes execSQL throw, and the
		// method then returns false.
		String sql = "INSERT INTO OrderInfo (OrderID, OrderCode, CheckCode, UserID, OrderContent, UserName, MobilePhone, DispatchID," +
						 " TrainNumberID, TrainNumberName, TeamID, BodyID, TrainUserID, JobNumber, CoachID, CoachName, SeatCode, "+
						 " OrderState, MealType, IsGet, IsEnd, IsClose, CloseReason, CloseTime, IsSign, SignTime, OrderPrice, OrderTime, ArrivedUserName) " + 
						 " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderDao addOne-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public boolean deleteAll() {
		String sql = "delete from OrderInfo";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			// Empties OrderInfo but keeps the table, and returns true even when there were no rows
			// to delete.
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderDao deleteAll-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public Map<String, Object> getModel(String OrderID) {
		String sql = "select * from OrderInfo where OrderID = ? ";
		
		Map<String, Object> models = new HashMap<String, Object>();;
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// String.valueOf on a null OrderID yields the text "null", so a null id searches for
			// that literal and normally gets an empty map.
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(OrderID) });
			
			int colums = cursor.getColumnCount();
			// If several rows share the OrderID, each later row overwrites the same keys and the
			// last row read wins; no match leaves the map empty.
			while (cursor.moveToNext()) {
			    for (int j = 0; j < colums; j++) {
			        String cols_name = cursor.getColumnName(j);
			        String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
			        // Every value is read as text, so SQL NULL becomes "" and numbers become
			        // strings, e.g. a NULL CloseReason is stored as "" and an OrderPrice of 12.5
			        // as "12.5".
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----OrderDao getModel-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return models;
	}

	@Override
	public List<Map<String, Object>> getAllModelList() {
		// DESC puts the largest OrderTime first, by SQLite's comparison of the stored values; text
		// values compare character by character.
		String sql = "select * from OrderInfo Order By OrderTime DESC";

		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, null);
			
			int colums = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				Map<String, Object> models = new HashMap<String, Object>();
			    for (int j = 0; j < colums; j++) {
			        String cols_name = cursor.getColumnName(j);
			        String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			    
			    // One new map per row, so rows never share keys; if reading fails partway, the
			    // rows collected so far are still returned.
			    results.add(models);
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----OrderDao getAllModelList-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return results;
	}
}
