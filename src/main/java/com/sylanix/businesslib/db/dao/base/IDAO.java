/*
 * Common DAO contract: clearing their tables and closing the database.
 */
package com.sylanix.businesslib.db.dao.base;

public interface IDAO {

    void clearTable();

    void close();
}
