/*
 * Defines the SQLite schema for the app's book data and opens the database file. onCreate builds
 * the base theme, book and channel tables, then runs onUpgrade from the initial version, so a
 * fresh install and an upgraded one get the later tables through the same steps.
 * getReadableDatabase also points SQLite's temporary storage at a directory under the app's data
 * folder once per process. Static helpers delete the database file or check that it exists.
 */
package com.sylanix.businesslib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;

import java.io.File;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_VERSION_KEY = "bookDBVersion";

    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
     * with the stored version as oldVersion.
     */
    public static final int DATABASE_VERSION = 10;
    /**
     * Version that onCreate's tables correspond to; onCreate upgrades from here so the steps for
     * later versions also run on fresh installs.
     */
    private static final int DATABASE_VERSION_INIT = 9;
    private static final String DATABASE_NAME = "abc-data.db";
    private static final String DATABASE_DIR = "/databases/main";

    private static boolean mainTmpDirSet = false;

    public static final String TABLE_BOOK = "book";
    public static final String TABLE_THEME = "theme";
    public static final String TABLE_CHANNEL = "channel";
    public static final String TABLE_FM = "fm";
    public static final String TABLE_BOOK_TEMP = "book_temp";


    public DBHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.i("DBHelper onCreate");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_THEME + " (sid varchar primary key, cn_scene varchar,scene varchar)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BOOK + " (_id integer primary key autoincrement, book_id varchar, sid varchar, book_name varchar, cat_name varchar, cid varchar, pic varchar, words_num varchar,is_new varchar)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (channelId varchar primary key, channelName varchar)");
        // Example: a fresh install runs onUpgrade(db, 9, 10), which creates fm and book_temp.
        onUpgrade(db, DATABASE_VERSION_INIT, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LogUtil.i("DBHelper onUpgrade");
        if (oldVersion >= newVersion) {
            return;
        }

        // IF NOT EXISTS keeps this step harmless when it runs after onCreate or again on a
        // database that already has these tables.
        if (oldVersion <= 9) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FM + " (book_id varchar primary key, content varchar, time varchar)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BOOK_TEMP + " (_id integer primary key autoincrement, book_id varchar)");
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (!mainTmpDirSet) {
            String databaseDir = "/data/data/" + AppContext.get().getPackageName() + DATABASE_DIR;
            File dir = new File(databaseDir);
            // mkdirs returns false when the directory already exists, so a logged false is not
            // necessarily a failure.
            boolean success = dir.mkdirs();
            LogUtil.d("DBHelper", "" + success);
            SQLiteDatabase db = super.getReadableDatabase();
            db.execSQL("PRAGMA temp_store_directory = '" + databaseDir + "'");
            mainTmpDirSet = true;
            return super.getReadableDatabase();
        }
        return super.getReadableDatabase();
    }

    /**
     * 删除数据库
     *
     * @return true or false
     */
    public static boolean deleteDatabase(Context context) {
        LogUtil.i("deleteDatabase " + DATABASE_NAME);
        return context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * 数据库是否存在
     *
     * @return true or false
     */
    public static boolean existsDatabase(Context context) {
        LogUtil.i("exists " + DATABASE_NAME);
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile != null && dbFile.exists();
    }


}
