/*
 * Keeps a local SQLite copy of goods records in the Goods table, with bulk or single inserts, a
 * full wipe, and reads by GoodsID, SaleID, TypeID or a name search. Every method gets its own
 * database handle from the shared DBHelper and closes it in finally, so calls are independent and
 * need no order. Writes report success as a boolean. Reads turn each row into a map from column
 * name to its text value, with SQL NULL stored as an empty string. Exceptions are caught and
 * printed, never thrown to the caller, so a failed read looks like an empty result.
 */
package com.telrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrimex.db.DBHelper;
import com.telrimex.idao.IGoodsDao;
import com.telrimex.model.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDao implements IGoodsDao{

	/**
	 * Created once per DAO instance; each method asks it for a database and closes that database
	 * before returning.
	 */
	private DBHelper helper = null;
	
	public GoodsDao(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * Inserts the whole list in one transaction, so either every row is stored or none is.
	 */
	public boolean addList(List<GoodsInfo> mList) {
        SQLiteDatabase db = null;
        boolean flag = false;
 
        try {
        	db = helper.getWritableDatabase();
            // The transaction makes the batch atomic: if insertOrThrow fails on, say, the third
            // item, setTransactionSuccessful is skipped and endTransaction rolls back the first
            // two, so the method returns false.
            db.beginTransaction();
            
            // An empty list commits nothing and still returns true; a null list throws inside the
            // try, is caught, and gives false.
            for(int i=0;i<mList.size();i++){
            	db.insertOrThrow("Goods", null, mList.get(i).toContentValues());
            }
            
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception ex) {
            System.out.println("----GoodsDao addList-->" + ex.getMessage());
        }
        finally{
            // db is null only when opening failed, and then no transaction was begun, so there is
            // nothing to end.
            if(null != db){
            	db.endTransaction();
                db.close();
            }
        }
        return flag;
	}

	/**
	 * objs must hold exactly 21 values in the column order of the INSERT below, GoodsID through
	 * ThisTop; they are bound to the placeholders, not pasted into the SQL.
	 */
	public boolean addOne(Object[] objs) {
		String sql = "INSERT INTO Goods (GoodsID, RegionID, SaleID, TypeID, TypeName, GoodsName, TitleImage, OtherImages, InfoContent, BuyNotice, GoodsPrice, DiscountPrice, TotalNumber, StockNumber, SaleNumber, PraiseRate, GoodsStar, LoveCount, ReplyCount, Recommend, ThisTop) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql, objs);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----GoodsDao addOne-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * Removes every row of Goods; returns false only when opening the database or executing the
	 * statement throws.
	 */
	public boolean deleteAll() {
		String sql = "delete from Goods";
        SQLiteDatabase db = null;
        boolean flag = false;
        
        try {
        	db = helper.getWritableDatabase();
            db.execSQL(sql);
            flag = true;
        } catch (Exception ex) {
            System.out.println("----GoodsDao deleteAll-->" + ex.getMessage());
        }
        finally{
            if(null != db){
                db.close();
            }
        }
        
        return flag;
	}

	/**
	 * Returns the row whose GoodsID matches as a column-name map; no match, or any error, yields
	 * an empty map.
	 */
	public Map<String, Object> getModel(String goodsID) {
		String sql = "select GoodsID, RegionID, SaleID, TypeID, TypeName, GoodsName, TitleImage, OtherImages, InfoContent, BuyNotice, GoodsPrice, DiscountPrice, TotalNumber, StockNumber, SaleNumber, PraiseRate, GoodsStar, LoveCount, ReplyCount, Recommend, ThisTop ";
		sql += "from Goods where GoodsID = ? ";
		
		Map<String, Object> model = new HashMap<String, Object>();
		SQLiteDatabase db = null;
		
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql , new String[]{String.valueOf(goodsID)});
			
			int colums = cursor.getColumnCount();
	        // If several rows share the GoodsID, each later row overwrites the keys written by the
	        // earlier ones, so the map holds the last row read.
	        while (cursor.moveToNext()) {
	        	for (int i = 0; i < colums; i++) {
	        		String cols_name = cursor.getColumnName(i);
	        		// getString returns every column as text, so numeric columns such as
	        		// GoodsPrice come back as strings even though the map's value type is Object.
	        		String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
	        		
					// SQL NULL becomes "" so callers can use the value without a null check.
					if (null == cols_value) {
						cols_value = "";
					}

					model.put(cols_name, cols_value);
				}
	        }
	        cursor.close();
		} catch (Exception ex) {
			System.out.println("----GoodsDao getModel-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return model;
	}

	/**
	 * SaleID is an int, so concatenating it into the SQL yields only a number; rows come
	 * recommended first, then by ThisTop descending, then by name ascending.
	 */
	public List<Map<String, Object>> getModelListBySaleID(int SaleID) {

		String sql = "select GoodsID, RegionID, SaleID, TypeID, TypeName, GoodsName, TitleImage, OtherImages, InfoContent, BuyNotice, GoodsPrice, DiscountPrice, TotalNumber, StockNumber, SaleNumber, PraiseRate, GoodsStar, LoveCount, ReplyCount, Recommend, ThisTop ";
		sql += "from Goods ";
		sql += "where SaleID = "+SaleID+" ";
		sql += "Order By Recommend DESC,ThisTop DESC,GoodsName";
		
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
			System.out.println("----GoodsDao getModelListBySaleID-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return list;
	}

	/**
	 * An empty SearchText lists all goods; otherwise only goods whose GoodsName contains it match,
	 * e.g. "tea" is bound as "%tea%". A null SearchText throws NullPointerException at equals,
	 * before the try, so it reaches the caller.
	 */
	public List<Map<String, Object>> getModelListBySearch(String SearchText) {
		String sql = "select GoodsID, RegionID, SaleID, TypeID, TypeName, GoodsName, TitleImage, OtherImages, InfoContent, BuyNotice, GoodsPrice, DiscountPrice, TotalNumber, StockNumber, SaleNumber, PraiseRate, GoodsStar, LoveCount, ReplyCount, Recommend, ThisTop ";
		// "where 1=1" lets the optional filter always be appended with "and".
		sql += "from Goods where 1=1 ";
		
		// args stays null when there is no filter, which rawQuery accepts because the SQL then has
		// no placeholder.
		String[] args = null;
		if(!SearchText.equals("")){
			sql += "and (GoodsName like ?)";
			args = new String[]{"%"+SearchText+"%"};
		}
		
		sql += "Order By Recommend DESC,ThisTop DESC,GoodsName";
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db = null;
		
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql , args);
			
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
			System.out.println("----GoodsDao getModelListBySearch-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return list;
	}

	/**
	 * Same row mapping and ordering as getModelListBySaleID, filtered on TypeID; a type with no
	 * rows gives an empty list.
	 */
	public List<Map<String, Object>> getModelListByType(int TypeID) {
		String sql = "select GoodsID, RegionID, SaleID, TypeID, TypeName, GoodsName, TitleImage, OtherImages, InfoContent, BuyNotice, GoodsPrice, DiscountPrice, TotalNumber, StockNumber, SaleNumber, PraiseRate, GoodsStar, LoveCount, ReplyCount, Recommend, ThisTop ";
		sql += "from Goods ";
		sql += "where TypeID = "+TypeID+" ";
		sql += "Order By Recommend DESC,ThisTop DESC,GoodsName";
		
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
			System.out.println("----GoodsDao getModelListByType-->" + ex.getMessage());
		}
		finally{
            if(null != db){
                db.close();
            }
        }
		
		return list;
	}
	
}
