/*
 * Declares lookup and insertion of fm rows keyed by book_id.
 */
package com.sylanix.businesslib.db.dao.base;

public interface FmDao extends IDAO {

    String[] query(String book_id);

    boolean insert(String book_id, String cachePath);
}
