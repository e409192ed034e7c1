/*
 * Holds a list of BookTable rows together with cid and sid strings.
 */
package com.sylanix.businesslib.mvp.book;

import java.util.List;

public class BookTableWraper {

    public String cid;
    public String sid;
    public List<BookTable> rows;

}
