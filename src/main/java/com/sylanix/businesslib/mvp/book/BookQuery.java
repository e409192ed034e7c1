package com.sylanix.businesslib.mvp.book;

import com.sylanix.businesslib.db.dao.DAOFactory;

import java.util.List;

/** Reads books from the local library table. */
public class BookQuery {

    private static final BookQuery INSTANCE = new BookQuery();

    public static BookQuery getInstance() {
        return INSTANCE;
    }

    /** Up to {@code limit} books of a theme (sid) and level (cid). */
    public List<BookData> queryBookList(String sid, String cid, String limit) {
        return DAOFactory.getBookDao().queryByLevelAndScene(sid, cid, limit);
    }

    /** One book of a theme, or null when the table does not have it. */
    public BookInfo queryBookInfo(String sid, String bookId) {
        BookData book = DAOFactory.getBookDao().queryById(bookId, sid);
        if (book == null) return null;
        BookInfo info = new BookInfo();
        info.book = book;
        return info;
    }

    public static class BookInfo {
        public BookData book;
    }
}
