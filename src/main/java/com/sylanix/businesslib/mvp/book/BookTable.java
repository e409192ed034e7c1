/*
 * Plain holder for one book row, such as name, category name and picture, with every field a
 * public string.
 */
package com.sylanix.businesslib.mvp.book;

public class BookTable {
    public String id;
    public String cid;
    public String _sid;
    public String book_name;
    public String cat_name;
    public String pic;
    public String is_new;
    public String read_time;
    public String _scene;
    public String _cn_scene;
    public String words_num;
}
