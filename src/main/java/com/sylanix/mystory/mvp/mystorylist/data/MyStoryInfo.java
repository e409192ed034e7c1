/*
 * Plain holder for a story's like count and its per-page text, picture path, audio path and page
 * number.
 */
package com.sylanix.mystory.mvp.mystorylist.data;

import java.util.List;

public class MyStoryInfo {

    public List<AttrListBean> attr_list;
    public int like_num;


    public static class AttrListBean {
        public String content;
        public String pic_path;
        public String audio_path;
        public int page;

    }

}
