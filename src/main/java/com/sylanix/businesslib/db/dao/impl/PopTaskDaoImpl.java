/*
 * Writes a batch of popup task settings into pop_task, tagging every row with the current member
 * id taken from DataManager. All rows go in through one transaction. Either every REPLACE commits,
 * or on any exception none do and save returns false.
 */
package com.sylanix.businesslib.db.dao.impl;

import android.database.sqlite.SQLiteStatement;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.db.dao.base.BaseDao;
import com.sylanix.businesslib.db.dao.base.PopTaskDao;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.List;

public class PopTaskDaoImpl extends BaseDao implements PopTaskDao {

    @Override
    public boolean save(List<PopTaskList.Task> taskList) {
        String memberid = DataManager.getMemberid();
        try {
            getDataBase().beginTransaction();
            long start = System.currentTimeMillis();
            StringBuffer lookSql = new StringBuffer();
            // REPLACE INTO first deletes any row that conflicts on a unique or primary key, then
            // inserts. Saving the same task again therefore overwrites it instead of failing. The
            // table schema decides which columns form that key.
            lookSql.append("REPLACE INTO pop_task(popup_no,cycle,startup_show,priority,member_id)");
            lookSql.append(" VALUES( ?, ?, ?, ?, ?)");
            for(PopTaskList.Task task : taskList) {
                SQLiteStatement statement = getDataBase().compileStatement(lookSql.toString());
                try {
                    statement.bindString(1, task.popup_no);
                    statement.bindLong(2, task.cycle);
                    statement.bindLong(3, task.startup_show);
                    statement.bindLong(4, task.priority);
                    // memberid is read once, before the transaction, so every row in the batch
                    // gets the same value.
                    statement.bindString(5, memberid);
                    statement.executeInsert();
                } finally {
                    statement.close();
                }
            }
            getDataBase().setTransactionSuccessful();
            // This log line is reached only after the whole batch has been marked successful. It
            // reports elapsed milliseconds and the list size.
            LogUtil.i("savetime task " + (System.currentTimeMillis() - start) + "， list = " + taskList.size() + " 条");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getDataBase().endTransaction();
        }
        return true;
    }

}
