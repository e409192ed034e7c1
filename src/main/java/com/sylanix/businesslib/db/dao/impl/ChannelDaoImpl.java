/*
 * Keeps channel id and name pairs in the channel table on BaseDao's shared connection. save
 * bulk-loads a map in one transaction, and insert acts as an upsert built from query, delete and a
 * fresh insert. query and isEmpty each read a single row. Failures are caught and reported through
 * return values: false, 0, null, or true from isEmpty.
 */
package com.sylanix.businesslib.db.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sylanix.businesslib.db.DBHelper;
import com.sylanix.businesslib.db.dao.base.BaseDao;
import com.sylanix.businesslib.db.dao.base.ChannelDao;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.Map;

public class ChannelDaoImpl extends BaseDao implements ChannelDao {

    private static String TAG = "ChannelDaoImpl";

    @Override
    public void clearTable() {
        LogUtil.i(TAG + " 清空" + DBHelper.TABLE_CHANNEL + "表");
        // Not wrapped in a transaction; removes every channel row.
        getDataBase().execSQL("delete from " + DBHelper.TABLE_CHANNEL);
    }

    @Override
    public boolean save(Map<String, String> channels) {
        LogUtil.i(TAG + " save");

        // getDataBase returns null when both open attempts in BaseDao failed.
        if (getDataBase() == null) {
            return false;
        }
        try {
            getDataBase().beginTransaction();
            long start = System.currentTimeMillis();
            String baseSql = "INSERT INTO channel(channelId,channelName)";
            // channelId is the primary key, so any id already in the table makes executeInsert
            // throw, and the whole map rolls back with false; a null key or value does the same
            // through bindString.
            for (Map.Entry<String, String> entry : channels.entrySet()) {
                StringBuilder sql = new StringBuilder();
                sql.append(baseSql);
                sql.append(" VALUES( ?, ?)");
                SQLiteStatement sqLiteStatement = getDataBase().compileStatement(sql.toString());
                try {
                    sqLiteStatement.bindString(1, entry.getKey());
                    sqLiteStatement.bindString(2, entry.getValue());
                    sqLiteStatement.executeInsert();
                } finally {
                    sqLiteStatement.close();
                }
            }
            getDataBase().setTransactionSuccessful();
            LogUtil.i(TAG + " saveTime " + (System.currentTimeMillis() - start) + "， map = " + channels.size() + " 条");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getDataBase().endTransaction();
        }
        return true;
    }


    @Override
    public boolean insert(String channelId, String channelName) {
        LogUtil.i(TAG + " insert");
        // query returns null both for a missing row and for an empty stored name.
        String un_name = query(channelId);

        // Returns false without writing when the stored name already equals channelName, including
        // when both are null.
        if (TextUtils.equals(un_name, channelName)) {
            return false;
        }
        // The old row is deleted inside the same transaction as the insert below. If the insert
        // fails, the deletion is rolled back as well.
        try {
            getDataBase().beginTransaction();
            // delete's own begin and end nest inside this transaction, so its commit is deferred
            // to the outer endTransaction.
            if (!TextUtils.isEmpty(un_name)) {
                delete(channelId);
            }
            String baseSql = "INSERT INTO channel(channelId,channelName)";
            StringBuilder sql = new StringBuilder();
            sql.append(baseSql);
            sql.append(" VALUES( ?, ?)");
            SQLiteStatement sqLiteStatement = getDataBase().compileStatement(sql.toString());
            try {
                sqLiteStatement.bindString(1, channelId);
                sqLiteStatement.bindString(2, channelName);
                sqLiteStatement.executeInsert();
            } finally {
                sqLiteStatement.close();
            }
            getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getDataBase().endTransaction();
        }
        return true;
    }


    @Override
    public String query(String channelId) {
        String name = "";
        Cursor cursor = null;
        try {
            LogUtil.i(TAG + " query");
            cursor = getDataBase().rawQuery("select * from " + DBHelper.TABLE_CHANNEL + " where channel.channelId = ?", new String[]{channelId});
            if (cursor != null && cursor.moveToNext()) {
                // Reads the column by name, so this does not depend on column order; only the
                // first matching row is used.
                name = cursor.getString(cursor.getColumnIndex("channelName"));
            }
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        LogUtil.i(TAG + " isEmpty");
        // Starts as true, so an exception while querying reports the table as empty.
        boolean empty = true;
        Cursor cursor = null;
        try {
            cursor = getDataBase().rawQuery("select * from " + DBHelper.TABLE_CHANNEL, null);
            // only checks whether at least one row exists
            int count = cursor != null && cursor.moveToNext() ? 1 : 0;
            LogUtil.e(TAG + " TABLE " + DBHelper.TABLE_CHANNEL + " : count " + count);
            empty = count == 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return empty;
    }

    @Override
    public int delete(String channelId) {
        LogUtil.i(TAG + " delete");
        try {
            getDataBase().beginTransaction();
            // Returns the number of rows removed, which is 0 or 1 because channelId is the primary
            // key; any exception yields 0.
            int count = getDataBase().delete(DBHelper.TABLE_CHANNEL, "channelId = ?", new String[]{channelId});
            getDataBase().setTransactionSuccessful();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getDataBase().endTransaction();
        }
        return 0;
    }

}
