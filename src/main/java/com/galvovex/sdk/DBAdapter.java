/*
 * Stores analytics event records as rows of one SQLite table, dataanaly, where each record waits
 * to be sent in a batch, as the insert log message states. A private SQLiteOpenHelper subclass
 * creates the table and, on a version change, drops and recreates it. Callers must call open()
 * before any insert, delete, query or update, because those use the db field that open() sets, and
 * call close() when done. Every column is text and is addressed through the KEY_ constants, which
 * must stay in step with DATABASE_CREATE and the three projection lists.
 */
package com.galvovex.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**本地数据库操作工具类
 */
public class DBAdapter {
	
	/**
	 * Each name must equal a column in DATABASE_CREATE; KEY_ROWID names the autoincrement primary
	 * key that delete, getContact and update filter on.
	 */
	private static final String KEY_ROWID = "_id";
    private static final String KEY_URLSIGN = "urlsign";
    private static final String KEY_UID = "uid";
    private static final String KEY_V = "v";
    private static final String KEY_MAINVERSION = "mainVersion";
    private static final String KEY_CNAME = "cname";
    private static final String KEY_AID = "aid";
    private static final String KEY_BID = "bid";
    private static final String KEY_RT = "rt";
    private static final String KEY_RULE_VIEW = "rule_view";
    private static final String KEY_PARAM_VIEW = "param_view";
    private static final String KEY_ROW = "row";
    private static final String KEY_RTYPE = "rtype";
    private static final String KEY_ETIME = "etime";
    private static final String KEY_RULE = "rule";
    private static final String KEY_ATTRS = "attrs";
    private static final String KEY_SEPARATOR = "separator";
    private static final String KEY_debug = "debug";
    private static final String KEY_CHTYPE = "chtype";
    private static final String KEY_WORD = "word";
    
    private static final String KEY_MEDIA_NAME = "mediaName";
    private static final String KEY_MEDIA_URL = "mediaUrl";
    private static final String KEY_MEDIA_TYPE = "mediaType";
    private static final String KEY_MEDIA_COVERPIC = "coverPic";
    private static final String KEY_MEDIA_CREATETIME = "createTime";
    private static final String KEY_MEDIA_EVENTTYPE = "eventType";
    private static final String KEY_MEDIA_PROGRESS = "progress";
    private static final String KEY_MEDIA_DURATION = "duration";
    
    
    private static final String TAG = "REC";
    /**
     * Evaluated once, when the class is initialized, so DataAnalySdkInit.appid must already hold
     * its value at that moment; later changes to appid do not change the database file name.
     */
    private  static final String DATABASE_NAME = "db_founder"+DataAnalySdkInit.appid;
    private static final String DATABASE_TABLE = "dataanaly";
    /**
     * Raising this number makes onUpgrade drop the table, so every stored row is lost.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Adding a column means changing this string, adding a KEY_ constant, extending the three
     * projection lists, insertContact and updateContact, and raising DATABASE_VERSION.
     */
    private static final String DATABASE_CREATE =
        "create table dataanaly( _id integer primary key autoincrement, "
            +"urlsign text,"
            +"uid text,"
            +"v text,"
            +"mainVersion text,"
            +"cname text,"
            +"aid text,"
            +"bid text,"
            +"rt text,"
            +"rule_view text,"
            +"param_view text,"
            +"row text,"
            +"rtype text,"
            +"etime text,"
            +"rule text,"
            +"attrs text,"
            +"separator text,"
            +"debug text,"
            +"chtype text,"
            +"word text,"
            +"mediaName text,"
            +"mediaUrl text,"
            +"mediaType text,"
            +"coverPic text,"
            +"createTime text,"
            +"eventType text,"
            +"progress text,"
            +"duration text"
        +")";

    final Context context;
    protected DatabaseHelper DBHelper;
    /**
     * Null until open() runs; every data method dereferences it.
     */
    protected SQLiteDatabase db;


    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        // Creating the helper does not open or create the database file; that happens on the first
        // getWritableDatabase call in open().
        DBHelper = new DatabaseHelper(context);
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
        	// A failure while creating the table is only printed, so the database can exist
        	// without the dataanaly table.
        	try {
        		db.execSQL(DATABASE_CREATE);
        	} catch (SQLException e) {
        		e.printStackTrace();
			}
            
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, 
        int newVersion)
        {
            // Without braces, this if guards only the log call; the DROP and onCreate below always
            // run.
            if (DataAnalySdkInit.debuggable)
            Log.wtf(TAG, "Upgrading database from version " 
            + oldVersion + "to "
            + newVersion + ", which will destroy all old data");
            // Discards all rows whatever oldVersion is; no data is carried over to the new table.
            db.execSQL("DROP TABLE IF EXISTS dataanaly");
            onCreate(db);
        }
    }
    
    //---opens the database---
    public DBAdapter open() throws SQLException
    {
    	// The first call may create or upgrade the file, invoking onCreate or onUpgrade, and can
    	// throw if the database cannot be opened; returning this allows new DBAdapter(ctx).open().
    	db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close()
    {
        // The helper closes the database it opened; db still refers to it, so data methods should
        // not run again until open() is called again.
        DBHelper.close();
    }

    //---inserts an event record into the database---
    public long insertContact(String urlsign, String uid,String v,
    		String mainVersion, String cname,String aid, String bid,
    		String rt, String rule_view,String param_view, String row, 
    		String rtype, String etime, 
                String rule, String attrs, String separator,
                String debug,String chtype,
                String word, String mediaName, String mediaUrl,
                String mediaType, String coverPic, String createTime,
                String eventType, String progress, String duration)
    {
        // Each parameter goes to the column of the same name; a null argument is stored as SQL
        // NULL.
        ContentValues initialValues = new ContentValues();
        
        initialValues.put(KEY_URLSIGN, urlsign);
        initialValues.put(KEY_UID, uid);
        initialValues.put(KEY_V, v);
        initialValues.put(KEY_MAINVERSION, mainVersion);
        initialValues.put(KEY_CNAME, cname);
        initialValues.put(KEY_AID, aid);
        initialValues.put(KEY_BID, bid);
        initialValues.put(KEY_RT, rt);
        initialValues.put(KEY_RULE_VIEW, rule_view);
        initialValues.put(KEY_PARAM_VIEW, param_view);
        initialValues.put(KEY_ROW, row);
        initialValues.put(KEY_RTYPE, rtype);
        initialValues.put(KEY_ETIME, etime);
        initialValues.put(KEY_RULE, rule);
        initialValues.put(KEY_ATTRS, attrs);
        initialValues.put(KEY_SEPARATOR, separator);
        initialValues.put(KEY_debug, debug);
        initialValues.put(KEY_CHTYPE, chtype);
        
        initialValues.put(KEY_WORD, word);
        initialValues.put(KEY_MEDIA_NAME, mediaName);
        initialValues.put(KEY_MEDIA_URL, mediaUrl);
        initialValues.put(KEY_MEDIA_TYPE, mediaType);
        initialValues.put(KEY_MEDIA_COVERPIC, coverPic);
        initialValues.put(KEY_MEDIA_CREATETIME, createTime);
        initialValues.put(KEY_MEDIA_EVENTTYPE, eventType);
        initialValues.put(KEY_MEDIA_PROGRESS, progress);
        initialValues.put(KEY_MEDIA_DURATION, duration);
        
        if (DataAnalySdkInit.debuggable){
			Log.i(TAG, "已将事件["+urlsign+"]存入SQLite数据库，等待批量发送。");
		}
        
        // insert returns the new _id, or -1 if the row could not be inserted.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }

    //---deletes a particular record---
    public boolean deleteContact(long rowId)
    {
        // rowId is a long, so the where clause becomes text such as "_id=42"; the result is true
        // only if at least one row was removed, and false for an id that does not exist.
        return db.delete(DATABASE_TABLE, KEY_ROWID + 
        "=" + rowId, null) > 0;
    }

    //---retrieves all the records---
    public Cursor getAllContacts()
    {
        // No selection, grouping or ordering is given, so every row comes back in whatever order
        // SQLite yields; index 0 is _id and the rest follow the listed order, and the caller owns
        // the cursor and must close it.
        return db.query(DATABASE_TABLE, new String[] {
        	KEY_ROWID, 
        	KEY_URLSIGN,
		    KEY_UID, 
		    KEY_V,
		    KEY_MAINVERSION, 
		    KEY_CNAME,
		    KEY_AID,
		    KEY_BID, 
		    KEY_RT, 
		    KEY_RULE_VIEW,
		    KEY_PARAM_VIEW,
		    KEY_ROW,
		    KEY_RTYPE, 
		    KEY_ETIME,
		    KEY_RULE, 
		    KEY_ATTRS,
		    KEY_SEPARATOR,
		    KEY_debug,
		    KEY_CHTYPE,
		    
		    KEY_WORD,
		    KEY_MEDIA_NAME,
		    KEY_MEDIA_URL,
		    KEY_MEDIA_TYPE,
		    KEY_MEDIA_COVERPIC,
		    KEY_MEDIA_CREATETIME,
		    KEY_MEDIA_EVENTTYPE,
		    KEY_MEDIA_PROGRESS,
		    KEY_MEDIA_DURATION
		    }, 
        null,
        null,null,null,null);
    }

    //---retrieves a particular record---
    public Cursor getContact(long rowId) throws SQLException 
    {
    	Cursor mCursor = null;
    	try {
    		// distinct is true and the filter is on the primary key, so at most one row matches.
    		mCursor =db.query(true, DATABASE_TABLE, new String[] {
			   KEY_ROWID, 
			   KEY_URLSIGN,
			   KEY_UID, 
			   KEY_V,
			   KEY_MAINVERSION, 
			   KEY_CNAME,
			   KEY_AID,
			   KEY_BID, 
			   KEY_RT, 
			   KEY_RULE_VIEW,
			   KEY_PARAM_VIEW,
			   KEY_ROW,
			   KEY_RTYPE, 
			   KEY_ETIME,
			   KEY_RULE, 
			   KEY_ATTRS,
			   KEY_SEPARATOR,
			   KEY_debug,
			   KEY_CHTYPE,
			   
			   KEY_WORD,
			   KEY_MEDIA_NAME,
			   KEY_MEDIA_URL,
			   KEY_MEDIA_TYPE,
			   KEY_MEDIA_COVERPIC,
			   KEY_MEDIA_CREATETIME,
			   KEY_MEDIA_EVENTTYPE,
			   KEY_MEDIA_PROGRESS,
			   KEY_MEDIA_DURATION
			   }, 
			   KEY_ROWID + "=" + rowId, 
			   null,
			   null, 
			   null, 
			   null, 
			   null);
		} catch (Exception e) {
			// Any query failure is printed and swallowed, leaving mCursor null, which is then
			// returned to the caller.
			e.printStackTrace();
		}
        
        if (mCursor != null) {
            // moveToFirst places the cursor on the row when one exists; for an unknown rowId the
            // cursor is empty and, since the boolean result is dropped here, the caller must check
            // getCount or the move result.
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a particular record by urlsign---
    public Cursor getContactByKeyUrlsign(String key) throws SQLException 
    {
        // The urlsign is bound as an argument rather than concatenated; String.valueOf(key) turns
        // a null key into the text "null", which matches only rows storing that literal text.
        // Unlike getContact, query errors propagate to the caller. Because _id makes every row
        // unique, distinct collapses nothing, and every row sharing the urlsign is returned.
        Cursor mCursor =
                db.query(true, DATABASE_TABLE, new String[] {
				    KEY_ROWID, 
				    KEY_URLSIGN,
				    KEY_UID, 
				    KEY_V,
				    KEY_MAINVERSION, 
				    KEY_CNAME,
				    KEY_AID,
				    KEY_BID, 
				    KEY_RT, 
				    KEY_RULE_VIEW,
				    KEY_PARAM_VIEW,
				    KEY_ROW,
				    KEY_RTYPE, 
				    KEY_ETIME,
				    KEY_RULE, 
				    KEY_ATTRS,
				    KEY_SEPARATOR,
				    KEY_debug,
				    KEY_CHTYPE,
				    
				    KEY_WORD,
				    KEY_MEDIA_NAME,
				    KEY_MEDIA_URL,
				    KEY_MEDIA_TYPE,
				    KEY_MEDIA_COVERPIC,
				    KEY_MEDIA_CREATETIME,
				    KEY_MEDIA_EVENTTYPE,
				    KEY_MEDIA_PROGRESS,
				    KEY_MEDIA_DURATION
            		}, 
                KEY_URLSIGN + "=?", 
                new String[] {String.valueOf(key)},
                null, 
                null, 
                null, 
                null);
        
        if (mCursor != null) {
            // As in getContact, the cursor is left on its first row, or empty when nothing
            // matched.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---updates a record---
    public boolean updateContact(long rowId, String urlsign,  
    		String uid,String v,String mainVersion, String cname,String aid, 
    		String bid,String rt, String rule_view,String param_view, String row, 
    		String rtype, String etime, 
                    String rule, String attrs, String separator,
                    String debug,String chtype,
                    String word, String mediaName, String mediaUrl,
                    String mediaType, String coverPic, String createTime,
                    String eventType, String progress, String duration)
    {
        // Every column except _id is overwritten, so a null argument sets that column to NULL.
        ContentValues args = new ContentValues();
        
        args.put(KEY_URLSIGN, urlsign);
        args.put(KEY_UID, uid);
        args.put(KEY_V, v);
        args.put(KEY_MAINVERSION, mainVersion);
        args.put(KEY_CNAME, cname);
        args.put(KEY_AID, aid);
        args.put(KEY_BID, bid);
        args.put(KEY_RT, rt);
        args.put(KEY_RULE_VIEW, rule_view);
        args.put(KEY_PARAM_VIEW, param_view);
        args.put(KEY_ROW, row);
        args.put(KEY_RTYPE, rtype);
        args.put(KEY_ETIME, etime);
        args.put(KEY_RULE, rule);
        args.put(KEY_ATTRS, attrs);
        args.put(KEY_SEPARATOR, separator);
        args.put(KEY_debug, debug);
        args.put(KEY_CHTYPE, chtype);
        
        args.put(KEY_WORD, word);
        args.put(KEY_MEDIA_NAME, mediaName);
        args.put(KEY_MEDIA_URL, mediaUrl);
        args.put(KEY_MEDIA_TYPE, mediaType);
        args.put(KEY_MEDIA_COVERPIC, coverPic);
        args.put(KEY_MEDIA_CREATETIME, createTime);
        args.put(KEY_MEDIA_EVENTTYPE, eventType);
        args.put(KEY_MEDIA_PROGRESS, progress);
        args.put(KEY_MEDIA_DURATION, duration);
        
        // Returns true only when a row with this _id was changed; false means no such row exists.
        return db.update(DATABASE_TABLE, args, 
            KEY_ROWID + "=" + rowId, null) > 0;
    }
}
