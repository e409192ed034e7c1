/*
 * Data holder returned inside the entrance response. It carries a new-plan flag and dialog text, a
 * recommended book with its plan info, a hot flag and a list of entrance items.
 */
package com.sylanix.library.mvp.libraryentrance.data;

import java.util.List;
import java.util.Map;

public class LibraryEntranceBean {

    public int has_new_study_plan;
    public NewStudyPlanDialogBean new_study_plan_dialog;
    public RecommendBookBean recommend_book;
    public int new_study_plan_hot;
    public List<EntrancesBean> entrances;

    public static class NewStudyPlanDialogBean {

        public int show;
        public String title;
        public String content;
    }

    public static class RecommendBookBean {

        public String book_name;
        public String pic;
        public String cat_name;
        public String book_id;
        public int member_plan_record_id;
        public int book_position;
        public String plan_name;
    }

    /**
     * Each entrance item carries an image path, an action string, one string per platform and a
     * free-form map of string parameters.
     */
    public static class EntrancesBean {

        public String pic_path;
        public String action;
        public String ios;
        public String android;
        public Map<String, String> params;
    }
}
