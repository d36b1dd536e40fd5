/*
 * Defines the schema of a local SQLite cache file and builds or rebuilds it through the
 * SQLiteOpenHelper lifecycle. Each public table name constant pairs with a private CREATE
 * statement. On the first open of a new file, onCreate runs all twelve statements; onUpgrade drops
 * the same twelve tables and calls onCreate again. Callers reach the tables through the public
 * name constants, and every table keys its rows by the shared _ID column.
 */
package com.telvafen.youxuntianxiaapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpneHelper extends SQLiteOpenHelper {

	/**
	 * Column name for the autoincrement integer primary key that every table in this schema starts
	 * with.
	 */
	public static final String _ID = "_id";

// scan表
	public static final String SCAN_TABLE = "scan";
	/**
	 * Every data column in this schema is declared VARCHAR, which gives SQLite text affinity, so
	 * numbers are stored and sorted as text: for example "10" orders before "9".
	 */
	private static final String CREATE_TABLE = "create table " + SCAN_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "scanid VARCHAR, subject VARCHAR, url VARCHAR, addtype VARCHAR, addtime VARCHAR, self VARCHAR)";

	// 游戏表
	public static final String GAME_LIST_TABLE = "game";
	/**
	 * The game, hot, grade, MineCollectGameActivity and MineIPlayedActivity tables share this
	 * exact column list, so one row layout fits any of them; a column added to one must be added
	 * to the others to keep that true.
	 */
	private static final String GAME_LIST = "create table " + GAME_LIST_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "gameid VARCHAR, gametypeid VARCHAR, cover VARCHAR, banner VARCHAR, images VARCHAR, " +
			"images_app VARCHAR, bigrecommend_images VARCHAR, smallrecommend_images VARCHAR, slideimages_app VARCHAR, " +
			"grade VARCHAR, info VARCHAR, description VARCHAR, recommend VARCHAR, " +
			"subject VARCHAR, icon VARCHAR, playnum VARCHAR, gametypename VARCHAR, gametypeicon VARCHAR, collectid VARCHAR)";

	// 热门表
	public static final String HOT_GAME_TABLE = "hot";
	private static final String HOT_GAME_LIST = "create table " + HOT_GAME_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "gameid VARCHAR, gametypeid VARCHAR, cover VARCHAR, banner VARCHAR, images VARCHAR, " +
			"images_app VARCHAR, bigrecommend_images VARCHAR, smallrecommend_images VARCHAR, slideimages_app VARCHAR, " +
			"grade VARCHAR, info VARCHAR, description VARCHAR, recommend VARCHAR, " +
			"subject VARCHAR, icon VARCHAR, playnum VARCHAR, gametypename VARCHAR, gametypeicon VARCHAR, collectid VARCHAR)";


	// grade表
	public static final String GRADE_GAME_TABLE = "grade";
	private static final String GRADE_GAME_LIST = "create table " + GRADE_GAME_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "gameid VARCHAR, gametypeid VARCHAR, cover VARCHAR, banner VARCHAR, images VARCHAR, " +
			"images_app VARCHAR, bigrecommend_images VARCHAR, smallrecommend_images VARCHAR, slideimages_app VARCHAR, " +
			"grade VARCHAR, info VARCHAR, description VARCHAR, recommend VARCHAR, " +
			"subject VARCHAR, icon VARCHAR, playnum VARCHAR, gametypename VARCHAR, gametypeicon VARCHAR, collectid VARCHAR)";

	// 收藏游戏表
	public static final String COLLECT_GAME_TABLE = "MineCollectGameActivity";
	private static final String COLLECT_GAME_LIST = "create table " + COLLECT_GAME_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "gameid VARCHAR, gametypeid VARCHAR, cover VARCHAR, banner VARCHAR, images VARCHAR, " +
			"images_app VARCHAR, bigrecommend_images VARCHAR, smallrecommend_images VARCHAR, slideimages_app VARCHAR, " +
			"grade VARCHAR, info VARCHAR, description VARCHAR, recommend VARCHAR, " +
			"subject VARCHAR, icon VARCHAR, playnum VARCHAR, gametypename VARCHAR, gametypeicon VARCHAR, collectid VARCHAR)";

	// 我玩过的游戏表
	public static final String I_PLAYED_TABLE = "MineIPlayedActivity";
	private static final String I_PLAYED_LIST = "create table " + I_PLAYED_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "gameid VARCHAR, gametypeid VARCHAR, cover VARCHAR, banner VARCHAR, images VARCHAR, " +
			"images_app VARCHAR, bigrecommend_images VARCHAR, smallrecommend_images VARCHAR, slideimages_app VARCHAR, " +
			"grade VARCHAR, info VARCHAR, description VARCHAR, recommend VARCHAR, " +
			"subject VARCHAR, icon VARCHAR, playnum VARCHAR, gametypename VARCHAR, gametypeicon VARCHAR, collectid VARCHAR)";


//	资讯列表表
	public static final String INFOMATION_LIST_TABLE = "InfomationList";
	/**
	 * InfomationList and the Liu, Qi and Wu tables share one column list, so the same row layout
	 * goes into any of the four.
	 */
	private static final String INFOMATION_LIST = "create table " + INFOMATION_LIST_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "informationid VARCHAR, author VARCHAR, subject VARCHAR, addtime VARCHAR, informationtypeid VARCHAR, " +
			"cover VARCHAR, informationtypename VARCHAR, gamesubject VARCHAR, description VARCHAR)";
	public static final String INFOMATION_LIST_LIU_TABLE = "InfomationListLiu";
	private static final String INFOMATION_LIST_LIU = "create table " + INFOMATION_LIST_LIU_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "informationid VARCHAR, author VARCHAR, subject VARCHAR, addtime VARCHAR, informationtypeid VARCHAR, " +
			"cover VARCHAR, informationtypename VARCHAR, gamesubject VARCHAR, description VARCHAR)";
	public static final String INFOMATION_LIST_QI_TABLE = "InfomationListQi";
	private static final String INFOMATION_LIST_QI = "create table " + INFOMATION_LIST_QI_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "informationid VARCHAR, author VARCHAR, subject VARCHAR, addtime VARCHAR, informationtypeid VARCHAR, " +
			"cover VARCHAR, informationtypename VARCHAR, gamesubject VARCHAR, description VARCHAR)";
	public static final String INFOMATION_LIST_WU_TABLE = "InfomationListWu";
	private static final String INFOMATION_LIST_WU = "create table " + INFOMATION_LIST_WU_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "informationid VARCHAR, author VARCHAR, subject VARCHAR, addtime VARCHAR, informationtypeid VARCHAR, " +
			"cover VARCHAR, informationtypename VARCHAR, gamesubject VARCHAR, description VARCHAR)";


	public static final String GET_INFO_TABLE = "GetInfo";
	private static final String GET_INFO = "create table " + GET_INFO_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "username VARCHAR, nickname VARCHAR, phone VARCHAR, icon VARCHAR, realname VARCHAR," +
			" card VARCHAR, extern VARCHAR, logintypelimit VARCHAR)";


	/**
	 * Columns match, name for name, the eleven scalar fields of NewGameTypeBean, though here
	 * grade, playnum, isget and the ids are stored as text.
	 */
	public static final String GAME_TYPE_LIST_TABLE = "GetTypeList";
	private static final String GAME_TYPE_LIST = "create table " + GAME_TYPE_LIST_TABLE
			+ " ( " + _ID + " Integer primary key autoincrement, "
			+ "giftbagtypeid VARCHAR, gameid VARCHAR, name VARCHAR, subject VARCHAR, icon VARCHAR," +
			" grade VARCHAR, playnum VARCHAR, gametypeid VARCHAR, gametypename VARCHAR, content VARCHAR, isget VARCHAR)";

	/**
	 * Raising this number makes the next open call onUpgrade, which wipes every table; lowering it
	 * falls to SQLiteOpenHelper's default onDowngrade, which throws.
	 */
	private static final int VERSION = 1;
	private static final String DB_NAME = "gameScan.db";


	/**
	 * Only records the file name and version; the file is opened, and onCreate or onUpgrade run,
	 * on the first getReadableDatabase or getWritableDatabase call.
	 */
	public DBOpneHelper(Context context){
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Plain create table without IF NOT EXISTS, so these statements fail on a file that
		// already has the tables; that is why onUpgrade drops them first.
		db.execSQL(CREATE_TABLE);// 创建scan表

		db.execSQL(GAME_LIST);
		db.execSQL(HOT_GAME_LIST);
		db.execSQL(GRADE_GAME_LIST);
		db.execSQL(I_PLAYED_LIST);
		db.execSQL(COLLECT_GAME_LIST);

		db.execSQL(INFOMATION_LIST);// 创建InfomationList表
		db.execSQL(INFOMATION_LIST_LIU);// 创建InfomationListLiu表
		db.execSQL(INFOMATION_LIST_QI);// 创建InfomationListQi表
		db.execSQL(INFOMATION_LIST_WU);// 创建InfomationListWu表

		db.execSQL(GET_INFO);// 创建GetInfo表
		db.execSQL(GAME_TYPE_LIST);// 创建GetTypeList表
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Ignores oldVersion and newVersion and discards all cached rows rather than migrating
		// them; a table created in onCreate but missing from this drop list would make the
		// following onCreate fail with a table-exists error.
		db.execSQL("DROP TABLE IF EXISTS "+SCAN_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+GAME_LIST_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+HOT_GAME_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+GRADE_GAME_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+I_PLAYED_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+COLLECT_GAME_TABLE);

		db.execSQL("DROP TABLE IF EXISTS "+INFOMATION_LIST_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+INFOMATION_LIST_LIU_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+INFOMATION_LIST_QI_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+INFOMATION_LIST_WU_TABLE);

		db.execSQL("DROP TABLE IF EXISTS "+GET_INFO_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+GAME_TYPE_LIST_TABLE);
		// IF EXISTS above lets each drop succeed even when a table was never created, so the
		// rebuild here starts with none of the twelve tables present.
		onCreate(db);
	}

}
