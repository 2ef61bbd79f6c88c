/*
 * Stores and reads news items in the NewsInfo table of the local SQLite database reached through
 * DBHelper: batch and single inserts, deletion per type, lookup by InfoID, and lists per type with
 * an optional row limit. Each method opens and closes its own database handle, so calls need no
 * order. Reads map each column name to its text value, with NULL as "". Errors are printed, never
 * thrown, leaving false, an empty map or an empty list.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.INewsInfoDao;
import com.telrimex.model.NewsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsInfoDao implements INewsInfoDao{

	private DBHelper helper = null;
	
	public NewsInfoDao(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * One transaction covers the whole list: a failing insertOrThrow skips
	 * setTransactionSuccessful, so endTransaction rolls back every row already inserted and false
	 * is returned. An empty list commits nothing and returns true.
	 */
	public boolean addList(List<NewsInfo> mList) {
        SQLiteDatabase db = null;
        boolean flag = false;
 
        try {
        	db = helper.getWritableDatabase();
            db.beginTransaction();
            
            // Each NewsInfo supplies its own ContentValues, so its keys decide which columns are
            // written.
            for(int i=0;i<mList.size();i++){
            	db.insertOrThrow("NewsInfo", null, mList.get(i).toContentValues());
            }
            
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception ex) {
            System.out.println("----NewsInfoDao addList-->" + ex.getMessage());
        }
        finally{
            if(null != db){
            	// endTransaction must run before close; it commits only if
            	// setTransactionSuccessful was reached.
            	db.endTransaction();
                db.close();
            }
        }
        return flag;
	}

	/**
	 * objs must hold 10 values in the column order below, InfoID through IsRead, bound to the
	 * placeholders.
	 */
	public boolean addOne(Object[] objs) {
		String sql = "INSERT INTO NewsInfo (InfoID, TypeID, InfoName, TitleImage, OtherImages, InfoContent, ThisTop, BeginTime, EndTime, IsRead) values (?,?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql, objs);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----NewsInfoDao addOne-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * Removes only rows of the given type and leaves other types in place; TypeID is an int, so
	 * the concatenated SQL carries just a number.
	 */
	public boolean deleteByTypeID(int TypeID) {
		String sql = "delete from NewsInfo where TypeID = "+TypeID;
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----NewsInfoDao deleteByTypeID-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * No match or an error returns an empty map; if several rows share the InfoID, later rows
	 * overwrite earlier keys.
	 */
	public Map<String, Object> getModel(String InfoID) {
		String sql = "select InfoID, TypeID, InfoName, TitleImage, OtherImages, InfoContent, ThisTop, BeginTime, EndTime, IsRead ";
		sql += "from NewsInfo where InfoID = ? ";
		
		Map<String, Object> model = new HashMap<String, Object>();
		SQLiteDatabase db = null;
		
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql , new String[]{String.valueOf(InfoID)});
			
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
			System.out.println("----NewsInfoDao getModel-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return model;
	}

	/**
	 * Items with higher ThisTop come first, then the newest by BeginTime; all matching rows are
	 * returned.
	 */
	public List<Map<String, Object>> getModelListByTypeID(int TypeID) {
		String sql = "select InfoID, TypeID, InfoName, TitleImage, OtherImages, InfoContent, ThisTop, BeginTime, EndTime, IsRead ";
		sql += "from NewsInfo where TypeID = "+TypeID+" ";
		sql += "Order By ThisTop DESC, BeginTime DESC";
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db = null;
		
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql , null);
			
			int colums = cursor.getColumnCount();
	        // One map per row, appended in query order, so the list keeps the ORDER BY sequence.
	        while (cursor.moveToNext()) {
	        	Map<String, Object> model = new HashMap<String, Object>();
	        	for (int i = 0; i < colums; i++) {
	        		String cols_name = cursor.getColumnName(i);
	        		String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
	        		
					if (null == cols_value) {
						cols_value = "";
					}

					model.put(cols_name, cols_value);
				}
	        	list.add(model);
	        }
	        cursor.close();
		} catch (Exception ex) {
			System.out.println("----NewsInfoDao getModelListByTypeID-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return list;
	}

	/**
	 * Same query as the one-argument overload, cut by "limit 0,Top": offset 0 and at most Top
	 * rows, e.g. Top = 5 returns the five highest-ranked items. In SQLite a negative limit means
	 * no upper bound.
	 */
	public List<Map<String, Object>> getModelListByTypeID(int TypeID, int Top) {
		String sql = "select InfoID, TypeID, InfoName, TitleImage, OtherImages, InfoContent, ThisTop, BeginTime, EndTime, IsRead ";
		sql += "from NewsInfo where TypeID = "+TypeID+" ";
		sql += "Order By ThisTop DESC, BeginTime DESC limit 0,"+Top;
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db = null;
		
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql , null);
			
			int colums = cursor.getColumnCount();
	        while (cursor.moveToNext()) {
	        	Map<String, Object> model = new HashMap<String, Object>();
	        	for (int i = 0; i < colums; i++) {
	        		String cols_name = cursor.getColumnName(i);
	        		String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
	        		
					if (null == cols_value) {
						cols_value = "";
					}

					model.put(cols_name, cols_value);
				}
	        	list.add(model);
	        }
	        cursor.close();
		} catch (Exception ex) {
			System.out.println("----NewsInfoDao getModelListByTypeID-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return list;
	}
	
}
