/*
 * Turns FM analytics events into tracking calls. handleBind dispatches on the event name to one
 * handler per event, and names it does not recognise are ignored.
 */
package com.sylanix.fm.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;

/**
 * FM事件上报
 *
 */
public class FMDelegate extends BaseDelegate {

    @Override
    public void handleBind(String event, Object param) {
        // Putting the constant first in equals keeps a null event from throwing; a null event
        // matches no branch.
        if ("fmControlClick".equals(event)) {
            fmControlClick(param);
        } else if ("fmPlay".equals(event)) {
            fmPlay(param);
        } else if ("fmBookListClick".equals(event)) {
            fmBookListClick(param);
        }
    }

    private StatisticsMap fmControlClick(Object param) {
        String eventId = "fmControlClick";
        // A param that is not a String, including null, is recorded as an empty string passed
        // through checkValue, so the control_type key is still put.
        StatisticsMap map = StatisticsMap.create()
                .put("control_type", checkValue((param instanceof String ? (String) param : "")));
        String label = map.getLabel();
        HashMap<String, String> extra = map.getMap();
        StatisticsHelper.getHelper().customEventTrack(eventId, label, extra);
        return map;
    }

    private StatisticsMap fmPlay(Object param) {
        String eventId = "fmPlay";
        // Unlike the other two handlers, this one builds no map here and hands the raw param to
        // the inherited addMapOrStaticMap.
        return addMapOrStaticMap(param, eventId);
    }

    private StatisticsMap fmBookListClick(Object param) {
        String eventId = "fmBookListClick";
        StatisticsMap map = StatisticsMap.create()
                .put("book_name", checkValue((param instanceof String ? (String) param : "")));
        String label = map.getLabel();
        HashMap<String, String> extra = map.getMap();
        StatisticsHelper.getHelper().customEventTrack(eventId, label, extra);
        return map;
    }

}
