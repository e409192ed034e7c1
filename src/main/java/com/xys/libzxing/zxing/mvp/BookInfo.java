package com.xys.libzxing.zxing.mvp;

/**
 * The book that a scanned code stands for (/v2/book/book/info): its id, level (cid) and name.
 */
public class BookInfo {
    public int id;
    public int cid;
    public String book_name;
}
