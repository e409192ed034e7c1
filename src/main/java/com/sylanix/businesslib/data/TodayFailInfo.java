/*
 * Serializable record of one book's read: id, name, read time and creation time, all held as
 * strings.
 */
package com.sylanix.businesslib.data;

import java.io.Serializable;

public class TodayFailInfo implements Serializable{

    /**
     * book_id : 1232
     * book_name : itemonTest
     * read_time : 1300
     * create_time : 1634438482
     */

    public String book_id;
    public String book_name;
    public String read_time;
    public String create_time;

}
