/*
 * Response body for the story list: a total count, stories grouped under string keys in list, and
 * a two-level map form in sortedMap. The class and both nested beans implement Serializable, so
 * the whole tree can be serialized together.
 */
package com.sylanix.mystory.mvp.mystorylist.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MyStoryList implements Serializable {

    public int total_num;

    public Map<String, List<MyStorybean>> list;
    public Map<String, Map<String, MyStorybean>> sortedMap;


    public static class MyStorybean implements Serializable {
        public List<Integer> sid;
        public String day;
        public String book_id;
        public String book_name;
        public String author;
        public String illustrator;
        public List<String> scene;
        public String cat_name;
        public String report_sn;
        public String page_num;
        /**
         * Counts and scores such as page_num, read_time, words_num, score and like_num arrive as
         * strings, so callers must parse them before doing arithmetic.
         */
        public String read_time;
        public String words_num;
        public String score;
        public String create_date;
        public String create_time;
        public String like_num;
        public String pic;
        public String orientation;
        public String share_head_img;
        public String share_baby_name;
        public String time;
        public ShareDataBean share_data;
        public String visited_nums;

        public static class ShareDataBean  implements Serializable  {
            public String content;
            public String cover;
            public String title;
            public String url;

        }
    }
}
