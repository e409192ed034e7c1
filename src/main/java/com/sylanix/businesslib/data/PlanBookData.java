package com.sylanix.businesslib.data;

import com.sylanix.businesslib.manager.BookUnlockStatus;

import java.io.Serializable;

/**
 * 班级 教材 里图书封面动效
 */
public class PlanBookData implements Serializable {
    /**
     * book_cover : 书本封面
     * book_name : 书本名
     * is_read : 书本完成状态
     * book_id : 书本id
     * is_vip : 是否可以试听 1可以
     */

    public String book_cover;
    public String book_name;
    public int is_read;
    public int book_id;

    /**
     * 是否可以试听 1 可以
     */
    public int is_vip;

    /**
     * Not set from the payload. It stays null until code fills it in.
     */
    public BookUnlockStatus lockStatus = null;
}
