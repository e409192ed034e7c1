/*
 * Holds one static SQLiteDatabase shared by every subclass. It is opened lazily on first use and
 * closed through any instance's close, after which the next getDataBase reopens it.
 */
package com.sylanix.businesslib.db.dao.base;

import android.database.sqlite.SQLiteDatabase;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.db.DBHelper;
import com.sylanix.lib_common.utils.AppContext;

import java.util.List;

public abstract class BaseDao {

    private static SQLiteDatabase mDatabase;

    protected synchronized static SQLiteDatabase getDataBase() {
        if (mDatabase == null) {
            DBHelper dbHelper = new DBHelper(AppContext.get());
            try {
                mDatabase = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                new StatisticsRecord("getDataBase exception ").write();
                // After a failed first open, records the error and calls getReadableDatabase,
                // which on DBHelper also sets the temp directory, then tries the writable open
                // again; if that fails too, mDatabase stays null and the next call retries.
                try {
                    dbHelper.getReadableDatabase();
                    mDatabase = dbHelper.getWritableDatabase();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    new StatisticsRecord("getDataBase exception ").write();
                }
            }
        }
        return mDatabase;
    }

    protected synchronized static void closeDb() {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    protected boolean isEmpty(List list) {
        return list == null || list.size() < 1;
    }

    public void close() {
        closeDb();
    }
}
