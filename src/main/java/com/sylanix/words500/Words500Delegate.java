/*
 * Turns named UI events of the word-pass feature into analytics calls. handleBind matches the
 * event id against a fixed set of names and calls one handler. That handler pulls fields from the
 * event value, puts them in a StatisticsMap and sends them through
 * StatisticsHelper.customEventTrack. Twelve handlers also attach the checkpoint number given to
 * the constructor, so a delegate built with no argument passes null for it to checkValue. Six box
 * events hand the raw value to the inherited addMapOrStaticMap, and four events send only their
 * name.
 */
package com.sylanix.words500;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.Map;

public class Words500Delegate extends BaseDelegate {

    /**
     * Stored as text so it can go straight into the event maps; new Words500Delegate(12) stores
     * "12". Stays null with the no-argument constructor.
     */
    private String checkpoint_number;

    public Words500Delegate(int checkpoint_number) {
        this.checkpoint_number = String.valueOf(checkpoint_number);
    }

    public Words500Delegate() {
    }

    @Override
    public void handleBind(String eventId, Object eventValue) {
        if ("raz500WordsCheckpointClick".equals(eventId)) {
            raz500WordsCheckpointClick(eventValue);
        } else if ("raz500WordsBoxClick".equals(eventId)) {
            raz500WordsBoxClick(eventValue);
        } else if ("raz500WordsCardPlayClick".equals(eventId)) {
            raz500WordsCardPlayClick(eventValue);
        } else if ("raz500WordsCardRecordClick".equals(eventId)) {
            raz500WordsCardRecordClick(eventValue);
        } else if ("raz500WordsLearnFinish".equals(eventId)) {
            raz500WordsLearnFinish(eventValue);
        } else if ("raz500WordsCognitionBackBefore".equals(eventId)) {
            raz500WordsCognitionBackBefore(eventValue);
        } else if ("raz500WordsCognitionPlayClick".equals(eventId)) {
            raz500WordsCognitionPlayClick(eventValue);
        } else if ("raz500WordsCognitionOptionClick".equals(eventId)) {
            raz500WordsCognitionOptionClick(eventValue);
        } else if ("raz500WordsCognitionFinish".equals(eventId)) {
            raz500WordsCognitionFinish(eventValue);
        } else if ("raz500WordsPracticeBackBefore".equals(eventId)) {
            raz500WordsPracticeBackBefore(eventValue);
        } else if ("raz500WordsPracticePlayClick".equals(eventId)) {
            raz500WordsPracticePlayClick(eventValue);
        } else if ("raz500WordsPracticeOptionClick".equals(eventId)) {
            raz500WordsPracticeOptionClick(eventValue);
        } else if ("raz500WordsPracticeFinish".equals(eventId)) {
            raz500WordsPracticeFinish(eventValue);
        } else if ("raz500WordsCheckpointAlertHome".equals(eventId)) {
            raz500WordsCheckpointAlertHome(eventValue);
        } else if ("raz500WordsCheckpointAlertShare".equals(eventId)) {
            raz500WordsCheckpointAlertShare(eventValue);
        } else if ("raz500WordsCheckpointAlertShareTypeClick".equals(eventId)) {
            raz500WordsCheckpointAlertShareTypeClick(eventValue);
        } else if ("raz500WordsBoxLevelClick".equals(eventId)) {
            raz500WordsBoxLevelClick(eventValue);
        } else if ("raz500WordsBoxLevelSwitch".equals(eventId)) {
            raz500WordsBoxLevelSwitch(eventValue);
        } else if ("raz500WordsBoxSearch".equals(eventId)) {
            raz500WordsBoxSearch(eventValue);
        } else if ("raz500WordsBoxCardClick".equals(eventId)) {
            raz500WordsBoxCardClick(eventValue);
        } else if ("raz500WordsBoxCardPlayClick".equals(eventId)) {
            raz500WordsBoxCardPlayClick(eventValue);
        } else if ("raz500WordsBoxCardGoReLearnClick".equals(eventId)) {
            raz500WordsBoxCardGoReLearnClick(eventValue);
        } else if ("raz500WordsBoxCardMoreExample".equals(eventId)) {
            raz500WordsBoxCardMoreExample(eventValue);
        } else if ("raz500WordsBoxVIPGoPayClick".equals(eventId)) {
            raz500WordsBoxVIPGoPayClick(eventValue);
        } else if ("raz500WordsBoxVIPGoPayCloseClick".equals(eventId)) {
            raz500WordsBoxVIPGoPayCloseClick(eventValue);
        }
    }

    /**
     * Reads both fields from the event value rather than from the constructor, because the local
     * checkpoint_number hides the field. If eventValue is not a Map, both stay "". Map values must
     * be Strings or null, or the casts throw ClassCastException. For example, {"lock_status": "1",
     * "checkpoint_number": "7"} sends lock_status "1" and checkpoint_number "7".
     */
    private StatisticsMap raz500WordsCheckpointClick(Object eventValue) {
        String lock_status = "";
        String checkpoint_number = "";
        if (eventValue instanceof Map) {
            Map map = (Map) eventValue;
            lock_status = (String) map.get("lock_status");
            checkpoint_number = (String) map.get("checkpoint_number");
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("lock_status", checkValue(lock_status))
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCheckpointClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Sends the event name with an empty label and a null map; eventValue is ignored.
     */
    private void raz500WordsBoxClick(Object eventValue) {
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxClick", "", null);
    }

    /**
     * Any non-null value is sent through toString, so a String word is sent unchanged; a null
     * value reaches checkValue as null.
     */
    private StatisticsMap raz500WordsCardPlayClick(Object eventValue) {
        String word_name = eventValue != null ? eventValue.toString() : null;
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("word_name", checkValue(word_name));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCardPlayClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Unlike the checkpoint click, the defaults here are null rather than "" when eventValue is
     * not a Map. Both entries must be Strings in the map.
     */
    private StatisticsMap raz500WordsCardRecordClick(Object eventValue) {
        String word_name = null, event_duration = null;
        if (eventValue instanceof Map) {
            Map map = (Map) eventValue;
            word_name = (String) map.get("word_name");
            event_duration = (String) map.get("event_duration");
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("word_name", checkValue(word_name))
                .put("event_duration", checkValue(event_duration));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCardRecordClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Sends only the constructor's checkpoint number and ignores eventValue, as the other back,
     * finish and alert-home/share handlers do.
     */
    private StatisticsMap raz500WordsLearnFinish(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsLearnFinish", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * Fires from the cognition step's back action with only the stored checkpoint number.
     */
    private StatisticsMap raz500WordsCognitionBackBefore(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCognitionBackBefore", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * Combines the word from eventValue with the stored checkpoint number. For example, the value
     * "apple" on a delegate built from 3 gives word_name "apple" and checkpoint_number "3".
     */
    private StatisticsMap raz500WordsCognitionPlayClick(Object eventValue) {
        String word_name = eventValue != null ? eventValue.toString() : null;
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("word_name", checkValue(word_name))
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCognitionPlayClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * iscorrect is cast to String, so the caller must put text such as "1" rather than a Boolean
     * in the map, or the cast throws. A missing key leaves that entry null.
     */
    private StatisticsMap raz500WordsCognitionOptionClick(Object eventValue) {
        String word_name = null, iscorrect = null;
        if (eventValue instanceof Map) {
            Map map = (Map) eventValue;
            word_name = (String) map.get("word_name");
            iscorrect = (String) map.get("iscorrect");
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("word_name", checkValue(word_name))
                .put("iscorrect", checkValue(iscorrect))
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCognitionOptionClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Sends the stored checkpoint number when the cognition step finishes; eventValue is ignored.
     */
    private StatisticsMap raz500WordsCognitionFinish(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCognitionFinish", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * Same payload as the cognition back handler, under the practice event name.
     */
    private StatisticsMap raz500WordsPracticeBackBefore(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsPracticeBackBefore", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * Mirrors the cognition play handler: the toString of eventValue plus the stored checkpoint
     * number.
     */
    private StatisticsMap raz500WordsPracticePlayClick(Object eventValue) {
        String word_name = eventValue != null ? eventValue.toString() : null;
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("word_name", checkValue(word_name))
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsPracticePlayClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Reads the same keys with the same casts as the cognition option handler; only the event name
     * differs.
     */
    private StatisticsMap raz500WordsPracticeOptionClick(Object eventValue) {
        String word_name = null, iscorrect = null;
        if (eventValue instanceof Map) {
            Map map = (Map) eventValue;
            word_name = (String) map.get("word_name");
            iscorrect = (String) map.get("iscorrect");
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("word_name", checkValue(word_name))
                .put("iscorrect", checkValue(iscorrect))
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsPracticeOptionClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Sends only the stored checkpoint number for a finished practice step.
     */
    private StatisticsMap raz500WordsPracticeFinish(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsPracticeFinish", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * Sends the stored checkpoint number; eventValue is ignored.
     */
    private StatisticsMap raz500WordsCheckpointAlertHome(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCheckpointAlertHome", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * Sends the stored checkpoint number; the chosen share type arrives separately in the
     * share-type handler.
     */
    private StatisticsMap raz500WordsCheckpointAlertShare(Object eventValue) {
        StatisticsMap map = StatisticsMap.create()
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCheckpointAlertShare", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * A null value becomes "" here, whereas the play handlers keep null, so checkValue sees
     * different inputs when the value is missing.
     */
    private StatisticsMap raz500WordsCheckpointAlertShareTypeClick(Object eventValue) {
        String share_type = eventValue != null ? eventValue.toString() : "";
        StatisticsMap map = StatisticsMap.create()
                .put("share_type", checkValue(share_type))
                .put("checkpoint_number", checkValue(checkpoint_number));
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsCheckpointAlertShareTypeClick", map.getLabel(), map.getMap());
        return map;
    }

    /**
     * A name-only event: any value passed in is not recorded.
     */
    private void raz500WordsBoxLevelClick(Object eventValue) {
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxLevelClick", "", null);
    }

    /**
     * Passes the raw value and an empty default to the inherited addMapOrStaticMap, whose result
     * supplies both the label and the map that are sent.
     */
    private StatisticsMap raz500WordsBoxLevelSwitch(Object eventValue) {
        StatisticsMap statisticsMap = addMapOrStaticMap(eventValue, "");

        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxLevelSwitch", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * The same call as the level switch; only the event name differs.
     */
    private StatisticsMap raz500WordsBoxSearch(Object eventValue) {
        StatisticsMap statisticsMap = addMapOrStaticMap(eventValue, "");

        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxSearch", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Builds its payload through addMapOrStaticMap, like the other box card events.
     */
    private StatisticsMap raz500WordsBoxCardClick(Object eventValue) {
        StatisticsMap statisticsMap = addMapOrStaticMap(eventValue, "");

        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxCardClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Distinct from raz500WordsCardPlayClick, which builds its own word_name entry instead of
     * using addMapOrStaticMap.
     */
    private StatisticsMap raz500WordsBoxCardPlayClick(Object eventValue) {
        StatisticsMap statisticsMap = addMapOrStaticMap(eventValue, "");

        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxCardPlayClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * The value is recorded as addMapOrStaticMap shapes it, under the relearn event name.
     */
    private StatisticsMap raz500WordsBoxCardGoReLearnClick(Object eventValue) {
        StatisticsMap statisticsMap = addMapOrStaticMap(eventValue, "");

        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxCardGoReLearnClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * The last of the six addMapOrStaticMap events, with the same empty default.
     */
    private StatisticsMap raz500WordsBoxCardMoreExample(Object eventValue) {
        StatisticsMap statisticsMap = addMapOrStaticMap(eventValue, "");

        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxCardMoreExample", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * A name-only event with an empty label and a null map.
     */
    private void raz500WordsBoxVIPGoPayClick(Object eventValue) {
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxVIPGoPayClick", "", null);
    }

    /**
     * A name-only event, matching the go-pay click it pairs with.
     */
    private void raz500WordsBoxVIPGoPayCloseClick(Object eventValue) {
        StatisticsHelper.getHelper().
                customEventTrack("raz500WordsBoxVIPGoPayCloseClick", "", null);
    }

}
