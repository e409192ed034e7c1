/*
 * Declares insert, saveLook and isLook over pid strings.
 */
package com.sylanix.businesslib.db.dao.base;

import java.util.List;

public interface UserDao extends IDAO {

    boolean insert(String pid);

    boolean saveLook(List<String> pids);

    boolean isLook(String pid);

}
