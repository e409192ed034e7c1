/*
 * Turns named UI events from the library screens into custom statistics events sent through
 * StatisticsHelper. handleBind picks a private handler by the identifier string and hands it the
 * payload object. Handlers take one of four forms: a bare event with an empty label and null map;
 * a single field taken from the payload's toString; a map built by the inherited addMapOrStaticMap
 * from the payload; or a map rebuilt to carry only the book id, name and level. Values returned by
 * the handlers are dropped by handleBind.
 */
package com.sylanix.library.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;
import java.util.Map;

public class OtherDelegate extends BaseDelegate{
    /**
     * Entry point from BaseDelegate: each identifier sends at most one event, and the payload o is
     * forwarded untouched to the chosen handler.
     */
    @Override
    public void handleBind(String identify, Object o) {
        // A null identifier would make the string switch throw, so it is turned away before the
        // switch.
        if (identify == null) {
            return;
        }
        // There is no default branch, so an unknown identifier sends nothing. Most cases call a
        // method of the same name, but scanPageView, scanPage_intensiveReadingClick,
        // scanPage_VIPpopupShow, scanPage_VIPpopupClick and FirstdayButtonClick_library go to
        // differently named handlers, so renaming a case string does not rename its handler.
        switch (identify){
            case "libraryLevelClick":
                libraryLevelClick(o);
                break;
            case "libraryLevelSwitch":
                libraryLevelSwitch(o);
                break;
            case "homeMyWorkClick":
                homeMyWorkClick(o);
                break;
            case "libraryPayClick":
                libraryPayClick(o);
                break;
            case "libraryMyBookClick":
                libraryMyBookClick(o);
                break;
            case "libraryLearnPlanClick":
                libraryLearnPlanClick(o);
                break;
            case "libraryThemeSwitch":
                libraryThemeSwitch(o);
                break;
            case "libraryBookClick":
                libraryBookClick(o);
                break;
            case "libraryPayAlertClick":
                libraryPayAlertClick(o);
                break;
            case "libraryPayAlertCloseClick":
                libraryPayAlertCloseClick(o);
                break;
            case "libraryPayAlertGoClick":
                libraryPayAlertGoClick(o);
                break;
            case "libraryFunctionButtonClick":
                libraryFunctionButtonClick(o);
                break;
            case "libraryLearningPlanStartAlertClick":
                libraryLearningPlanStartAlertClick(o);
                break;
            case "libraryLearningPlanStartAlertCloseClick":
                libraryLearningPlanStartAlertCloseClick(o);
                break;
            case "libraryLearningPlanStartAlertGoClick":
                libraryLearningPlanStartAlertGoClick(o);
                break;
            case "libraryLearningPlanDailyAlertClick":
                libraryLearningPlanDailyAlertClick(o);
                break;
            case "libraryLearningPlanDailyAlertCloseClick":
                libraryLearningPlanDailyAlertCloseClick(o);
                break;
            case "libraryLearningPlanDailyAlertGoClick":
                libraryLearningPlanDailyAlertGoClick(o);
                break;
            case "libraryLearningPlanDailyAlertGoButtonClick":
                libraryLearningPlanDailyAlertGoButtonClick(o);
                break;
            case "myBookOnReadingClick":
                myBookOnReadingClick(o);
                break;
            case "myBookReadFinishClick":
                myBookReadFinishClick(o);
                break;
            case "myBookCollectionClick":
                myBookCollectionClick(o);
                break;
            case "myBookOnReadingBookClick":
                myBookOnReadingBookClick(o);
                break;
            case "myBookReadFinishBookClick":
                myBookReadFinishBookClick(o);
                break;
            case "myBookCollectionBookClick":
                myBookCollectionBookClick(o);
                break;
            case "parentChildAlert":
                parentChildAlert(o);
                break;
            case "scanPageView":
                scanPage(o);
                break;
            case "scanPage_intensiveReadingClick":
                lessonOnclick(o);
                break;
            case "scanPage_VIPpopupShow":
                showVipDialog(o);
                break;
            case "scanPage_VIPpopupClick":
                VipDialogOnclick(o);
                break;
            case "FirstdayButtonClick_library":
                firstdayButtonClick_library(o);
                break;
        }
    }
    /**
     * Bare event: the payload is ignored and the event goes out with an empty label and no
     * attribute map; the handlers of this shape below work the same way.
     */
    private void libraryLevelClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryLevelClick", "", null);
    }

    /**
     * Reports the chosen level under book_level. A null payload becomes an empty string before
     * checkValue, so the key is always put; for example, a payload of Integer 3 is sent as
     * book_level "3".
     */
    private StatisticsMap libraryLevelSwitch(Object o) {
        String level = "";
        if (o != null) {
            level = o.toString();
        }
        // The label passed to customEventTrack is whatever the built map reports through getLabel,
        // not a fixed string.
        StatisticsMap map = StatisticsMap.create()
                .put("book_level", checkValue(level));
        StatisticsHelper.getHelper().customEventTrack("libraryLevelSwitch", map.getLabel(), map.getMap());
        return map;
    }

    private void homeMyWorkClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("homeMyWorkClick", "", null);
    }

    private void libraryPayClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryPayClick", "", null);
    }

    private void libraryMyBookClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryMyBookClick", "", null);
    }

    private void libraryLearnPlanClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryLearnPlanClick", "", null);
    }

    /**
     * Same shape as libraryLevelSwitch, with the payload text sent under book_theme.
     */
    private StatisticsMap libraryThemeSwitch(Object o) {
        String theme = "";
        if (o != null) {
            theme = o.toString();
        }
        StatisticsMap map = StatisticsMap.create()
                .put("book_theme", checkValue(theme));
        StatisticsHelper.getHelper().customEventTrack("libraryThemeSwitch", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * The inherited addMapOrStaticMap gets both the payload and this event name, so the event is
     * sent from there and this handler only returns its result.
     */
    private StatisticsMap libraryBookClick(Object o) {
        return addMapOrStaticMap(o, "libraryBookClick");
    }

    private void libraryPayAlertClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryPayAlertClick", "", null);
    }

    private void libraryPayAlertCloseClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryPayAlertCloseClick", "", null);
    }

    private void libraryPayAlertGoClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryPayAlertGoClick", "", null);
    }

    /**
     * Event name and payload go to addMapOrStaticMap, which handles the sending.
     */
    private StatisticsMap libraryFunctionButtonClick(Object o) {
        return addMapOrStaticMap(o, "libraryFunctionButtonClick");
    }

    private void libraryLearningPlanStartAlertClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryLearningPlanStartAlertClick", "", null);
    }

    private void libraryLearningPlanStartAlertCloseClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryLearningPlanStartAlertCloseClick", "", null);
    }

    private void libraryLearningPlanStartAlertGoClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("libraryLearningPlanStartAlertGoClick", "", null);
    }

    /**
     * The four daily-alert handlers that follow differ only in the event name they pass to
     * addMapOrStaticMap.
     */
    private StatisticsMap libraryLearningPlanDailyAlertClick(Object o) {
        return addMapOrStaticMap(o, "libraryLearningPlanDailyAlertClick");
    }

    private StatisticsMap libraryLearningPlanDailyAlertCloseClick(Object o) {
        return addMapOrStaticMap(o, "libraryLearningPlanDailyAlertCloseClick");
    }

    private StatisticsMap libraryLearningPlanDailyAlertGoClick(Object o) {
        return addMapOrStaticMap(o, "libraryLearningPlanDailyAlertGoClick");
    }

    private StatisticsMap libraryLearningPlanDailyAlertGoButtonClick(Object o) {
        return addMapOrStaticMap(o, "libraryLearningPlanDailyAlertGoButtonClick");
    }

    /**
     * The three my-book tab clicks are bare events with no payload data.
     */
    private void myBookOnReadingClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("myBookOnReadingClick", "", null);
    }

    private void myBookReadFinishClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("myBookReadFinishClick", "", null);
    }

    private void myBookCollectionClick(Object o) {
        StatisticsHelper.getHelper().customEventTrack("myBookCollectionClick", "", null);
    }

    /**
     * Rebuilds the attributes so only book_id, book_name and book_level reach the event, whatever
     * else the payload map holds.
     */
    private StatisticsMap myBookOnReadingBookClick(Object o) {
        // An empty event name is passed here because this method sends the event itself under its
        // own name below.
        StatisticsMap map1 = addMapOrStaticMap(o, "");
        Map<String, String> map = map1.getMap();
        // A key that is absent gives null from Map.get, and that null is what checkValue receives.
        String bookId = map.get("book_id");
        String bookName = map.get("book_name");
        String bookLevel = map.get("book_level");
        // All three keys are put even when missing, each passed through checkValue first.
        StatisticsMap map2 = StatisticsMap.create()
                .put("book_id", checkValue(bookId))
                .put("book_name", checkValue(bookName))
                .put("book_level", checkValue(bookLevel));
        StatisticsHelper.getHelper().customEventTrack("myBookOnReadingBookClick", map2.getLabel(), map2.getMap());
        return map2;
    }

    /**
     * Same extraction as myBookOnReadingBookClick, sent under myBookReadFinishBookClick.
     */
    private StatisticsMap myBookReadFinishBookClick(Object o) {
        StatisticsMap map1 = addMapOrStaticMap(o, "");
        Map<String, String> map = map1.getMap();
        String bookId = map.get("book_id");
        String bookName = map.get("book_name");
        String bookLevel = map.get("book_level");
        StatisticsMap map2 = StatisticsMap.create()
                .put("book_id", checkValue(bookId))
                .put("book_name", checkValue(bookName))
                .put("book_level", checkValue(bookLevel));
        StatisticsHelper.getHelper().customEventTrack("myBookReadFinishBookClick", map2.getLabel(), map2.getMap());
        return map2;
    }

    /**
     * Same extraction again, sent under myBookCollectionBookClick.
     */
    private StatisticsMap myBookCollectionBookClick(Object o) {
        StatisticsMap map1 = addMapOrStaticMap(o, "");
        Map<String, String> map = map1.getMap();
        String bookId = map.get("book_id");
        String bookName = map.get("book_name");
        String bookLevel = map.get("book_level");
        StatisticsMap map2 = StatisticsMap.create()
                .put("book_id", checkValue(bookId))
                .put("book_name", checkValue(bookName))
                .put("book_level", checkValue(bookLevel));
        StatisticsHelper.getHelper().customEventTrack("myBookCollectionBookClick", map2.getLabel(), map2.getMap());
        return map2;
    }

    /**
     * Bare event.
     */
    private void parentChildAlert(Object o) {
        StatisticsHelper.getHelper().customEventTrack("parentChildAlert", "", null);
    }

    /**
     * 浏览扫码页统计
     */
    private StatisticsMap scanPage(Object o){
        // An empty name goes to addMapOrStaticMap; the event is sent on the next line under the
        // identifier scanPageView.
        StatisticsMap map = addMapOrStaticMap(o, "");
        StatisticsHelper.getHelper().customEventTrack("scanPageView", map.getLabel(), map.getMap());
        return  map;
    }

    /**
     * 扫码页精读点击统计
     */
    private StatisticsMap lessonOnclick(Object o){
        // Sent under scanPage_intensiveReadingClick, not under this method's name.
        StatisticsMap map = addMapOrStaticMap(o, "");
        StatisticsHelper.getHelper().customEventTrack("scanPage_intensiveReadingClick", map.getLabel(), map.getMap());
        return  map;
    }
    /**
     * Unlike the other handlers, the payload text becomes the event label itself and no map is
     * sent; a null payload gives an empty label.
     */
    private String showVipDialog(Object o){
        String title="";
        if(o!=null){
            title=o.toString();
        }

        StatisticsHelper.getHelper().customEventTrack("scanPage_VIPpopupShow", title, null);
        return  title;
    }

    /**
     * Map comes from addMapOrStaticMap with an empty name; the event is sent here as
     * scanPage_VIPpopupClick.
     */
    private StatisticsMap VipDialogOnclick(Object o){
        StatisticsMap map = addMapOrStaticMap(o, "");
        StatisticsHelper.getHelper().customEventTrack("scanPage_VIPpopupClick", map.getLabel(), map.getMap());
        return  map;
    }

    /**
     * Bare event; the method name has a lower-case first letter while the event keeps
     * FirstdayButtonClick_library.
     */
    private void firstdayButtonClick_library(Object o) {
        StatisticsHelper.getHelper().customEventTrack("FirstdayButtonClick_library", "", null);
    }
}
