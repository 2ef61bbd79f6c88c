/*
 * Keeps passenger comments in the PassengerWords table, with the four columns ID, WholePraise,
 * AppraiseContent and CreateTime. Batches are written in one transaction and single rows from a
 * 4-value argument array. Reads fetch one comment by ID or all comments, ordered on CreateTime.
 * Every method opens and closes its own database through the helper. Errors are printed and
 * reported as false, an empty map or an empty list.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.IPassengerWordsDao;
import com.telrimex.model.PassengerWords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘客留言 数据操作类
 */
public class PassengerWordsDao implements IPassengerWordsDao {

	private DBHelper helper = null;
	
	public PassengerWordsDao(Context context){
		// Each DAO holds its own helper; no database handle is kept between calls.
		helper = new DBHelper(context);
	}
	
//	在一个事务中保存乘客留言列表
	@Override
	public boolean addList(List<PassengerWords> list) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// The first insert that throws aborts the loop, and endTransaction then rolls back
				// all rows of the list because setTransactionSuccessful never ran; an empty list
				// returns true with nothing written.
				db.insertOrThrow("PassengerWords", null, list.get(i).toContentValues());
			}
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception ex) {
			System.out.println("----PassengerWordsDao addList-->" + ex.getMessage());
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
		// args must hold 4 values in the order ID, WholePraise, AppraiseContent, CreateTime; any
		// other count makes execSQL throw and the method return false.
		String sql = "INSERT INTO PassengerWords (ID, WholePraise, AppraiseContent, CreateTime) " + 
						" values (?,?,?,?)";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			result = true;
		} catch (Exception ex) {
			System.out.println("----PassengerWordsDao addOne-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public boolean deleteAll() {
		String sql = "delete from PassengerWords";

		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			// Deletes every comment and returns true even when the table was already empty.
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			System.out.println("----PassengerWordsDao deleteAll-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	@Override
	public Map<String, Object> getModel(String ID) {
		String sql = "select ID, WholePraise, AppraiseContent, CreateTime from PassengerWords where ID = ? ";
		
		Map<String, Object> models = new HashMap<String, Object>();;
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// A null ID is bound as the text "null", which normally matches nothing and leaves the
			// map empty.
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(ID) });
			
			int colums = cursor.getColumnCount();
			// If more than one row has the ID, later rows overwrite the same four keys, so the
			// last row read is what is returned.
			while (cursor.moveToNext()) {
			    for (int j = 0; j < colums; j++) {
			        String cols_name = cursor.getColumnName(j);
			        String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----PassengerWordsDao getModel-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return models;
	}
	
	@Override
	public List<Map<String, Object>> getModelList() {
		// Newest-first ordering holds only if CreateTime values compare chronologically under
		// SQLite's rules; text values compare character by character.
		String sql = "select ID, WholePraise, AppraiseContent, CreateTime from PassengerWords Order By CreateTime DESC";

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
			        // NULL becomes "", and WholePraise and CreateTime are returned as strings like
			        // every other column.
			        if (cols_value == null) {
			            cols_value = "";
			        }
			        models.put(cols_name, cols_value);
			    }
			    
			    // The list keeps the query's CreateTime order; rows read before any failure are
			    // still returned.
			    results.add(models);
			}
			cursor.close();
		} catch (Exception ex) {
			System.out.println("----PassengerWordsDao getModelList-->" + ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}	
		return results;
	}
}
