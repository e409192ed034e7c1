/*
 * Holds one book as plain public fields in a Serializable tree: the book's ids and names, its
 * cover, its pages, its interactive words and its share data. Each nested class also implements
 * Serializable, which Java serialization of the whole object needs. A field of a type that does
 * not implement it would make writing the object fail.
 */
package com.sylanix.library.mvp.bookactivity.data;

import java.io.Serializable;
import java.util.List;

/**
 * A book in the older read-along form (BookDataEvent.transFormToOldBean builds it from
 * BookDetails): its pages and its interactive words.
 */
public class NewBookInfo implements Serializable {
    public int id;
    public int cid;
    public String book_name;
    public String cat_name;
    public String pic;
    public List<String> scene;
    public int isRecordingScore;
    public List<BookpagesBean> bookpages;
    public List<InteractWordInfo> interact_words_list;
    public ShareDataBean share_data;

    public static class ShareDataBean implements Serializable {
        public String title;
        public String cover;
        public String url;
        public String content;
    }

    public static class BookpagesBean implements Serializable {
        public String page_content;
        public String orientation;
        public String translate_content;
        public String bookCoverFromRemote;
        /**
         * The text size is stored per page as a float, alongside that page's content and
         * translation, not once for the whole book.
         */
        public float fontSize;
    }

    public static class InteractWordInfo implements Serializable {
        public String audio_path;
        public String words_id;
        public String name;
        public String pic_path;
        public int collect;
        public String wordsDefine;
        public List<TranslateBean> translate;

        public static class TranslateBean implements Serializable {
            public String part;
            public List<String> means;
        }
    }
}
