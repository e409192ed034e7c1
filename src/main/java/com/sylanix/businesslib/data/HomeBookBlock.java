/*
 * A titled block of home page books: cid and is_high describe the block, and rows holds its Book
 * entries.
 */
package com.sylanix.businesslib.data;

import java.util.ArrayList;

public class HomeBookBlock {

    public String cid;
    public int is_high;//1: 高年级；0: 非高年级

    public String title;
    public ArrayList<Book> rows;

    public static class Book {
        /**
         * Each book carries its own is_high, and nothing here keeps it in step with the block's
         * is_high.
         */
        public int is_high;//0: 非高年级；1: 高年级
        public String book_id;
        public String book_name;
        public String book_pic;
    }
}
