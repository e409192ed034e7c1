/*
 * Plain data holder for one topic, with its id, type, title, audio and list of quiz entries.
 */
package com.sylanix.library.mvp.bookpreview.data;

import java.util.List;

public class TopicData
{
    public List<QuizBean> quiz;
    public int id;
    public int type;
    public String title;
    public String audio;

    public static class QuizBean
    {
        public String flag;
        public String pic_path;
        public String title;
    }
}
