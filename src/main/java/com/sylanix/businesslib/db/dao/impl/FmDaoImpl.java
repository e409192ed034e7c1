/*
 * Keeps one content string per book id in the fm table, with a millisecond timestamp stored as
 * text. insert acts as an upsert: it probes with query, and when a row exists it calls the private
 * update and reads the row back to confirm the content matches; otherwise it runs a new INSERT.
 * query returns {content, time} for the first matching row, or null when nothing matches or the
 * read throws.
 */
package com.sylanix.businesslib.db.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylanix.businesslib.db.dao.base.BaseDao;
import com.sylanix.businesslib.db.dao.base.FmDao;

public class FmDaoImpl extends BaseDao implements FmDao {

    @Override
    public boolean insert(String book_id, String content) {
        // A non-null query result means the row exists. update reports nothing, so success is
        // judged by reading the row back. A null content can never pass the equality check, so
        // this branch returns false for it.
        if (query(book_id) != null) {
            update(book_id, content);
            String[] row = query(book_id);
            return row != null && content != null && content.equals(row[0]);
        }
        try {
            getDataBase().beginTransaction();
            StringBuffer lookSql = new StringBuffer();
            lookSql.append("INSERT INTO fm(book_id,content,time)");
            lookSql.append(" VALUES( ?, ?, ?)");
            SQLiteStatement statement = getDataBase().compileStatement(lookSql.toString());
            statement.bindString(1, book_id);
            statement.bindString(2, content);
            // The time column gets String.valueOf of epoch milliseconds, so it holds digits as
            // text.
            statement.bindString(3, String.valueOf(System.currentTimeMillis()));
            statement.executeInsert();
            getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here returns false. endTransaction still runs in finally, and because
            // setTransactionSuccessful was not reached, the insert is rolled back.
            return false;
        } finally {
            getDataBase().endTransaction();
        }
        return true;
    }

    private void update(String book_id, String content) {
        try {
            getDataBase().beginTransaction();
            StringBuffer lookSql = new StringBuffer();
            lookSql.append("UPDATE fm SET content = ?, time = ?");
            lookSql.append(" WHERE fm.book_id = ?");
            SQLiteStatement statement = getDataBase().compileStatement(lookSql.toString());

            statement.bindString(1, content);
            statement.bindString(2, String.valueOf(System.currentTimeMillis()));
            statement.bindString(3, book_id);

            statement.executeUpdateDelete();
            getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getDataBase().endTransaction();
        }
    }

    @Override
    public String[] query(String book_id) {
        String sql = "select * from fm where fm.book_id = ?";
        Cursor cursor = null;
        try {
            cursor = getDataBase().rawQuery(sql, new String[]{book_id});
            // Only the first matching row is read, so any extra rows with the same book_id are
            // ignored. The result holds content at index 0 and time at index 1.
            if (cursor != null && cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                return new String[]{content, time};
            }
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
    public void clearTable() {
        String sql = "delete from fm";
        getDataBase().execSQL(sql);
    }
}
