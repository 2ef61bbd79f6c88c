/*
 * Defines the local SQLite schema used by the DAO classes and opens the database file through
 * Android's SQLiteOpenHelper. When a DAO first asks for a database and the file is missing,
 * onCreate runs and builds ten tables, one private method each. The DAOs read and write these
 * tables by column name, so their insert and select lists must keep matching the columns defined
 * here. deleteDatabase removes the file, so the next open rebuilds every table empty.
 */
package com.telrimex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 
 * @function 自动创建数据库
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Shared by all instances; deleteDatabase uses this same name, so changing it here keeps both
	 * in step.
	 */
	private static String db_name = "pt.db";
	/**
	 * Passed to SQLiteOpenHelper as the schema version; raising it above the stored version makes
	 * the framework call onUpgrade instead of onCreate.
	 */
	private static int version = 1;

	public DBHelper(Context context) {
		super(context, db_name, null, version);
	}

	/**
	 * 初始化本地数据库，比如创建某些数据表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建数据表
		createTransportTable(db);
		// Each creator issues a plain CREATE TABLE without IF NOT EXISTS, which works because
		// onCreate only runs for a database file that does not exist yet. The tables have no
		// foreign keys, so their creation order does not matter.
		createNewsInfoTable(db);
		createPassengerWordsTable(db);
		createLocationInfoTable(db);
		createGoodsTable(db);
		createOrderTable(db);
		createOrderGoodsTable(db);
		createOrderGoodsReplyTable(db);
		createTrainUserSaleTable(db);
		createQRCodeInfoTable(db);
	}

	/**
	 * 当进行本地数据库升级时
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Deletes the whole database file through the Context, discarding every table's rows; the next
	 * helper open recreates the schema via onCreate. It is static, so no helper instance is
	 * needed.
	 */
	public static void deleteDatabase(Context context) {
		context.deleteDatabase(db_name);
	}

	/**
	 * SQLite does not enforce the lengths in char and nvarchar and gives these columns text
	 * affinity. The last column is appended without a comma before the closing parenthesis, so a
	 * column added at the end needs a comma on the line before it.
	 */
	private void createTransportTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [Transport] ( ");
		sql.append("[TransportID] char(36), ");
		sql.append("[TransportName] nvarchar(50), ");
		sql.append("[TitleImage] nvarchar(50), ");
		sql.append("[OtherImages] nvarchar(2000), ");
		sql.append("[InfoContent] nvarchar(4000), ");
		sql.append("[UpdateTime] nvarchar(50) ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * TypeID, ThisTop and IsRead are integers, while BeginTime and EndTime are text, so any
	 * comparison on those times is by string.
	 */
	private void createNewsInfoTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [NewsInfo] ( ");
		sql.append("[InfoID] char(36), ");
		sql.append("[TypeID] integer, ");
		sql.append("[InfoName] nvarchar(50), ");
		sql.append("[TitleImage] nvarchar(50), ");
		sql.append("[OtherImages] nvarchar(2000), ");
		sql.append("[InfoContent] nvarchar(4000), ");
		sql.append("[ThisTop] integer, ");
		sql.append("[BeginTime] nvarchar(50), ");
		sql.append("[EndTime] nvarchar(50), ");
		sql.append("[IsRead] integer ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	private void createPassengerWordsTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [PassengerWords] ( ");
		sql.append("[ID] char(36), ");
		sql.append("[WholePraise] integer, ");
		sql.append("[AppraiseContent] nvarchar(500), ");
		sql.append("[CreateTime] nvarchar(50) ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * LocationInfo is the only table here with a key: ID is an autoincrementing integer primary
	 * key, so inserts may omit it. SQLite assigns increasing values that are not reused after
	 * deletion.
	 */
	private void createLocationInfoTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [LocationInfo] ( ");
		sql.append("[ID] integer primary key autoincrement, ");
		sql.append("[UserID] char(36), ");
		sql.append("[LocType] integer, ");
		sql.append("[LocTime] nvarchar(50), ");
		// numeric columns take NUMERIC affinity, so SQLite stores each coordinate or speed as an
		// integer or real depending on its value.
		sql.append("[Longitude] numeric, ");
		sql.append("[Latitude] numeric, ");
		sql.append("[HasRadius] integer, ");
		sql.append("[Radius] numeric, ");
		sql.append("[Speed] numeric, ");
		sql.append("[SatelliteNumber] integer, ");
		sql.append("[AddrStr] nvarchar(128), ");
		sql.append("[HasPoi] integer, ");
		sql.append("[Poi] nvarchar(256), ");
		sql.append("[Direction] numeric ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * Goods has no primary key or unique constraint, so inserting the same GoodsID twice keeps
	 * both rows.
	 */
	private void createGoodsTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [Goods] ( ");
		sql.append("[GoodsID] char(36), ");
		sql.append("[RegionID] integer, ");
		sql.append("[SaleID] integer, ");
		sql.append("[TypeID] integer, ");
		sql.append("[TypeName] nvarchar(50), ");
		sql.append("[GoodsName] nvarchar(50), ");
		sql.append("[TitleImage] nvarchar(50), ");
		sql.append("[OtherImages] nvarchar(2000), ");
		sql.append("[InfoContent] nvarchar(4000), ");
		sql.append("[BuyNotice] nvarchar(4000), ");
		sql.append("[GoodsPrice] numeric, ");
		sql.append("[DiscountPrice]\tnumeric, ");
		sql.append("[TotalNumber] integer, ");
		sql.append("[StockNumber] integer, ");
		sql.append("[SaleNumber] integer, ");
		sql.append("[PraiseRate] numeric, ");
		sql.append("[GoodsStar] integer, ");
		sql.append("[LoveCount] integer, ");
		sql.append("[ReplyCount] integer, ");
		sql.append("[Recommend] integer, ");
		sql.append("[ThisTop] integer ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	private void createOrderTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [OrderInfo] ( ");
		sql.append("[OrderID] char(36), ");
		sql.append("[OrderCode] varchar(50), ");
		sql.append("[CheckCode] nvarchar(10), ");
		sql.append("[UserID] char(36), ");
		sql.append("[OrderContent] nvarchar(500), ");
		sql.append("[UserName] nvarchar(50), ");
		sql.append("[MobilePhone] nvarchar(50), ");
		sql.append("[DispatchID] char(36), ");
		sql.append("[TrainNumberID] char(36), ");
		sql.append("[TrainNumberName] nvarchar(50), ");
		sql.append("[TeamID] char(36), ");
		sql.append("[BodyID] char(36), ");
		sql.append("[TrainUserID] char(36), ");
		sql.append("[JobNumber] nvarchar(50), ");
		sql.append("[CoachID] char(36), ");
		sql.append("[CoachName] nvarchar(50), ");
		sql.append("[SeatCode] nvarchar(50), ");
		sql.append("[OrderState] integer, ");
		sql.append("[MealType] integer, ");
		sql.append("[IsGet] integer, ");
		sql.append("[IsEnd] integer, ");
		sql.append("[IsClose] integer, ");
		sql.append("[CloseReason] nvarchar(200), ");
		sql.append("[CloseTime] nvarchar(50), ");
		sql.append("[IsSign] integer, ");
		sql.append("[SignTime] nvarchar(50), ");
		sql.append("[OrderPrice] numeric, ");
		sql.append("[OrderTime] nvarchar(50), ");
		sql.append("[ArrivedUserName] nvarchar(50) ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * OrderGoods links orders and goods only through the OrderID and GoodsID text values. No
	 * foreign key ties them to OrderInfo or Goods, so deleting an order leaves its lines in place.
	 */
	private void createOrderGoodsTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [OrderGoods] ( ");
		sql.append("[OrderID] char(36), ");
		sql.append("[GoodsID] char(36), ");
		sql.append("[TypeID] integer, ");
		sql.append("[TypeName] nvarchar(50), ");
		sql.append("[GoodsName] nvarchar(50), ");
		sql.append("[TitleImage] nvarchar(50), ");
		sql.append("[BuyPrice] numeric, ");
		sql.append("[GoodsNumber] integer ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	private void createOrderGoodsReplyTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [OrderGoodsReply] ( ");
		sql.append("[ReplyID] char(36), ");
		sql.append("[OrderID] char(36), ");
		sql.append("[GoodsID] char(36), ");
		sql.append("[UserID] char(36), ");
		sql.append("[ReplyContent] nvarchar(500), ");
		sql.append("[Praise] integer, ");
		sql.append("[CreateTime] nvarchar(50) ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * Column names and order here match the insert and select lists in TrainUserSaleDao.
	 */
	private void createTrainUserSaleTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [TrainUserSale] ( ");
		sql.append("[UserID] char(36), ");
		sql.append("[JobNumber] nvarchar(50), ");
		sql.append("[UserName] nvarchar(50), ");
		sql.append("[DispatchID] char(36), ");
		sql.append("[TrainNumberID] char(36), ");
		sql.append("[TrainNumberName] nvarchar(50), ");
		sql.append("[TeamID] char(36), ");
		sql.append("[BodyID] char(36), ");
		sql.append("[CoachID] char(36), ");
		sql.append("[CoachCode] nvarchar(50) ");
		sql.append(");");
		db.execSQL(sql.toString());
	}
	
	/**
	 * QRCodeInfo holds only a code and its creation time as text; QRCodeDao reads CreateTime back
	 * and substitutes a fixed date when it is null.
	 */
	private void createQRCodeInfoTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE [QRCodeInfo] ( ");
		sql.append("[QRCode] nvarchar(50), ");
		sql.append("[CreateTime] nvarchar(50) ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

}
