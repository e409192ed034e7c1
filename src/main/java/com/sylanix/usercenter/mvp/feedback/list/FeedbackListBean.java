package com.sylanix.usercenter.mvp.feedback.list;

import java.util.ArrayList;

/**
 * 反馈列表的bean
 */

public class FeedbackListBean {
    public int page;
    public int per_page;
    public int total;
    public int un_read_count;
    public ArrayList<Comment> list;

    /**
     * is_readed holds one of NORMAL, UN_READ or READED. The adapters treat any other value like
     * NORMAL.
     */
    public static class Comment {
        public static final int NORMAL = 0;
        public static final int UN_READ = 1;
        /**
         * 已读
         */
        public static final int READED = 2;

        public String id;
        public int reply_count;
        /**
         * Seconds. The adapters multiply it by 1000 before formatting.
         */
        public long create_time;
        public String content;
        public int is_readed;
    }
}
