/*
 * Turns named analytics hooks into tracked events. handleBind picks a handler by the aop string.
 * Each handler builds a StatisticsMap and sends it through StatisticsHelper under the same event
 * name. Book-level events read the id, name and level stored by setParams, so that call must come
 * first or they report whatever checkValue makes of null. Event-specific values come from a Map
 * passed as the object argument.
 */
package com.sylanix.game;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.Map;

public class GameDelegate extends BaseDelegate {

    /**
     * Shared by every caller; created on the first getInstance call and kept for the life of the
     * process.
     */
    private static GameDelegate instance;


    private String mBookId;
    private String mBookName;
    private String mBookLevel;

    private GameDelegate() {
    }

    /**
     * The null check has no locking, so the first call is expected on a single thread.
     */
    public static GameDelegate getInstance() {
        if (instance == null) {
            instance = new GameDelegate();
        }
        return instance;
    }

    /**
     * Values persist in the singleton until the next call, so events after switching books report
     * the old book until this runs again.
     */
    public void setParams(String book_id, String book_name, String book_level) {
        this.mBookId = book_id;
        this.mBookName = book_name;
        this.mBookLevel = book_level;
    }

    /**
     * Unknown aop strings do nothing; the StatisticsMap each handler returns is discarded here.
     */
    @Override
    public void handleBind(String aop, Object object) {
        if ("parentChildWordsClick".equals(aop)) {
            parentChildWordsClick(object);
        } else if ("parentChildSentencesClick".equals(aop)) {
            parentChildSentencesClick(object);
        } else if ("parentChildWordsPlayClick".equals(aop)) {
            parentChildWordsPlayClick(object);
        } else if ("parentChildWordsCardClick".equals(aop)) {
            parentChildWordsCardClick(object);
        } else if ("parentChildWordsFinish".equals(aop)) {
            parentChildWordsFinish(object);
        } else if ("parentChildSentencesRecordClick".equals(aop)) {
            parentChildSentencesRecordClick(object);
        } else if ("parentChildSentencesFinishClick".equals(aop)) {
            parentChildSentencesFinishClick(object);
        }
    }

    /**
     * 进入“家长打印教研-game”单词模式
     */
    private StatisticsMap parentChildWordsClick(Object object) {
        // Only the stored book fields are sent; the object argument is ignored, as in the other
        // book-level handlers.
        StatisticsMap map = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsClick", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * 进入“家长打印教研-game”语句模式
     */
    private StatisticsMap parentChildSentencesClick(Object object) {
        StatisticsMap map = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        StatisticsHelper.getHelper().customEventTrack("parentChildSentencesClick", map.getLabel(), map.getMap());
        return map;
    }

    /****
     * 家长打印教研-game”点击单词模式下喇叭
     */
    private StatisticsMap parentChildWordsPlayClick(Object object) {
        // If object is not a Map, word_name stays null; a value that is not a String throws
        // ClassCastException at the cast.
        String word_name = null;
        if (object instanceof Map) {
            Map params = (Map) object;
            word_name = (String) params.get("word_name");
        }
        StatisticsMap map = StatisticsMap.create()
                .put("word_name", checkValue(word_name));
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsPlayClick", map.getLabel(), map.getMap());
        return map;
    }

    /****
     * “家长打印教研-game”点击卡片
     */
    private StatisticsMap parentChildWordsCardClick(Object object) {
        // Every key is optional: a missing key or a non-Map object leaves that value null before
        // checkValue.
        String click_type = null;
        String iscorrect = null;
        String word_name = null;
        if (object instanceof Map) {
            Map params = (Map) object;
            click_type = (String) params.get("click_type");
            iscorrect = (String) params.get("iscorrect");
            word_name = (String) params.get("word_name");
        }

        StatisticsMap map = StatisticsMap.create()
                .put("click_type", checkValue(click_type))
                .put("iscorrect", checkValue(iscorrect))
                .put("word_name", checkValue(word_name));
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsCardClick", map.getLabel(), map.getMap());
        return map;
    }

    /****
     * “家长打印教研-game”完成单词模式单元内容
     */
    private StatisticsMap parentChildWordsFinish(Object object) {
        StatisticsMap map = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsFinish", map.getLabel(), map.getMap());
        return map;
    }

    /****
     * “家长打印教研-game”录音
     */
    private StatisticsMap parentChildSentencesRecordClick(Object object) {
        String button_type = null;
        String event_duration = null;
        String score = null;
        String sentences = null;

        // Values are read as Strings, so callers must put numbers such as score already formatted
        // as text.
        if (object instanceof Map) {
            Map params = (Map) object;
            button_type = (String) params.get("button_type");
            event_duration = (String) params.get("event_duration");
            score = (String) params.get("score");
            sentences = (String) params.get("sentences");
        }

        // The only event that sends both its own values and the stored book fields.
        StatisticsMap map = StatisticsMap.create()
                .put("button_type", checkValue(button_type))
                .put("event_duration", checkValue(event_duration))
                .put("score", checkValue(score))
                .put("sentences", checkValue(sentences))
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        StatisticsHelper.getHelper().customEventTrack("parentChildSentencesRecordClick", map.getLabel(), map.getMap());
        return map;
    }

    /****
     * “家长打印教研-game”完成语句模式单元内容
     */
    private StatisticsMap parentChildSentencesFinishClick(Object object) {
        StatisticsMap map = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        StatisticsHelper.getHelper().customEventTrack("parentChildSentencesFinishClick", map.getLabel(), map.getMap());
        return map;
    }
}
