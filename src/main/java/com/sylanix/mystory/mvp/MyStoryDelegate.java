/*
 * Sends click analytics events for the "my works" story list. A caller stores the current book
 * with setData, then passes an event key to handleBind. handleBind routes the key to one tracker,
 * which builds a key/value map, derives a label from it and reports both under the same event name
 * through the shared statistics helper. The three book events read the stored fields, so setData
 * has to run before them; the share-type event takes its value from the bound data instead.
 */
package com.sylanix.mystory.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;

public class MyStoryDelegate extends BaseDelegate {

    private String mBookId;
    private String mBookName;
    private String mBookLevel;

    @Override
    public void handleBind(String key, Object data) {
        if ("myWorksBookClick".equals(key)) {
            myWorksBookClick(data);
        } else if ("myWorksShareClick".equals(key)) {
            myWorksShareClick(data);
        } else if ("myWorksShareTypeClick".equals(key)) {
            myWorksShareTypeClick(data);
        } else if ("myWorksDeleteClick".equals(key)) {
            myWorksDeleteClick(data);
        }
    }

    /**
     * Values persist across events until replaced, so one call covers several clicks on the same
     * book.
     */
    public void setData(String bookId, String bookName, String bookLevel) {
        this.mBookId = bookId;
        this.mBookName = bookName;
        this.mBookLevel = bookLevel;
    }

    /**
     * 点击书籍
     */
    private StatisticsMap myWorksBookClick(Object params) {
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        String label = statisticsMap.getLabel();
        HashMap<String, String> map = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("myWorksBookClick", label, map);
        return statisticsMap;
    }

    /**
     * 点击分享
     */
    private StatisticsMap myWorksShareClick(Object params) {
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        String label = statisticsMap.getLabel();
        HashMap<String, String> map = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("myWorksShareClick", label, map);
        return statisticsMap;
    }

    /**
     * 点击分享项
     */
    private StatisticsMap myWorksShareTypeClick(Object params) {
        // Only a String payload is used as the share type; any other object, including null, is
        // recorded as an empty string.
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("share_type", checkValue(params instanceof String ? (String) params : ""));
        String label = statisticsMap.getLabel();
        HashMap<String, String> map = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("myWorksShareTypeClick", label, map);
        return statisticsMap;
    }

    /**
     * 点击删除
     */
    private StatisticsMap myWorksDeleteClick(Object params) {
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("book_id", checkValue(mBookId))
                .put("book_name", checkValue(mBookName))
                .put("book_level", checkValue(mBookLevel));
        String label = statisticsMap.getLabel();
        HashMap<String, String> map = statisticsMap.getMap();
        StatisticsHelper.getHelper().customEventTrack("myWorksDeleteClick", label, map);
        return statisticsMap;
    }

}
