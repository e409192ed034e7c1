/*
 * Turns named quiz and quit-dialog events into statistics tracking calls. handleBind matches the
 * event name exactly, then calls a private method that reads the event's values from the argument.
 * That method builds a StatisticsMap of those values and, for book events, adds the book id, name
 * and level given at construction. It reports the map's label and parameters to StatisticsHelper
 * under the same event name. Unknown names and a null name are ignored, and the maps the methods
 * return are discarded by handleBind.
 */
package com.sylanix.quiz.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;
import java.util.Map;

public class QuizDelegate extends BaseDelegate {

    /**
     * These three values are fixed for the delegate's lifetime and are added to every book test
     * event except the record click.
     */
    private String mBookId;
    private String mBookName;
    private String mBookLevel;

    public QuizDelegate(String id, String name, String level) {
        mBookId = id;
        mBookName = name;
        mBookLevel = level;
    }

    /**
     * Leaves the book id, name and level null, so book events pass null to checkValue for those
     * keys.
     */
    public QuizDelegate() {}

    @Override
    public void handleBind(String str, Object obj) {
        // The comparison is case-sensitive, with the literal on the left, so a null str matches
        // nothing and does not throw.
        if ("bookTestTopicPlayClick".equals(str)) {
            bookTestTopicPlayClick(obj);
        } else if ("bookTestOptionPlayClick".equals(str)) {
            bookTestOptionPlayClick(obj);
        } else if ("bookTestFinish".equals(str)) {
            bookTestFinish(obj);
        } else if ("bookTestRecordClick".equals(str)) {
            bookTestRecordClick(obj);
        } else if ("quitAlertClick".equals(str)) {
            quitAlertClick(obj);
        } else if ("quitAlertLeaveClick".equals(str)) {
            quitAlertLeaveClick(obj);
        } else if ("quitAlertGoOnClick".equals(str)) {
            quitAlertGoOnClick(obj);
        } else if ("quitAlertCloseClick".equals(str)) {
            quitAlertCloseClick(obj);
        }
    }

    /**
     * 测试题目点击播放
     * @param o topic
     */
    private StatisticsMap bookTestTopicPlayClick(Object o) {
        // Any object is accepted and turned into text with toString; for example the Integer 4 is
        // tracked as "4".
        String topic = o == null ? null : o.toString();
        StatisticsMap statisticsMap =
                StatisticsMap.create()
                        .put("topic", checkValue(topic))
                        .put("book_id", checkValue(mBookId))
                        .put("book_name", checkValue(mBookName))
                        .put("book_level", checkValue(mBookLevel));
        // The event name sent comes from the map's label, while the first argument below is the
        // fixed event key.
        String eventName = statisticsMap.getLabel();
        HashMap<String, String> params = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookTestTopicPlayClick", eventName, params);
        return statisticsMap;
    }

    /**
     * 测试题目选项点击播放
     * @param o topic：题目标识；option：选项
     */
    private StatisticsMap bookTestOptionPlayClick(Object o) {
        String topic = null;
        String option = null;
        // Values are cast to String, so a Map holding a non-String under "topic" or "option"
        // throws ClassCastException; an argument that is not a Map leaves both values null.
        if (o instanceof Map) {
            topic = (String) ((Map) o).get("topic");
            option = (String) ((Map) o).get("option");
        }

        StatisticsMap statisticsMap =
                StatisticsMap.create()
                        .put("topic", checkValue(topic))
                        .put("option", checkValue(option))
                        .put("book_id", checkValue(mBookId))
                        .put("book_name", checkValue(mBookName))
                        .put("book_level", checkValue(mBookLevel));
        String eventName = statisticsMap.getLabel();
        HashMap<String, String> params = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookTestOptionPlayClick", eventName, params);
        return statisticsMap;
    }

    /**
     * 测试翻译
     * @param o topic：题目标识；click_status：点击状态
     */
    private StatisticsMap bookTestLanguageClick(Object o) {
        String topic = null;
        String click_status = null;
        if (o instanceof Map) {
            topic = (String) ((Map) o).get("topic");
            click_status = (String) ((Map) o).get("click_status");
        }
        StatisticsMap statisticsMap =
                StatisticsMap.create()
                        .put("topic", checkValue(topic))
                        .put("click_status", checkValue(click_status))
                        .put("book_id", checkValue(mBookId))
                        .put("book_name", checkValue(mBookName))
                        .put("book_level", checkValue(mBookLevel));
        statisticsMap.getLabel();
        statisticsMap.getMap();
        return statisticsMap;
    }

    /**
     * 测试点击答题
     * @param o topic：题目标识； iscorrect：正确选项或错误选项；option：选项
     */
    private StatisticsMap bookTestAnswerClick(Object o) {
        String topic = null;
        String iscorrect = null;
        String option = null;
        if (o instanceof Map) {
            topic = (String) ((Map) o).get("topic");
            iscorrect = (String) ((Map) o).get("iscorrect");
            option = (String) ((Map) o).get("option");

        }
        StatisticsMap statisticsMap =
                StatisticsMap.create()
                        .put("topic", checkValue(topic))
                        .put("iscorrect", checkValue(iscorrect))
                        .put("option", checkValue(option))
                        .put("book_id", checkValue(mBookId))
                        .put("book_name", checkValue(mBookName))
                        .put("book_level", checkValue(mBookLevel));
        statisticsMap.getLabel();
        statisticsMap.getMap();
        return statisticsMap;
    }

    /**
     * 测试结束：获得金币数星星数
     * @param o star_coin：获得金币数星星数
     */
    private StatisticsMap bookTestFinish(Object o) {
        // Any object is converted with toString, so the caller decides how stars and coins are
        // written into one value.
        String star_coin = o == null ? null : o.toString();
        StatisticsMap statisticsMap =
                StatisticsMap.create()
                        .put("star_coin", checkValue(star_coin))
                        .put("book_id", checkValue(mBookId))
                        .put("book_name", checkValue(mBookName))
                        .put("book_level", checkValue(mBookLevel));
        String eventName = statisticsMap.getLabel();
        HashMap<String, String> params = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookTestFinish", eventName, params);
        return statisticsMap;
    }

    /**
     * 点击报告
     * @param o topic_number
     */
    private StatisticsMap bookTestRecordClick(Object o) {
        // Only the topic count is sent here; the book fields are not added to this event.
        String topic_number = o == null ? null : o.toString();
        StatisticsMap statisticsMap =
                StatisticsMap.create()
                        .put("topic_number", checkValue(topic_number));
        String eventName = statisticsMap.getLabel();
        HashMap<String, String> params = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookTestRecordClick", eventName, params);
        return statisticsMap;
    }



    /**
     * 弹窗页面弹出的事件
     * @param o source
     */
    private StatisticsMap quitAlertClick(Object o) {
        // A non-String argument is dropped to null rather than converted, unlike the toString
        // handling in the book test events; the three quit methods below follow the same rule.
        String source = o instanceof String ? (String) o : null;
        StatisticsMap map = StatisticsMap.create()
                .put("source", checkValue(source));
        String eventName = map.getLabel();
        HashMap<String, String> params = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertClick", eventName, params);
        return map;
    }

    /**
     * 弹窗页面点击离开
     * @param o source
     */
    private StatisticsMap quitAlertLeaveClick(Object o) {
        String source = o instanceof String ? (String) o : null;
        StatisticsMap map = StatisticsMap.create()
                .put("source", checkValue(source));
        String eventName = map.getLabel();
        HashMap<String, String> params = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertLeaveClick", eventName, params);
        return map;
    }

    /**
     * 弹窗页面点击继续
     * @param o source
     */
    private StatisticsMap quitAlertGoOnClick(Object o) {
        String source = o instanceof String ? (String) o : null;
        StatisticsMap map = StatisticsMap.create()
                .put("source", checkValue(source));
        String eventName = map.getLabel();
        HashMap<String, String> params = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertGoOnClick", eventName, params);
        return map;
    }

    /**
     * 弹窗页面点击关闭
     * @param o source
     */
    private StatisticsMap quitAlertCloseClick(Object o) {
        String source = o instanceof String ? (String) o : null;
        StatisticsMap map = StatisticsMap.create()
                .put("source", checkValue(source));
        String eventName = map.getLabel();
        HashMap<String, String> params = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertCloseClick", eventName, params);
        return map;
    }

}
