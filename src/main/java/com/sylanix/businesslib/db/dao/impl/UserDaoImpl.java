/*
 * Records book ids in the look table and answers whether a given id is present. insert wraps a
 * single id in a list and hands it to saveLook, which inserts each id inside one transaction.
 * isLook returns true when at least one row matches the id. The class is marked deprecated.
 */
package com.sylanix.businesslib.db.dao.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

import com.sylanix.businesslib.db.dao.base.BaseDao;
import com.sylanix.businesslib.db.dao.base.UserDao;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class UserDaoImpl extends BaseDao implements UserDao {

    @Override
    public boolean saveLook(List<String> book_id) {
        long start = System.currentTimeMillis();
        try {
            getDataBase().beginTransaction();
            StringBuffer lookSql = new StringBuffer();
            lookSql.append("INSERT INTO look(book_id)");
            lookSql.append(" VALUES(?)");

            // Each id becomes its own row. The table schema decides whether a duplicate id is
            // rejected. Any exception rolls back the whole batch and makes saveLook return false.
            for (String id : book_id) {
                SQLiteStatement statement = getDataBase().compileStatement(lookSql.toString());
                try {
                    statement.bindString(1, id);

                    statement.executeInsert();
                } finally {
                    statement.close();
                }
            }
            getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getDataBase().endTransaction();
            close();
            LogUtil.i("SQL : INSERT INTO look" + "  time  " + (System.currentTimeMillis() - start));
        }
        return true;
    }

    @Override
    public boolean isLook(String book_id) {
        Cursor cursor = null;
        try {
            String sql = "select * from look where book_id = ?";
            LogUtil.i("SQL : " + sql);
            cursor = getDataBase().rawQuery(sql, new String[]{book_id});
            // Only a non-zero row count matters, not the row contents. A SQLException from the
            // query is printed and treated as not found.
            if (cursor != null && cursor.getCount() != 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public boolean insert(String book_id) {
        List<String> list = new ArrayList<>();
        list.add(book_id);
        return saveLook(list);
    }

    @Override
    public void clearTable() {
    }

}
