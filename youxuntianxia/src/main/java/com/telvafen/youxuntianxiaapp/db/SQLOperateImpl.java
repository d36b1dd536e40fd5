/*
 * Caches data for several screens in SQLite tables, all reached through one helper built in the
 * constructor. Each add method copies a bean's getters into ContentValues under column names and
 * inserts one row. Each delete method clears rows, and each find method reads rows back, turning
 * numeric columns from strings into the bean's int or double setters. Several methods take a
 * pageIndex string that picks one of several tables with the same columns, so add, delete and find
 * must be given the same key to work on the same table. A find returns data only after a matching
 * add; the code here does no duplicate check, so every add call inserts a new row.
 */
package com.telvafen.youxuntianxiaapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.bean.GameScanBean;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.bean.GetInfoBean;
import com.telvafen.youxuntianxiaapp.bean.InfomationListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: Dao的实现类，实现我们定义的操作。
 */
public class SQLOperateImpl implements SQLOperate {
	/**
	 * One helper per instance; every method asks it for a database and none of them closes the
	 * database. Each query closes its cursor once its rows are read.
	 */
	private DBOpneHelper dbOpenHelper;

	//游戏开服
	public SQLOperateImpl(Context context) {
		// The context goes straight to the helper and is not kept in this class; every method
		// below gets its database from this one helper.
		dbOpenHelper = new DBOpneHelper(context);
	}

	/**
	 * 添加开服
	 */
	@Override
	public void add(GameScanBean.ResponseBean persons) {
		//得到SQLiteDatabase对象
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		//ContentValues相当于一个map
		ContentValues values = new ContentValues();
		// These keys are the column names that find and findById read back with getColumnIndex, so
		// renaming a key here means renaming it there too.
		values.put("scanid",persons.getScanid());
		values.put("subject",persons.getSubject());
		values.put("url",persons.getUrl());
		values.put("addtype",persons.getAddtype());
		values.put("addtime",persons.getAddtime());
		// All six columns are put, so each inserted row is complete for find, which parses scanid,
		// addtype and self as integers.
		values.put("self",persons.getSelf());
		//底层会转成一条sql语句然后执行
		db.insert("scan",null,values);
	}

	/**
	 * 根据url删除开服
	 */
	@Override
	public void delete(String url) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// The url is bound as a selection argument rather than joined into the SQL, and every scan
		// row whose url equals it is removed, not just the first.
		db.delete("scan", "url=?", new String[]{url});
	}

	/**
	 * 更新开服
	 */
	@Override
	public void updata(GameScanBean.ResponseBean persons) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("scanid",persons.getScanid());
		values.put("subject",persons.getSubject());
		values.put("url",persons.getUrl());
		values.put("addtype",persons.getAddtype());
		values.put("addtime",persons.getAddtime());
		values.put("self",persons.getSelf());
		// Rows are matched by scanid, and the +"" turns the number into the string that whereArgs
		// needs; for example scanid 12 becomes {"12"}. If no row has that scanid nothing changes,
		// because update never inserts.
		db.update("scan",values, "scanid=?", new String[]{persons.getScanid()+""});
	}

	/**
	 * 查询开服
	 */
	@Override
	public List<GameScanBean.ResponseBean> find() {
		// Stays null only if the query gives no cursor; an empty table gives an empty list
		// instead.
		List<GameScanBean.ResponseBean> persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		//query执行sql语句
		Cursor cursor = db.query("scan",null, null, null, null, null, null);
		if (cursor != null) {
			persons = new ArrayList<GameScanBean.ResponseBean>();
			//移到下一条记录
			while (cursor.moveToNext()) {
				GameScanBean.ResponseBean bean = new GameScanBean.ResponseBean();
				// Every column is read as a string and parsed below, so a stored NULL in scanid,
				// addtype or self reaches Integer.parseInt as null and throws
				// NumberFormatException.
				String scanid = cursor.getString(cursor.getColumnIndex("scanid"));
				String subject = cursor.getString(cursor.getColumnIndex("subject"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				String addtype = cursor.getString(cursor.getColumnIndex("addtype"));
				String addtime = cursor.getString(cursor.getColumnIndex("addtime"));
				String self = cursor.getString(cursor.getColumnIndex("self"));
				// The text is converted back to int; for example a stored "12" becomes scanid 12.
				bean.setScanid(Integer.parseInt(scanid));
				bean.setSubject(subject);
				bean.setUrl(url);
				bean.setAddtype(Integer.parseInt(addtype));
				bean.setAddtime(addtime);
				bean.setSelf(Integer.parseInt(self));
				persons.add(bean);//放到list里面
			}
			// Closed only after the loop has read every row, and only when a cursor exists.
			cursor.close();
		}
		return persons;
	}

	/**
	 * 根据id查询开服
	 */
	@Override
	public GameScanBean.ResponseBean findById(String id) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// The id string is bound to scanid=?, so the caller passes the id as text, for example
		// "12".
		Cursor cursor = db.query("scan", null, "scanid=?",new String[]{id} , null, null, null);
		GameScanBean.ResponseBean bean = null;
		if (cursor != null) {
			// Only the first matching row is read; further rows with the same scanid are ignored,
			// and when none match the bean stays null and null is returned.
			if(cursor.moveToFirst()) {

				bean = new GameScanBean.ResponseBean();
				String scanid = cursor.getString(cursor.getColumnIndex("scanid"));
				String subject = cursor.getString(cursor.getColumnIndex("subject"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				String addtype = cursor.getString(cursor.getColumnIndex("addtype"));
				String addtime = cursor.getString(cursor.getColumnIndex("addtime"));
				String self = cursor.getString(cursor.getColumnIndex("self"));
				bean.setScanid(Integer.parseInt(scanid));
				bean.setSubject(subject);
				bean.setUrl(url);
				bean.setAddtype(Integer.parseInt(addtype));
				bean.setAddtime(addtime);
				bean.setSelf(Integer.parseInt(self));

			}
			cursor.close();
		}
		return bean;
	}

	//游戏列表

	/**
	 * 按类型添加游戏列表
	 */
	@Override
	public void addGameList(GameListBean.ResponseBean persons, String pageIndex) {
		// Copies all nineteen columns; pageIndex below decides only the table, not the content.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("gameid",persons.getGameid());
		values.put("gametypeid",persons.getGametypeid());
		values.put("cover",persons.getCover());
		values.put("banner",persons.getBanner());
		values.put("images",persons.getImages());
		values.put("images_app",persons.getImages_app());
		values.put("bigrecommend_images",persons.getBigrecommend_images());
		values.put("smallrecommend_images",persons.getSmallrecommend_images());
		values.put("slideimages_app",persons.getSlideimages_app());
		values.put("grade",persons.getGrade());
		values.put("info",persons.getInfo());
		values.put("description",persons.getDescription());
		values.put("recommend",persons.getRecommend());
		values.put("subject",persons.getSubject());
		values.put("icon",persons.getIcon());
		values.put("playnum",persons.getPlaynum());
		values.put("gametypename",persons.getGametypename());
		values.put("gametypeicon",persons.getGametypeicon());
		values.put("collectid",persons.getCollectid());
		// pageIndex picks the table: "" means game, and "grade", "hot", "MineIPlayedActivity" and
		// "MineCollectGameActivity" each name their own table. Any other value inserts nothing,
		// and a null pageIndex throws NullPointerException on equals.
		if(pageIndex.equals("")){
			db.insert("game",null,values);
		}else if(pageIndex.equals("grade")){
			db.insert("grade",null,values);
		}else if(pageIndex.equals("hot")){
			db.insert("hot",null,values);
		}else if(pageIndex.equals("MineIPlayedActivity")){
			db.insert("MineIPlayedActivity",null,values);
		}else if(pageIndex.equals("MineCollectGameActivity")){
			db.insert("MineCollectGameActivity",null,values);
		}
	}


	/**
	 * 按类型删除游戏列表
	 */
	@Override
	public void deleteGameList(String pageIndex) {
		// Uses the same pageIndex-to-table mapping as addGameList, so a refresh that calls this
		// and then adds again replaces one table's rows.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(pageIndex.equals("")){
			// A null where clause removes every row in the chosen table; an unknown pageIndex
			// deletes nothing.
			db.delete("game",null, null);
		}else if(pageIndex.equals("grade")){
			db.delete("grade",null, null);
		}else if(pageIndex.equals("hot")){
			db.delete("hot",null, null);
		}else if(pageIndex.equals("MineIPlayedActivity")){
			db.delete("MineIPlayedActivity",null, null);
		}else if(pageIndex.equals("MineCollectGameActivity")){
			db.delete("MineCollectGameActivity",null, null);
		}

	}

	/**
	 * 按类型查询游戏列表
	 */
	@Override
	public List<GameListBean.ResponseBean> findGameList(String pageIndex) {
		List<GameListBean.ResponseBean> persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Left null when pageIndex matches no branch, so the method then returns null instead of
		// an empty list.
		Cursor cursor = null;
		if(pageIndex.equals("")){
			cursor = db.query("game",null, null, null, null, null, null);
		}else if(pageIndex.equals("grade")){
			cursor = db.query("grade",null, null, null, null, null, null);
		}else if(pageIndex.equals("hot")){
			cursor = db.query("hot",null, null, null, null, null, null);
		}else if(pageIndex.equals("MineIPlayedActivity")){
			cursor = db.query("MineIPlayedActivity",null, null, null, null, null, null);
		}else if(pageIndex.equals("MineCollectGameActivity")){
			cursor = db.query("MineCollectGameActivity",null, null, null, null, null, null);
		}
		// The same row-to-bean mapping follows for every table, which works only because all five
		// tables share these column names.
		if (cursor != null) {
			persons = new ArrayList<GameListBean.ResponseBean>();
			while (cursor.moveToNext()) {
				GameListBean.ResponseBean bean = new GameListBean.ResponseBean();
				// Every column is read as a string; the numeric ones are parsed below, so a stored
				// NULL in any of them makes the parse throw.
				String gameid = cursor.getString(cursor.getColumnIndex("gameid"));
				String gametypeid = cursor.getString(cursor.getColumnIndex("gametypeid"));
				String cover = cursor.getString(cursor.getColumnIndex("cover"));
				String banner = cursor.getString(cursor.getColumnIndex("banner"));
				String images = cursor.getString(cursor.getColumnIndex("images"));
				String images_app = cursor.getString(cursor.getColumnIndex("images_app"));
				String bigrecommend_images = cursor.getString(cursor.getColumnIndex("bigrecommend_images"));
				String smallrecommend_images = cursor.getString(cursor.getColumnIndex("smallrecommend_images"));
				String slideimages_app = cursor.getString(cursor.getColumnIndex("slideimages_app"));
				String grade = cursor.getString(cursor.getColumnIndex("grade"));
				String info = cursor.getString(cursor.getColumnIndex("info"));
				String description = cursor.getString(cursor.getColumnIndex("description"));
				String recommend = cursor.getString(cursor.getColumnIndex("recommend"));
				String subject = cursor.getString(cursor.getColumnIndex("subject"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				String playnum = cursor.getString(cursor.getColumnIndex("playnum"));
				String gametypename = cursor.getString(cursor.getColumnIndex("gametypename"));
				String gametypeicon = cursor.getString(cursor.getColumnIndex("gametypeicon"));
				String collectid = cursor.getString(cursor.getColumnIndex("collectid"));
				bean.setGameid(Integer.parseInt(gameid));
				bean.setGametypeid(Integer.parseInt(gametypeid));
				bean.setCover(cover);
				bean.setBanner(banner);
				bean.setImages(images);
				bean.setImages_app(images_app);
				bean.setBigrecommend_images(bigrecommend_images);
				bean.setSmallrecommend_images(smallrecommend_images);
				bean.setSlideimages_app(slideimages_app);
				// grade is the only fractional field here and goes through Double.parseDouble; for
				// example "8.5" becomes 8.5.
				bean.setGrade(Double.parseDouble(grade));
				bean.setInfo(info);
				bean.setDescription(description);
				bean.setRecommend(Integer.parseInt(recommend));
				bean.setSubject(subject);
				bean.setIcon(icon);
				bean.setPlaynum(Integer.parseInt(playnum));
				bean.setGametypename(gametypename);
				bean.setGametypeicon(gametypeicon);
				// collectid, like gameid, gametypeid, recommend and playnum, must hold integer
				// text or parseInt throws NumberFormatException.
				bean.setCollectid(Integer.parseInt(collectid));
				persons.add(bean);
			}
			cursor.close();
		}
		return persons;
	}

	/**
	 * 根据类型id查询游戏列表表
	 */
	@Override
	public List<GameListBean.ResponseBean> findByTypeGameList(String gametypeid, String pageIndex) {
		List<GameListBean.ResponseBean> persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Always queries the game table, the one addGameList fills when pageIndex is "", and binds
		// gametypeid as text; for example "3" returns only rows whose gametypeid is 3.
		Cursor cursor = db.query("game", null, "gametypeid=?", new String[] {gametypeid}, null, null, null);
		if (cursor != null) {
			persons = new ArrayList<GameListBean.ResponseBean>();
			while (cursor.moveToNext()) {
				GameListBean.ResponseBean bean = new GameListBean.ResponseBean();
				String gameid = cursor.getString(cursor.getColumnIndex("gameid"));
				// Named gametypeid1 so it does not hide the method parameter of the same name.
				String gametypeid1 = cursor.getString(cursor.getColumnIndex("gametypeid"));
				String cover = cursor.getString(cursor.getColumnIndex("cover"));
				String banner = cursor.getString(cursor.getColumnIndex("banner"));
				String images = cursor.getString(cursor.getColumnIndex("images"));
				String images_app = cursor.getString(cursor.getColumnIndex("images_app"));
				String bigrecommend_images = cursor.getString(cursor.getColumnIndex("bigrecommend_images"));
				String smallrecommend_images = cursor.getString(cursor.getColumnIndex("smallrecommend_images"));
				String slideimages_app = cursor.getString(cursor.getColumnIndex("slideimages_app"));
				String grade = cursor.getString(cursor.getColumnIndex("grade"));
				String info = cursor.getString(cursor.getColumnIndex("info"));
				String description = cursor.getString(cursor.getColumnIndex("description"));
				String recommend = cursor.getString(cursor.getColumnIndex("recommend"));
				String subject = cursor.getString(cursor.getColumnIndex("subject"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				String playnum = cursor.getString(cursor.getColumnIndex("playnum"));
				String gametypename = cursor.getString(cursor.getColumnIndex("gametypename"));
				String gametypeicon = cursor.getString(cursor.getColumnIndex("gametypeicon"));
				String collectid = cursor.getString(cursor.getColumnIndex("collectid"));
				bean.setGameid(Integer.parseInt(gameid));
				bean.setGametypeid(Integer.parseInt(gametypeid1));
				bean.setCover(cover);
				bean.setBanner(banner);
				bean.setImages(images);
				bean.setImages_app(images_app);
				bean.setBigrecommend_images(bigrecommend_images);
				bean.setSmallrecommend_images(smallrecommend_images);
				bean.setSlideimages_app(slideimages_app);
				// Parsed as double, matching findGameList, so rows written by either path read
				// back alike.
				bean.setGrade(Double.parseDouble(grade));
				bean.setInfo(info);
				bean.setDescription(description);
				bean.setRecommend(Integer.parseInt(recommend));
				bean.setSubject(subject);
				bean.setIcon(icon);
				bean.setPlaynum(Integer.parseInt(playnum));
				bean.setGametypename(gametypename);
				bean.setGametypeicon(gametypeicon);
				bean.setCollectid(Integer.parseInt(collectid));
				persons.add(bean);
			}
			cursor.close();
		}
		return persons;
	}


	//攻略列表

	/**
	 * 按类型添加攻略列表
	 */
	@Override
	public void addInfomationListBean(InfomationListBean.ResponseBean persons, String pageIndex) {
		// Copies nine columns; informationid and informationtypeid are read back later as
		// integers.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		//ContentValues相当于一个map
		ContentValues values = new ContentValues();
		values.put("informationid",persons.getInformationid());
		values.put("author",persons.getAuthor());
		values.put("subject",persons.getSubject());
		values.put("addtime",persons.getAddtime());
		values.put("informationtypeid",persons.getInformationtypeid());
		values.put("cover",persons.getCover());
		values.put("informationtypename",persons.getInformationtypename());
		values.put("gamesubject",persons.getGamesubject());
		values.put("description",persons.getDescription());
		//底层会转成一条sql语句然后执行
		if(pageIndex.equals("")){
			db.insert("InfomationList",null,values);
		}else if(pageIndex.equals("6")){
			db.insert("InfomationListLiu",null,values);
		}else if(pageIndex.equals("7")){
			db.insert("InfomationListQi",null,values);
		}else if(pageIndex.equals("5")){
			db.insert("InfomationListWu",null,values);
		}
	}

	/**
	 * 按类型删除攻略列表
	 */
	@Override
	public void deleteInfomationListBean(String pageIndex) {
		// Uses the same pageIndex-to-table mapping as addInfomationListBean; a key that matches no
		// branch removes nothing.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(pageIndex.equals("")){
			// With no where clause every row of that table is removed.
			db.delete("InfomationList",null, null);
		}else if(pageIndex.equals("6")){
			db.delete("InfomationListLiu",null, null);
		}else if(pageIndex.equals("7")){
			db.delete("InfomationListQi",null, null);
		}else if(pageIndex.equals("5")){
			db.delete("InfomationListWu",null, null);
		}
	}

	/**
	 * 按类型查询攻略列表
	 */
	@Override
	public List<InfomationListBean.ResponseBean> findInfomationListBean(String pageIndex) {
		List<InfomationListBean.ResponseBean> persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Stays null for an unmapped pageIndex, and the method then returns null rather than an
		// empty list.
		Cursor cursor = null;
		if(pageIndex.equals("")){
			cursor = db.query("InfomationList",null, null, null, null, null, null);
		}else if(pageIndex.equals("6")){
			cursor = db.query("InfomationListLiu",null, null, null, null, null, null);
		}else if(pageIndex.equals("7")){
			cursor = db.query("InfomationListQi",null, null, null, null, null, null);
		}else if(pageIndex.equals("5")){
			cursor = db.query("InfomationListWu",null, null, null, null, null, null);
		}
		if (cursor != null) {
			persons = new ArrayList<InfomationListBean.ResponseBean>();
			while (cursor.moveToNext()) {
				InfomationListBean.ResponseBean bean = new InfomationListBean.ResponseBean();
				// All columns are read as strings; only informationid and informationtypeid are
				// parsed, so the others may hold any text or NULL.
				String informationid = cursor.getString(cursor.getColumnIndex("informationid"));
				String author = cursor.getString(cursor.getColumnIndex("author"));
				String subject = cursor.getString(cursor.getColumnIndex("subject"));
				String addtime = cursor.getString(cursor.getColumnIndex("addtime"));
				String informationtypeid = cursor.getString(cursor.getColumnIndex("informationtypeid"));
				String cover = cursor.getString(cursor.getColumnIndex("cover"));
				String informationtypename = cursor.getString(cursor.getColumnIndex("informationtypename"));
				String gamesubject = cursor.getString(cursor.getColumnIndex("gamesubject"));
				String description = cursor.getString(cursor.getColumnIndex("description"));
				// A stored "42" becomes 42; a NULL or non-numeric value throws
				// NumberFormatException and stops the whole read.
				bean.setInformationid(Integer.parseInt(informationid));
				bean.setAuthor(author);
				bean.setSubject(subject);
				bean.setAddtime(addtime);
				bean.setInformationtypeid(Integer.parseInt(informationtypeid));
				bean.setCover(cover);
				bean.setInformationtypename(informationtypename);
				bean.setGamesubject(gamesubject);
				bean.setDescription(description);
				persons.add(bean);
			}
			cursor.close();
		}
		return persons;
	}

	//礼包类型表

	/**
	 * 添加礼包类型
	 */
	@Override
	public void addGameTypeBean(GameTypeBean.ResponseBean persons) {
		// Unlike the list methods above, this one has a single table and takes no pageIndex.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		//ContentValues相当于一个map
		ContentValues values = new ContentValues();
		// These eleven keys must match the names findGameTypeBean and findByNameGiftList read
		// back.
		values.put("giftbagtypeid",persons.getGiftbagtypeid());
		values.put("gameid",persons.getGameid());
		values.put("name",persons.getName());
		values.put("subject",persons.getSubject());
		values.put("icon",persons.getIcon());
		values.put("grade",persons.getGrade());
		values.put("playnum",persons.getPlaynum());
		values.put("gametypeid",persons.getGametypeid());
		values.put("gametypename",persons.getGametypename());
		values.put("content",persons.getContent());
		values.put("isget",persons.getIsget());
		//底层会转成一条sql语句然后执行
		db.insert("GetTypeList",null,values);
	}

	/**
	 * 删除礼包类型
	 */
	@Override
	public void deleteGameTypeBean() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Clears the whole GetTypeList table, the only table this group of methods uses.
		db.delete("GetTypeList",null, null);
	}

	/**
	 * 查询礼包类型
	 */
	@Override
	public List<GameTypeBean.ResponseBean> findGameTypeBean() {
		List<GameTypeBean.ResponseBean> persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Reads every row in insertion-independent query order; no sort is requested.
		Cursor cursor = db.query("GetTypeList", null, null, null, null, null, null);
		if (cursor != null) {
			persons = new ArrayList<GameTypeBean.ResponseBean>();
			while (cursor.moveToNext()) {
				GameTypeBean.ResponseBean bean = new GameTypeBean.ResponseBean();
				String giftbagtypeid = cursor.getString(cursor.getColumnIndex("giftbagtypeid"));
				String gameid = cursor.getString(cursor.getColumnIndex("gameid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String subject = cursor.getString(cursor.getColumnIndex("subject"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				String grade = cursor.getString(cursor.getColumnIndex("grade"));
				String playnum = cursor.getString(cursor.getColumnIndex("playnum"));
				String gametypeid = cursor.getString(cursor.getColumnIndex("gametypeid"));
				String gametypename = cursor.getString(cursor.getColumnIndex("gametypename"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String isget = cursor.getString(cursor.getColumnIndex("isget"));
				// giftbagtypeid, gameid, playnum, gametypeid and isget are parsed as int, and
				// grade as double, so those columns need numeric text.
				bean.setGiftbagtypeid(Integer.parseInt(giftbagtypeid));
				bean.setGameid(Integer.parseInt(gameid));
				bean.setName(name);
				bean.setSubject(subject);
				bean.setIcon(icon);
				bean.setGrade(Double.parseDouble(grade));
				bean.setPlaynum(Integer.parseInt(playnum));
				bean.setGametypeid(Integer.parseInt(gametypeid));
				bean.setGametypename(gametypename);
				bean.setContent(content);
				// isget comes back as an int; a stored "1" becomes 1.
				bean.setIsget(Integer.parseInt(isget));
				persons.add(bean);
			}
			cursor.close();
		}
		return persons;
	}

	/**
	 * 根据名称模糊查询礼包类型
	 */
	@Override
	public List<GameTypeBean.ResponseBean> findByNameGiftList(String subject) {
		List<GameTypeBean.ResponseBean> persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// The search text is wrapped in % on both sides, so it matches anywhere in subject; for
		// example "sword" matches "Long Sword Pack". An empty string matches every non-null
		// subject, and % or _ inside the text act as LIKE wildcards.
		Cursor cursor = db.query("GetTypeList", null, "subject LIKE ? ", new String[]{"%"+subject+"%"}, null, null,null);
		if (cursor != null) {
			persons = new ArrayList<GameTypeBean.ResponseBean>();
			while (cursor.moveToNext()) {
				GameTypeBean.ResponseBean bean = new GameTypeBean.ResponseBean();
				String giftbagtypeid = cursor.getString(cursor.getColumnIndex("giftbagtypeid"));
				String gameid = cursor.getString(cursor.getColumnIndex("gameid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				// Named subject1 so it does not hide the search parameter.
				String subject1 = cursor.getString(cursor.getColumnIndex("subject"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				String grade = cursor.getString(cursor.getColumnIndex("grade"));
				String playnum = cursor.getString(cursor.getColumnIndex("playnum"));
				String gametypeid = cursor.getString(cursor.getColumnIndex("gametypeid"));
				String gametypename = cursor.getString(cursor.getColumnIndex("gametypename"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String isget = cursor.getString(cursor.getColumnIndex("isget"));
				bean.setGiftbagtypeid(Integer.parseInt(giftbagtypeid));
				bean.setGameid(Integer.parseInt(gameid));
				bean.setName(name);
				bean.setSubject(subject1);
				bean.setIcon(icon);
				// Parsed the same way as in findGameTypeBean, so both lookups give equal beans for
				// the same row.
				bean.setGrade(Double.parseDouble(grade));
				bean.setPlaynum(Integer.parseInt(playnum));
				bean.setGametypeid(Integer.parseInt(gametypeid));
				bean.setGametypename(gametypename);
				bean.setContent(content);
				bean.setIsget(Integer.parseInt(isget));
				persons.add(bean);

			}
			cursor.close();
		}
		return persons;
	}


	//查询个人信息
	/**
	 * 添加查询个人信息表
	 */
	@Override
	public void addGetInfoBean(GetInfoBean.ResponseBean persons) {
		// Writes one profile row per call; to keep a single record, clear the table with
		// deleteGetInfoBean before calling this again.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		//ContentValues相当于一个map
		ContentValues values = new ContentValues();
		// extern and logintypelimit must be stored as integer text, since findGetInfoBean parses
		// both.
		values.put("username",persons.getUsername());
		values.put("nickname",persons.getNickname());
		values.put("phone",persons.getPhone());
		values.put("icon",persons.getIcon());
		values.put("realname",persons.getRealname());
		values.put("card",persons.getCard());
		values.put("extern",persons.getExtern());
		values.put("logintypelimit",persons.getLogintypelimit());
		//底层会转成一条sql语句然后执行
		db.insert("GetInfo",null,values);
	}

	/**
	 *删除查询个人信息表
	 */
	@Override
	public void deleteGetInfoBean() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Removes every profile row, after which findGetInfoBean returns null.
		db.delete("GetInfo",null, null);
	}

	/**
	 * 查询查询个人信息表
	 */
	@Override
	public GetInfoBean.ResponseBean findGetInfoBean() {
		GetInfoBean.ResponseBean persons = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.query("GetInfo", null, null, null, null, null, null);
		// Both checks are needed: moveToFirst is false on an empty table, which leaves the result
		// null. Only the first row returned is read, so further rows are ignored.
		if (cursor != null && cursor.moveToFirst()) {
			persons = new GetInfoBean.ResponseBean();
			String username = cursor.getString(cursor.getColumnIndex("username"));
			String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
			String phone = cursor.getString(cursor.getColumnIndex("phone"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			String realname = cursor.getString(cursor.getColumnIndex("realname"));
			String card = cursor.getString(cursor.getColumnIndex("card"));
			String extern = cursor.getString(cursor.getColumnIndex("extern"));
			String logintypelimit = cursor.getString(cursor.getColumnIndex("logintypelimit"));
			persons.setUsername(username);
			persons.setNickname(nickname);
			persons.setPhone(phone);
			persons.setIcon(icon);
			persons.setRealname(realname);
			persons.setCard(card);
			// Only these two fields are parsed, and both throw NumberFormatException if the column
			// holds NULL or non-numeric text.
			persons.setExtern(Integer.parseInt(extern));
			persons.setLogintypelimit(Integer.parseInt(logintypelimit));
		}
		// Checked apart from the read above, so a cursor over an empty table is still closed.
		if (cursor != null) {
			cursor.close();
		}
		// Null means either no cursor or no stored profile; callers cannot tell these apart.
		return persons;
	}
	
}
