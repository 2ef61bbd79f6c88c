/*
 * Stores the goods lines of orders in the OrderGoods table and reads them back, one map per line,
 * by order id. Batches go in as a single transaction of model objects, and single rows as an
 * 8-value argument array. Every method opens and closes its own database through the helper.
 * Errors are printed to standard output and come back as false or an empty list.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.IOrderGoodsDao;
import com.telrimex.model.OrderGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单货品 数据操作类
 */
public class OrderGoodsDao implements IOrderGoodsDao {

	private DBHelper helper = null;
	
	public OrderGoodsDao(Context context){
		helper = new DBHelper(context);
	}
	
//	在一个事务中保存订单货品列表
	@Override
	public boolean addList(List<OrderGoods> list) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// A throwing insert skips setTransactionSuccessful, so endTransaction rolls back
				// every row of the batch; an empty list commits nothing and still returns true,
				// and a null list fails on size() and returns false.
				db.insertOrThrow("OrderGoods", null, list.get(i).toContentValues());
			}
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderGoodsDao addList-->" + ex.getMessage());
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
		// args must hold 8 values in the order OrderID, GoodsID, TypeID, TypeName, GoodsName,
		// TitleImage, BuyPrice, GoodsNumber.
		String sql = "INSERT INTO OrderGoods (OrderID, GoodsID, TypeID, TypeName, GoodsName, TitleImage, BuyPrice, GoodsNumber) " + 
						" values (?,?,?,?,?,?,?,?)";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderGoodsDao addOne-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public boolean deleteAll() {
		String sql = "delete from OrderGoods";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----OrderGoodsDao deleteAll-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	@Override
	public List<Map<String, Object>> getModelListByOrderID(String OrderID) {
		// With no ORDER BY, SQLite does not guarantee the order of the goods rows returned for an
		// order.
		String sql = "select OrderID, GoodsID, TypeID, TypeName, GoodsName, TitleImage, BuyPrice, GoodsNumber from OrderGoods ";
		sql += "where OrderID = ? ";


		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// A null OrderID is bound as the text "null".
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(OrderID) });
			
			int colums = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				Map<String, Object> models = new HashMap<String, Object>();
			    for (int j = 0; j < colums; j++) {
			        String cols_name = cursor.getColumnName(j);
			        String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
			        // NULL columns become "", and all values, including BuyPrice and GoodsNumber,
			        // come back as strings.
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			    
			    results.add(models);
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----OrderGoodsDao getModelListByOrderID-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return results;
	}
}
