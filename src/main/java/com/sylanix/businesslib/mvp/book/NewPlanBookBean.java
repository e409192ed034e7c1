/*
 * Plain holder for one book's id, name, category, picture, introduction and list of preview words.
 */
package com.sylanix.businesslib.mvp.book;

import java.util.List;

public class NewPlanBookBean {

    public String book_id;
    public String book_name;
    public String cat_name;
    public String pic;
    public String introduction;
    public List<String> preview_words;
}
