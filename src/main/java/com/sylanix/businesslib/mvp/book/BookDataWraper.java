/*
 * Holds a list of BookData rows together with cid and sid strings.
 */
package com.sylanix.businesslib.mvp.book;

import java.util.List;

public class BookDataWraper {

    public String cid;
    public String sid;
    public List<BookData> rows;


}
