/*
 * Deserialized textbook with integer flags for which learning steps it offers and which are done,
 * plus AI lesson data read through getters. getTempDatas turns those flags into an ordered list of
 * steps; isComplete and getCurrentAction both walk that list, so its order decides which
 * unfinished step is reported first.
 */
package com.sylanix.businesslib.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookActivity implements Serializable {

    public int id;
    public String cat_name;

    public String pic;   //封面
    public int isRepeat;
    public int repeat;
    public int quiz;
    public String year;
    public int interact;
    public int report;
    public int topic;


    public int isQuiz;
    public int isWords;
    public int isRead;
    public int isRecordingScore;//当前课本 是否有跟读录音评分
    public int preview_words;
    public int readStars;
    public int previewStars;
    public int goldStars;
    public int quizStars;
    public String words_num;
    public String read_num;
    public int read;
    public int  read_time;
    public int favourite;

    public String zipfile;
    public String introduction;
    public String book_name;
    public List<WordCardData> preview_words_list;
    public List<String> scene;
    public ActiveBean link;
    @SerializedName(value = "has_video")
    private String hasVideo; //配合 has_ai_lesson 使用
    @SerializedName(value = "has_ai_lesson")
    private int hasAILesson;   //是否有ai_lesson角色

    @SerializedName(value = "ai_lesson_addr")
    private List<AILessonAddr> aiLessonAddresses;   //动画addrs

    //是否已解压
    public boolean hasUnZip;
    //下载签名
    private String sign;

    public static final transient int NOT_UPDATE_AI_LESSON = 2;

    //读绘本、跟读、测验，存在筛选是否应该展示Item
    public class TempData {
        /**
         * Inner class: each TempData holds a reference to the BookActivity that created it.
         */
        public ActionType actionType;
        public boolean isSupport;       //是否支持
        public boolean isCompleted;     //学习完成

        public TempData(ActionType actionType, boolean isSupport, boolean isCompleted) {
            this.actionType = actionType;
            this.isSupport = isSupport;
            this.isCompleted = isCompleted;
        }
    }

    /**
     * 课本行为（顺序：预览单词，读绘本，跟读，raz导读课，测验）
     */
    public enum ActionType {
        //预览单词
        PREVIEW_WORDS,
        //读绘本
        READ_BOOK,
        //跟读
        FOLLOW_READ,
        //raz导读课
        RAZ_READING,
        //测验
        QUIZ;

        /**
         * 根据enum序数，获取对应enum（用于存储sp）
         */
        public static ActionType getActionTypeByOrdinal(int ordinal) {
            // Linear search over the constants; an ordinal outside 0 to 4 returns null, so callers
            // restoring a stored value must handle null.
            for (ActionType actionType : ActionType.values()) {
                if (actionType.ordinal() == ordinal) {
                    return actionType;
                }
            }
            return null;
        }
    }

    public class AILessonAddr implements Serializable {
        @SerializedName(value = "play_auth")
        private String playAuth;

        @SerializedName(value = "cover_url")
        private String coverUrl;

        private String region;
        private String vid;

        public String getPlayAuth() {
            return playAuth;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getRegion() {
            return region;
        }

        public String getVid() {
            return vid;
        }
    }

    /**
     * A fresh list is built on every call, in the order preview words, read book, RAZ reading,
     * follow read, quiz, which is not the enum's order because RAZ reading comes before follow
     * read here.
     */
    public List<TempData> getTempDatas() {
        List<TempData> dataList = new ArrayList<>();
        TempData data;
        //预览单词/微视频
        data = new TempData(ActionType.PREVIEW_WORDS, this.preview_words != 0, this.isWords != 0);
        dataList.add(data);
        //读绘本
        data = new TempData(ActionType.READ_BOOK, this.read != 0, this.isRead != 0);
        dataList.add(data);
        //RAZ导读课
        data = new TempData(ActionType.RAZ_READING, !TextUtils.isEmpty(this.hasVideo) || this.hasAILesson != 0, true);
        dataList.add(data);
        //跟读
        data = new TempData(ActionType.FOLLOW_READ, this.repeat != 0, this.isRepeat != 0 && this.readStars != 0);
        dataList.add(data);
        //单元测验
        data = new TempData(ActionType.QUIZ, this.quiz != 0, this.isQuiz != 0);
        dataList.add(data);
        return dataList;
    }

    /**
     * 判断当前课本是否学习完成
     */
    public boolean isComplete() {
        // A book with no supported steps, or with every supported step done, counts as complete.
        for (TempData data : getTempDatas()) {
            if (data.isSupport && !data.isCompleted) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first supported, unfinished step in list order, or null when none remains.
     * Example: preview_words = 1, isWords = 1, read = 1, isRead = 0 returns READ_BOOK, even if
     * quiz is also pending.
     */
    public ActionType getCurrentAction() {
        for (TempData data : getTempDatas()) {
            if (data.isSupport && !data.isCompleted) {
                return data.actionType;
            }
        }
        return null;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getSign() {
        return sign;
    }

    public int getHasAILesson() {
        return hasAILesson;
    }

    public List<AILessonAddr> getAiLessonAddresses() {
        return aiLessonAddresses;
    }
}
