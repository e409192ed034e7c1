/*
 * Reads and writes the book and theme tables on BaseDao's shared connection. Most book lookups
 * build a WHERE tail and pass it to queryBySql, which prefixes the select, runs it and maps each
 * row through parseBook, so every returned BookData also gets its unlock status from
 * BookLockManager. Writes batch prepared inserts in one transaction, and queryByTemp uses
 * book_temp as a scratch table to return books in the order of the ids given. Errors are caught
 * and printed; queries then return the rows read so far, an empty list, or null.
 */
package com.sylanix.businesslib.db.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sylanix.businesslib.db.DBHelper;
import com.sylanix.businesslib.db.dao.base.BaseDao;
import com.sylanix.businesslib.db.dao.base.BookDao;
import com.sylanix.businesslib.manager.BookLockManager;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.businesslib.mvp.book.BookTheme;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookDaoImpl extends BaseDao implements BookDao {

    /**
     * Prefix that queryBySql puts before any whereArgs not starting with lowercase select.
     */
    private String BASE_QUER_SQL = "select * from book ";

    @Override
    public List<BookData> queryById(String book_id) {
        // Matches every row with this book_id; several rows can share it, for example one per sid,
        // since book_id is not a key.
        String whereArgs = "where book.book_id = ?";
        return queryBySql(whereArgs, new String[]{book_id});
    }

    @Override
    public List<BookData> queryByIds(String[] book_ids) {
        // Returns null for null input or for 1000 or more ids instead of splitting the batch.
        // Example: three ids give IN (?,?,?). There is no ORDER BY, so rows need not follow the
        // order of book_ids; queryByTemp keeps that order.
        if (book_ids != null && book_ids.length < 1000) { // Sqlite 最大变量数目为 999
            String placeholders = TextUtils.join(",",
                    Collections.nCopies(book_ids.length, "?"));
            String whereArgs = " WHERE book.book_id IN (" + placeholders + ")";
            return queryBySql(whereArgs, book_ids);
        }
        return null;
    }

    @Override
    public List<BookData> queryByTemp(String[] book_ids) {
        if (book_ids == null || book_ids.length == 0) {
            return null;
        }
        String baseSql = "INSERT INTO book_temp(book_id)";
        try {
            long start = System.currentTimeMillis();
            // The old scratch rows are deleted before and outside the transaction, so if an insert
            // below fails, the rollback leaves book_temp empty and the join returns an empty list.
            getDataBase().execSQL("delete from " + DBHelper.TABLE_BOOK_TEMP);
            getDataBase().beginTransaction();
            // Autoincrement _id records each id's position; a duplicate id is inserted again, so
            // its book appears once per occurrence in the result.
            for (String book_id : book_ids) {
                StringBuilder sql = new StringBuilder();
                sql.append(baseSql);
                sql.append(" VALUES( ?)");
                SQLiteStatement sqLiteStatement = getDataBase().compileStatement(sql.toString());
                sqLiteStatement.bindString(1, book_id);
                sqLiteStatement.executeInsert();
            }
            getDataBase().setTransactionSuccessful();
            LogUtil.i("SQL : " + DBHelper.TABLE_BOOK_TEMP + " 用时 "
                    + (System.currentTimeMillis() - start) + " ms， 共 " + book_ids.length + " 条");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getDataBase().endTransaction();
        }
        // This starts with select, so queryBySql runs it unchanged. With select * the book columns
        // come first, so parseBook's indexes 1 to 8 still read book fields.
        String whereArgs = "select * from book join book_temp on book.book_id = book_temp.book_id order by book_temp._id";
        return queryBySql(whereArgs, null);
    }

    @Override
    public BookData queryById(String book_id, String sid) {
        List<BookData> lists;
        // An empty or null sid falls back to matching on book_id alone; either way only the first
        // matching row is returned, or null when none match.
        if (TextUtils.isEmpty(sid)) {
            lists = queryById(book_id);
        } else {
            String whereArgs = "where book.book_id = ? and book.sid = ? ";
            lists = queryBySql(whereArgs, new String[]{book_id, sid});
        }
        return isEmpty(lists) ? null : lists.get(0);
    }

    @Override
    public List<BookData> queryByScene(String sid, int page) {
        String whereArgs;
        String[] args;
        // Pages are 1-based with 20 rows each: page 1 reads offsets 0 to 19, and page 3 starts at
        // offset (3 - 1) * 20 = 40. Page 0 or less returns every row of the scene.
        if (page > 0) {
            args = new String[]{sid, String.valueOf((page - 1) * 20)};
            whereArgs = "where book.sid = ? limit ?,20";
        } else {
            args = new String[]{sid};
            whereArgs = "where book.sid = ? ";
        }
        return queryBySql(whereArgs, args);
    }

    @Override
    public List<BookData> queryByLevel(String cid, String page) {
        String whereArgs;
        String[] args;
        // Only the empty string means no limit; any other page value is bound as the LIMIT count,
        // so "5" returns at most 5 rows.
        if (TextUtils.equals("", page)) {
            args = new String[]{cid};
            whereArgs = "where book.cid = ?";
        } else {
            args = new String[]{cid, page};
            whereArgs = "where book.cid = ? limit ?";
        }
        return queryBySql(whereArgs, args);
    }

    @Override
    public List<BookData> queryByLevelAndScene(String sid, String cid, String page) {
        String whereArgs;
        String[] args;
        // Same limit rule as queryByLevel, with both sid and cid required to match.
        if (TextUtils.equals("", page)) {
            args = new String[]{sid, cid};
            whereArgs = "where book.sid = ? and book.cid = ? ";
        } else {
            args = new String[]{sid, cid, page};
            whereArgs = "where book.sid = ? and book.cid = ? limit ?";
        }
        return queryBySql(whereArgs, args);
    }

    @Override
    public boolean save(List<BookData> entityList) {
        // All rows go in one transaction: any exception, such as bindString receiving a null
        // field, rolls back the whole batch and returns false. Rows are appended with new _id
        // values and nothing rejects duplicates, so saving the same list twice stores each book
        // twice unless clearTable runs in between.
        try {
            getDataBase().beginTransaction();
            long start = System.currentTimeMillis();
            String baseSql = "INSERT INTO book(book_id,sid,book_name,cat_name,cid,pic,words_num,is_new)";
            for (BookData entity : entityList) {
                StringBuilder sql = new StringBuilder();
                sql.append(baseSql);
                sql.append(" VALUES( ?, ?, ?, ?, ?, ?, ?, ?)");
                SQLiteStatement sqLiteStatement = getDataBase().compileStatement(sql.toString());
                try {
                    sqLiteStatement.bindString(1, entity.id);
                    sqLiteStatement.bindString(2, entity._sid);
                    sqLiteStatement.bindString(3, entity.book_name);
                    sqLiteStatement.bindString(4, entity.cat_name);
                    sqLiteStatement.bindString(5, entity.cid);
                    sqLiteStatement.bindString(6, entity.pic);
                    sqLiteStatement.bindString(7, entity.words_num);
                    sqLiteStatement.bindString(8, entity.is_new);
                    sqLiteStatement.executeInsert();
                } finally {
                    sqLiteStatement.close();
                }
            }
            getDataBase().setTransactionSuccessful();
            LogUtil.i("SQL: book 用时 " + (System.currentTimeMillis() - start) + " ms，共 " + entityList.size() + " 条");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getDataBase().endTransaction();
        }
        return true;
    }


    @Override
    public boolean saveTheme(List<BookTheme> themes) {
        try {
            getDataBase().beginTransaction();
            String baseSql = "INSERT INTO theme(sid,cn_scene,scene)";
            // sid is the theme table's primary key, so a sid that is already stored or repeats in
            // the list makes executeInsert throw; the whole batch then rolls back and the method
            // returns false.
            for (BookTheme entity : themes) {
                StringBuilder sql = new StringBuilder();
                sql.append(baseSql);
                sql.append(" VALUES( ?, ?, ?)");
                SQLiteStatement sqLiteStatement = getDataBase().compileStatement(sql.toString());
                try {
                    sqLiteStatement.bindString(1, entity.sid);
                    sqLiteStatement.bindString(2, entity.cn_scene);
                    sqLiteStatement.bindString(3, entity.scene);
                    sqLiteStatement.executeInsert();
                } finally {
                    sqLiteStatement.close();
                }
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
    public void clearTable() {
        LogUtil.i("清空book,theme表");
        // The two deletes run outside a transaction, so a failure in the second one leaves book
        // already emptied.
        getDataBase().execSQL("delete from " + DBHelper.TABLE_BOOK);
        getDataBase().execSQL("delete from " + DBHelper.TABLE_THEME);
    }


    @Override
    public List<BookTheme> queryThemeWithCount() {
        List<BookTheme> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Inner join grouped by theme sid: each result carries the number of book rows in that
            // theme. Themes with no books are left out, and so are books whose sid has no theme.
            String sql = "select count()," + DBHelper.TABLE_BOOK + ".sid," + DBHelper.TABLE_THEME + ".scene," + DBHelper.TABLE_THEME + ".cn_scene " +
                    "from " + DBHelper.TABLE_BOOK + " join " + DBHelper.TABLE_THEME + " on " + DBHelper.TABLE_BOOK + ".sid=" + DBHelper.TABLE_THEME + ".sid " +
                    "group by " + DBHelper.TABLE_THEME + ".sid order by _id asc";
            LogUtil.i("SQL : " + sql);
            cursor = getDataBase().rawQuery(sql, null);
            while (cursor != null && cursor.moveToNext()) {
                BookTheme data = new BookTheme();
                data.count = cursor.getInt(0);
                data.sid = cursor.getString(1);
                data.scene = cursor.getString(2);
                data.cn_scene = cursor.getString(3);
                list.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public List<Integer> queryFreeBookIds(String outFreeNum, String sid) {
        List<Integer> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Keeps the _id of each row in sid whose correlated subquery, counting rows of the
            // same cid with a smaller _id across all scenes, is compared with outFreeNum; on error
            // the list is empty.
            cursor = getDataBase().rawQuery("select _id from book a where "
                    + "(select count(1) from book where cid=a.cid and _id < a._id ) < ? "
                    + "and sid = ?", new String[]{outFreeNum, sid});
            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public Map<String, String> queryAllLevelIds() {
        Map<String, String> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // DISTINCT applies to the cid and cat_name pair, so a cid listed under two names
            // yields two rows and the map keeps the later name; LinkedHashMap preserves cursor
            // order.
            String sql = "select DISTINCT cid ,cat_name from " + DBHelper.TABLE_BOOK + " ";
            LogUtil.i("SQL : " + sql);
            cursor = getDataBase().rawQuery(sql, null);
            while (cursor != null && cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }


    private List<BookData> queryBySql(String whereArgs, String[] args) {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        List<BookData> list = new ArrayList<>();
        try {
            String sql;
            // whereArgs is either a WHERE or LIMIT tail or, when it starts with lowercase select,
            // a complete statement. Errors are printed and whatever rows were parsed are returned,
            // never null.
            if (whereArgs.startsWith("select")) {
                sql = whereArgs;
            } else {
                sql = BASE_QUER_SQL + whereArgs;
            }
            cursor = getDataBase().rawQuery(sql, args);
            parseBook(cursor, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.i("SQL : " + BASE_QUER_SQL + whereArgs + "  queryTime  " + (System.currentTimeMillis() - start));
        return list;
    }

    private void parseBook(Cursor cursor, List<BookData> list) {
        while (cursor != null && cursor.moveToNext()) {
            BookData data = new BookData();
            // Index 0 is _id and is skipped; these positions follow the book table's column order
            // in DBHelper, so adding or reordering columns there shifts them.
            data.id = cursor.getString(1);
            data._sid = cursor.getString(2);
            data.book_name = cursor.getString(3);
            data.cat_name = cursor.getString(4);
            data.cid = cursor.getString(5);
            data.pic = cursor.getString(6);
            data.words_num = cursor.getString(7);
            data.is_new = cursor.getString(8);
            // Unlock status is not stored in the table; it is looked up fresh on every read.
            data.bookUnlockStatus = BookLockManager.INSTANCE.getUnlockStatus(data.id);
            list.add(data);
        }
    }
}
