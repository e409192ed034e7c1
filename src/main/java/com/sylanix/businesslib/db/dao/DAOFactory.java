/*
 * Hands out DAO implementations by interface. Each call builds a new object rather than caching
 * one, while the shown BaseDao subclasses still share one static database connection.
 */
package com.sylanix.businesslib.db.dao;

import com.sylanix.businesslib.db.dao.base.BookDao;
import com.sylanix.businesslib.db.dao.base.ChannelDao;
import com.sylanix.businesslib.db.dao.base.FmDao;
import com.sylanix.businesslib.db.dao.base.PopTaskDao;
import com.sylanix.businesslib.db.dao.impl.BookDaoImpl;
import com.sylanix.businesslib.db.dao.impl.ChannelDaoImpl;
import com.sylanix.businesslib.db.dao.impl.FmDaoImpl;
import com.sylanix.businesslib.db.dao.impl.PopTaskDaoImpl;

public class DAOFactory {

    public static BookDao getBookDao() {
        return new BookDaoImpl();
    }

    public static PopTaskDao getPopTask() {
        return new PopTaskDaoImpl();
    }

    public static ChannelDao getChannelDao() {
        return new ChannelDaoImpl();
    }

    public static FmDao getFmDao() {
        return new FmDaoImpl();
    }
}
