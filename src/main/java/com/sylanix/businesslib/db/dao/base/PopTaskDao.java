/*
 * Declares saving a batch of PopTaskList tasks, reporting success as a boolean.
 */
package com.sylanix.businesslib.db.dao.base;

import com.sylanix.businesslib.data.PopTaskList;

import java.util.List;

public interface PopTaskDao {

    boolean save(List<PopTaskList.Task> list);

}
