/*
 * Holds the like count and per-page entries of a story, each with page number, text, audio,
 * picture path and orientation. Each class can be built from a JSON string with Gson.
 */
package com.sylanix.mystory.mvp.mystoryinfo.data;

import com.google.gson.Gson;

import java.util.List;

public class MyStoryInfoData {

    public int like_num;
    public List<AttrListBean> attr_list;

    /**
     * Builds a new Gson instance on every call, and maps JSON keys to fields by their exact names
     * such as like_num and attr_list.
     */
    public static MyStoryInfoData objectFromData(String str) {

        return new Gson().fromJson(str, MyStoryInfoData.class);
    }

    public static class AttrListBean {

        public int page;
        public String content;
        public String audio_path;
        public String orientation;
        public String pic_path;

        public static AttrListBean objectFromData(String str) {

            return new Gson().fromJson(str, AttrListBean.class);
        }
    }
}
