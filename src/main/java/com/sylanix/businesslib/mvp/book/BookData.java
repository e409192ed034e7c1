package com.sylanix.businesslib.mvp.book;

import com.sylanix.businesslib.manager.BookUnlockStatus;

import java.io.Serializable;

/**
 * A book of the local library table (DBHelper.TABLE_BOOK): ids and names as text, like the
 * columns, plus its unlock status for the current user, which is worked out when it is read.
 */
public class BookData implements Serializable {
    public String id;
    /** Theme (scene) id. */
    public String _sid;
    public String book_name;
    public String cat_name;
    /** Level id. */
    public String cid;
    public String pic;
    public String words_num;
    /** "1" for a new book. */
    public String is_new;
    public BookUnlockStatus bookUnlockStatus = BookUnlockStatus.LOCKED;

    public BookData() {
    }

    public BookData(BookData data) {
        if (data == null) return;
        this.id = data.id;
        this._sid = data._sid;
        this.book_name = data.book_name;
        this.cat_name = data.cat_name;
        this.cid = data.cid;
        this.pic = data.pic;
        this.words_num = data.words_num;
        this.is_new = data.is_new;
        this.bookUnlockStatus = data.bookUnlockStatus;
    }
}
