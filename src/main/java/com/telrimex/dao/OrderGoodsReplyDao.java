/*
 * Stores reviews of ordered goods in the OrderGoodsReply table and reads them back. Reads select
 * by order id alone or by order and goods together. Writes take either a list of model objects in
 * one transaction or a 7-value argument array for one row. Each method opens and closes its own
 * database through the helper. Every value read is returned as text, with NULL as "". Exceptions
 * are caught, printed, and turned into false or an empty result.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.IOrderGoodsReplyDao;
import com.telrimex.model.OrderGoodsReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单货品评价 数据操作类
 */
public class OrderGoodsReplyDao implements IOrderGoodsReplyDao {

	private DBHelper helper = null;
	
	public OrderGoodsReplyDao(Context context){
		helper = new DBHelper(context);
	}
	
//	在一个事务中保存订单货品评价列表
	@Override
	public boolean addList(List<OrderGoodsReply> list) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// A failed insert throws, skipping setTransactionSuccessful, so endTransaction
				// discards the rows already inserted and the method returns false; an empty list
				// commits nothing and returns true.
				db.insertOrThrow("OrderGoodsReply", null, list.get(i).toContentValues());
			}
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderGoodsReplyDao addList-->" + ex.getMessage());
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
		// args must hold 7 values in the order ReplyID, OrderID, GoodsID, UserID, ReplyContent,
		// Praise, CreateTime.
		String sql = "INSERT INTO OrderGoodsReply (ReplyID, OrderID, GoodsID, UserID, ReplyContent, Praise, CreateTime) " + 
						" values (?,?,?,?,?,?,?)";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderGoodsReplyDao addOne-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public boolean deleteAll() {
		String sql = "delete from OrderGoodsReply";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			// Removes every review row; the table itself remains.
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderGoodsReplyDao deleteAll-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	@Override
	public Map<String, Object> getModelByOrder(String OrderID, String GoodsID) {
		String sql = "select ReplyID, OrderID, GoodsID, UserID, ReplyContent, Praise, CreateTime from OrderGoodsReply ";
		sql += "where OrderID = ? ";
		// A row matches only when both OrderID and GoodsID are equal; a null argument becomes the
		// text "null".
		sql += "and GoodsID = ? ";
		
		Map<String, Object> models = new HashMap<String, Object>();;
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(OrderID), String.valueOf(GoodsID) });
			
			int colums = cursor.getColumnCount();
			// All matching rows write into the same map, so with two reviews for one goods line
			// the second row's values replace the first's; no match gives an empty map.
			while (cursor.moveToNext()) {
			    for (int j = 0; j < colums; j++) {
			        String cols_name = cursor.getColumnName(j);
			        String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
			        // NULL becomes "", e.g. a missing ReplyContent is returned as "" rather than
			        // null.
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----OrderGoodsReplyDao getModelByOrder-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return models;
	}
	
	@Override
	public List<Map<String, Object>> getModelListByOrderID(String OrderID) {
		String sql = "select ReplyID, OrderID, GoodsID, UserID, ReplyContent, Praise, CreateTime from OrderGoodsReply ";
		sql += "where OrderID = ? ";

		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(OrderID) });
			
			int colums = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				// Unlike getModelByOrder, each review row gets its own map, so a list of all
				// reviews for the order is returned, in no guaranteed order.
				Map<String, Object> models = new HashMap<String, Object>();
			    for (int j = 0; j < colums; j++) {
			        String cols_name = cursor.getColumnName(j);
			        String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			    
			    results.add(models);
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----OrderGoodsReplyDao getModelListByOrderID-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return results;
	}
}
