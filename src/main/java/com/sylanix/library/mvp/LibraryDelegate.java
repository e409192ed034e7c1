/*
 * Collects analytics events for the book-reading screens through one shared singleton. Callers
 * first store the current book's id, name and level with setParams and its source with
 * updateSource, then fire events by name through handleBind. handleBind matches the name against a
 * fixed chain of string literals and calls one private handler. That handler reads any extra
 * values from the data argument, builds a StatisticsMap from them and the stored book fields (each
 * wrapped by the inherited checkValue), and passes the map's label and HashMap to
 * StatisticsHelper.customEventTrack. Some handlers hand their map to the inherited
 * addMapOrStaticMap instead, and a few send only the event name with an empty label and a null
 * map. Because the book fields live on the single instance, every event reports whichever book was
 * set last.
 */
package com.sylanix.library.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton analytics delegate. Its four string fields hold the book context that most handlers
 * attach to each event, and every handler is private, so the handleBind override is the way in
 * from outside.
 */
public class LibraryDelegate extends BaseDelegate {
    /**
     * Static and created lazily by getInstance. The object, and with it the stored book context,
     * stays alive as long as the class is loaded, and this class has no method that clears it.
     */
    private static LibraryDelegate instance;

    /**
     * Book id, name and level are written together, and only by setParams. Handlers read them when
     * an event is sent, so an event fired before setParams passes null for all three through
     * checkValue.
     */
    private String mBookId;//书本id
    private String mBookName;//书本名称
    private String mBookLevel;//书本等级
    /**
     * Source is written only by updateSource and is left alone by setParams. Opening another book
     * therefore keeps the previous source until updateSource runs again. Only the page-turn,
     * speed-slider, play and collection handlers, plus two returning-only builders, read it.
     */
    private String mSource;//书本来源

    /**
     * Builds the instance on the first call and returns that same object on every later call, so
     * all callers share one book context.
     */
    public static LibraryDelegate getInstance() {
        if (instance == null) {
            instance = new LibraryDelegate();
        }
        return instance;
    }

    /**
     * Replaces all three book fields at once; passing null for one of them clears it. Call this
     * when a book is opened, before any event that reports book_id, book_name or book_level, or
     * those events carry the previous book's values.
     */
    public void setParams(String bookId, String bookName, String bookLevel) {
        mBookId = bookId;
        mBookName = bookName;
        mBookLevel = bookLevel;
    }

    /**
     * Kept apart from setParams so the source can change without resetting the book fields, and
     * the reverse.
     */
    public void updateSource(String source) {
        mSource = source;
    }

    /**
     * Private so that getInstance is the only way to obtain an object of this class.
     */
    private LibraryDelegate() {
    }

    /**
     * 按事件名分发到对应的埋点方法
     */
    @Override
    public void handleBind(String value, Object data) {
        // Compares the event name with each literal in turn, using the literal as the receiver of
        // equals. A null value therefore matches nothing and throws nothing. The first match runs
        // its handler with data unchanged, a name not in the chain is silently ignored, and any
        // StatisticsMap a handler returns is discarded here. Example: value "bookReadSpeedSlider"
        // with data Float 1.5 reaches bookReadSpeedSlider, which reports speed "1.5" with the
        // stored source and book fields.
        if ("bookPageTurning".equals(value)) {
            bookPageTurning(data);
        } else if ("bookReadSpeedSlider".equals(value)) {
            bookReadSpeedSlider(data);
        } else if ("playVoiceClick".equals(value)) {
            playVoiceClick(data);
        } else if ("readModeClick".equals(value)) {
            readModeClick(data);
        } else if ("followModeClick".equals(value)) {
            followModeClick(data);
        } else if ("collectionClick".equals(value)) {
            collectionClick(data);
        } else if ("readPageShareClick".equals(value)) {
            readPageShareClick(data);
        } else if ("readPageShareTypeClick".equals(value)) {
            readPageShareTypeClick(data);
        } else if ("readFinishBackClick".equals(value)) {
            readFinishBackClick(data);
        } else if ("readFinishGoFollowClick".equals(value)) {
            readFinishGoFollowClick(data);
        } else if ("followModeStarClick".equals(value)) {
            followModeStarClick(data);
        } else if ("followModeRecordPlayClick".equals(value)) {
            followModeRecordPlayClick(data);
        } else if ("followModeSubmissionDismissShow".equals(value)) {
            followModeSubmissionDismissShow(data);
        } else if ("followModeSubmissionDismissCloseClick".equals(value)) {
            followModeSubmissionDismissCloseClick(data);
        } else if ("followModeSubmissionDismissLeaveClick".equals(value)) {
            followModeSubmissionDismissLeaveClick(data);
        } else if ("followModeSubmissionDismissSubClick".equals(value)) {
            followModeSubmissionDismissSubClick(data);
        } else if ("followModeFinishShareCloseClick".equals(value)) {
            followModeFinishShareCloseClick(data);
        } else if ("followModeFinishShareTypeClick".equals(value)) {
            followModeFinishShareTypeClick(data);
        } else if ("followModeFinishWorksPlayClick".equals(value)) {
            followModeFinishWorksPlayClick(data);
        } else if ("followModeFinishWorksClick".equals(value)) {
            followModeFinishWorksClick(data);
        } else if ("PortfolioShareTypeClick".equals(value)) {
            PortfolioShareTypeClick(data);
        } else if ("followModeFinishReportClick".equals(value)) {
            followModeFinishReportClick(data);
        } else if ("followModeFinishUpClick".equals(value)) {
            followModeFinishUpClick(data);
        } else if ("followModeFinishPlayClick".equals(value)) {
            followModeFinishPlayClick(data);
        } else if ("followModeFinishShareClick".equals(value)) {
            followModeFinishShareClick(data);
        } else if ("followModeFinishPageShareTypeClick".equals(value)) {
            followModeFinishPageShareTypeClick(data);
        } else if ("followModeFinishPageShareCloseClick".equals(value)) {
            followModeFinishPageShareCloseClick(data);
        } else if ("bookInformationPageRankClick".equals(value)) {
            bookInformationPageRankClick(data);
        } else if ("bookReadPageMenuClick".equals(value)) {
            bookReadPageMenuClick(data);
        } else if ("bookReadPageAutoPlayClick".equals(value)) {
            bookReadPageAutoPlayClick(data);
        } else if ("bookReadPageAutoTuningClick".equals(value)) {
            bookReadPageAutoTuningClick(data);
        } else if ("bookReadPageWordLibraryClick".equals(value)) {
            bookReadPageWordLibraryClick(data);
        } else if ("bookReadPageWordLibraryCardClick".equals(value)) {
            bookReadPageWordLibraryCardClick(data);
        } else if ("bookReadPageWordLibraryCardPlayClick".equals(value)) {
            bookReadPageWordLibraryCardPlayClick(data);
        } else if ("wordCardReadClick".equals(value)) {
            wordCardReadClick(data);
        } else if ("wordCardClick".equals(value)) {
            wordCardClick(data);
        } else if ("wordCardSwitchClick".equals(value)) {
            wordCardSwitchClick(data);
        } else if ("wordCardFinishClick".equals(value)) {
            wordCardFinishClick(data);
        } else if ("wordCardFinishAlertClick".equals(value)) {
            wordCardFinishAlertClick(data);
        } else if ("wordCardSheetClick".equals(value)) {
            wordCardSheetClick(data);
        } else if ("wordCardSheetCardClick".equals(value)) {
            wordCardSheetCardClick(data);
        } else if ("parentChildWordsClick".equals(value)) {
            parentChildWordsClick(data);
        } else if ("parentChildSentencesClick".equals(value)) {
            parentChildSentencesClick(data);
        } else if ("parentChildWordsPlayClick".equals(value)) {
            parentChildWordsPlayClick(data);
        } else if ("parentChildWordsCardClick".equals(value)) {
            parentChildWordsCardClick(data);
        } else if ("parentChildWordsFinish".equals(value)) {
            parentChildWordsFinish(data);
        } else if ("parentChildSentencesRecordClick".equals(value)) {
            parentChildSentencesRecordClick(data);
        } else if ("parentChildSentencesFinishClick".equals(value)) {
            parentChildSentencesFinishClick(data);
        } else if ("wordPreviewClick".equals(value)) {
            wordPreviewClick(data);
        } else if ("bookReadClick".equals(value)) {
            bookReadClick(data);
        } else if ("bookTestClick".equals(value)) {
            bookTestClick(data);
        } else if ("parentChildClick".equals(value)) {
            parentChildClick(data);
        } else if ("signGetBookClick".equals(value)) {
            signGetBookClick(data);
        } else if ("downloadBookClick".equals(value)) {
            downloadBookClick(data);
        } else if ("learnReportClick".equals(value)) {
            learnReportClick(data);
        } else if ("learnReportShareClick".equals(value)) {
            learnReportShareClick(data);
        } else if ("learnReportShareTypeClick".equals(value)) {
            learnReportShareTypeClick(data);
        } else if ("learnReportRecommendClick".equals(value)) {
            learnReportRecommendClick(data);
        } else if ("bookPageActivityButtonShow".equals(value)) {
            bookPageActivityButtonShow(data);
        } else if ("bookPageActivityButtonClick".equals(value)) {
            bookPageActivityButtonClick(data);
        } else if ("quitAlertClick".equals(value)) {
            quitAlertClick(data);
        } else if ("quitAlertLeaveClick".equals(value)) {
            quitAlertLeaveClick(data);
        } else if ("quitAlertGoOnClick".equals(value)) {
            quitAlertGoOnClick(data);
        } else if ("quitAlertCloseClick".equals(value)) {
            quitAlertCloseClick(data);
        } else if ("agreeUploadRecordingSound".equals(value)) {
            agreeUploadRecordingSound(data);
        } else if ("deniedUploadRecordingSound".equals(value)) {
            deniedUploadRecordingSound(data);
        } else if ("abcCardAd_click".equals(value)) {
            abcCardAdClick(data);
        }else if ("word_autoRecord_switch".equals(value)) {
            wordAutoRecordSwitch(data);
        }else if ("word_evaluateMethod_switch".equals(value)) {
            wordEvaluateMethodSwitch(data);
        }else if ("word_endEvaluateAction".equals(value)) {
            wordEndEvaluateAction(data);
        }else if ("follow_autoRecord_switch".equals(value)) {
            followAutoRecordSwitch(data);
        }else if ("follow_evaluateMethod_switch".equals(value)) {
            followEvaluateMethodSwitch(data);
        }else if ("follow_autoChangePage_switch".equals(value)) {
            followAutoChangePageSwitch(data);
        }
    }


    //书本内翻页
    private StatisticsMap bookPageTurning(final Object data) {
        // data is not read. The event carries only the stored context, with source included
        // alongside the three book fields. The label and HashMap are taken from the built
        // StatisticsMap, passed to customEventTrack under the event name, and the map is also
        // returned.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(mSource));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookPageTurning", label, hashMap);
        return sp;
    }

    //滑动调节阅读速度
    private StatisticsMap bookReadSpeedSlider(final Object data) {
        // Any non-null data is turned into text with toString, so a Float 1.5 and a String "1.5"
        // both report speed "1.5". Null data leaves speed null and hands it to checkValue.
        String speed = null;
        if (data != null) {
            speed = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("speed", checkValue(speed));
        sp.put("source", checkValue(mSource));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadSpeedSlider", label, hashMap);
        return sp;
    }

    //媒体控制器-播放/暂停
    private StatisticsMap playVoiceClick(final Object data) {
        // Same context-only shape as the page-turn event, including source; data is ignored.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(mSource));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("playVoiceClick", label, hashMap);
        return sp;
    }

    //业务点击-读
    private StatisticsMap readModeClick(final Object data) {
        // Unlike the handlers above, source is left out; only the three book fields are sent, and
        // data is ignored.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("readModeClick", label, hashMap);
        return sp;
    }

    //业务点击-听
    private StatisticsMap followModeClick(final Object data) {
        // Sends the same three book fields as readModeClick, without source and without reading
        // data.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeClick", label, hashMap);
        return sp;
    }

    //业务点击-收藏
    private StatisticsMap collectionClick(final Object data) {
        // status is taken only when data is a String. A Boolean or any other type leaves it null
        // instead of being converted, unlike the toString handling in the speed slider.
        String status = null;
        if (data instanceof String) {
            status = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("status", checkValue(status));
        sp.put("source", checkValue(mSource));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("collectionClick", label, hashMap);
        return sp;
    }

    //精读完事件
    private StatisticsMap bookReadingComplete(final Object data) {
        // Builds the same four context fields as bookPageTurning and returns the map. This method
        // makes no customEventTrack call, and the getter results below are not stored.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(mSource));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.getLabel();
        sp.getMap();
        return sp;
    }

    //业务点击-分享图片
    private StatisticsMap readPageShareClick(final Object data) {
        // Reports only the three book fields; data is ignored.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("readPageShareClick", label, hashMap);
        return sp;
    }

    //业务点击-分享图片-类型
    private StatisticsMap readPageShareTypeClick(final Object data) {
        // share_type is set only from String data; other types leave it null, so an Integer share
        // code would not be reported here.
        String share_type = null;
        if (data instanceof String) {
            share_type = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("share_type", checkValue(share_type));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("readPageShareTypeClick", label, hashMap);
        return sp;
    }

    //切换语言
    private StatisticsMap languageSwitchClick(final Object data) {
        // click_status comes from String data only. Like bookReadingComplete, the map is returned
        // without a customEventTrack call.
        String click_status = null;
        if (data instanceof String) {
            click_status = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("click_status", checkValue(click_status));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.getLabel();
        sp.getMap();
        return sp;
    }

    //阅读完成点击
    private StatisticsMap readFinishClick(final Object data) {
        // event_duration must arrive as a String. A numeric duration such as Long 1200 is not
        // converted and leaves the field null. The map is returned without a customEventTrack
        // call.
        String event_duration = null;
        if (data instanceof String) {
            event_duration = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("event_duration", checkValue(event_duration));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.getLabel();
        sp.getMap();
        return sp;
    }

    //读完-返回
    private StatisticsMap readFinishBackClick(final Object data) {
        // Context-only event carrying the three book fields; data is ignored.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("readFinishBackClick", label, hashMap);
        return sp;
    }

    //读完-去跟读
    private StatisticsMap readFinishGoFollowClick(final Object data) {
        // Context-only event with the same fields as readFinishBackClick.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("readFinishGoFollowClick", label, hashMap);
        return sp;
    }

    //跟读页-点击星星
    private StatisticsMap followModeStarClick(final Object data) {
        // Sends the three book fields only; nothing about the tapped star is read from data.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeStarClick", label, hashMap);
        return sp;
    }

    //跟读页-录音播放点击
    private StatisticsMap followModeRecordPlayClick(final Object data) {
        // Context-only event; data is not read, so which recording was played is not reported.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeRecordPlayClick", label, hashMap);
        return sp;
    }

    //跟读页-提交点击
    private StatisticsMap followModeSubmissionClick(final Object data) {
        // Expects a StatisticsMap whose inner map holds star_coin and event_duration. Any other
        // data type, or a null inner map, leaves both null, and a missing key gives null for that
        // entry. The result is returned without a customEventTrack call.
        String star_coin = null;
        String event_duration = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap map = (StatisticsMap) data;
            if (map.getMap() != null) {
                star_coin = map.getMap().get("star_coin");
                event_duration = map.getMap().get("event_duration");
            }
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("star_coin", checkValue(star_coin));
        sp.put("event_duration", checkValue(event_duration));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.getLabel();
        sp.getMap();
        return sp;
    }

    //跟读页-提交前弹窗-显示
    private StatisticsMap followModeSubmissionDismissShow(final Object data) {
        // Context-only event for the dialog shown before submission appearing.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeSubmissionDismissShow", label, hashMap);
        return sp;
    }

    //跟读页-提交前弹窗-关闭点击
    private StatisticsMap followModeSubmissionDismissCloseClick(final Object data) {
        // Context-only event for closing that pre-submission dialog.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeSubmissionDismissCloseClick", label, hashMap);
        return sp;
    }

    //跟读页-提交前弹窗-离开页面点击
    private StatisticsMap followModeSubmissionDismissLeaveClick(final Object data) {
        // Context-only event for leaving the page from the pre-submission dialog.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeSubmissionDismissLeaveClick", label, hashMap);
        return sp;
    }

    //跟读页-提交前弹窗-直接提交点击
    private StatisticsMap followModeSubmissionDismissSubClick(final Object data) {
        // Reads star_coin and event_duration from a StatisticsMap in the same way as
        // followModeSubmissionClick, but then sends the result to customEventTrack. Example: an
        // inner map with star_coin "3" and event_duration "45" yields those two entries plus the
        // three book fields.
        String star_coin = null;
        String event_duration = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap map = (StatisticsMap) data;
            if (map.getMap() != null) {
                star_coin = map.getMap().get("star_coin");
                event_duration = map.getMap().get("event_duration");
            }
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("star_coin", checkValue(star_coin));
        sp.put("event_duration", checkValue(event_duration));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeSubmissionDismissSubClick", label, hashMap);
        return sp;
    }

    //跟读页-提交完成-关闭分享弹窗
    private StatisticsMap followModeFinishShareCloseClick(final Object data) {
        // Context-only event for closing the share dialog after submission.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishShareCloseClick", label, hashMap);
        return sp;
    }

    //阅读结果-分享点击
    private StatisticsMap followModeFinishShareTypeClick(final Object data) {
        // share_type uses toString on any non-null data, so an Integer share code is reported as
        // its decimal text. readPageShareTypeClick, by contrast, accepts only a String.
        String share_type = null;
        if (data != null) {
            share_type = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("share_type", checkValue(share_type));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishShareTypeClick", label, hashMap);
        return sp;
    }

    //作品-播放点击
    private StatisticsMap followModeFinishWorksPlayClick(final Object data) {
        // status is the toString of any non-null data, so Boolean true becomes "true"; null data
        // leaves it null.
        String status = null;
        if (data != null) {
            status = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("status", checkValue(status));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishWorksPlayClick", label, hashMap);
        return sp;
    }

    //作品-作品展示图滑动
    private StatisticsMap followModeFinishWorksClick(final Object data) {
        // Context-only event; data is ignored.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishWorksClick", label, hashMap);
        return sp;
    }

    //宝贝作品-分享点击
    private StatisticsMap PortfolioShareTypeClick(final Object data) {
        // Handles share_type with toString, like followModeFinishShareTypeClick. The event name
        // keeps the capital P used as the key in handleBind.
        String share_type = null;
        if (data != null) {
            share_type = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("share_type", checkValue(share_type));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("PortfolioShareTypeClick", label, hashMap);
        return sp;
    }

    //阅读报告点击
    private StatisticsMap followModeFinishReportClick(final Object data) {
        // Context-only event for opening the report from the results page.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishReportClick", label, hashMap);
        return sp;
    }

    //赞
    private StatisticsMap followModeFinishUpClick(final Object data) {
        // Context-only event for the like action.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishUpClick", label, hashMap);
        return sp;
    }

    //作品-播放点击
    private StatisticsMap followModeFinishPlayClick(final Object data) {
        // Extracts status the same way as followModeFinishWorksPlayClick but sends it under its
        // own event name.
        String status = null;
        if (data != null) {
            status = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("status", checkValue(status));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishPlayClick", label, hashMap);
        return sp;
    }

    //作品-分享图片-点击
    private StatisticsMap followModeFinishShareClick(final Object data) {
        // Context-only event; the chosen share target is reported separately by the share-type
        // handlers.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishShareClick", label, hashMap);
        return sp;
    }

    //跟读页-提交完成-分享图弹窗-类型点击
    private StatisticsMap followModeFinishPageShareTypeClick(final Object data) {
        // share_type is the toString of any non-null data, as in the other follow-mode share
        // handlers.
        String share_type = null;
        if (data != null) {
            share_type = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("share_type", checkValue(share_type));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishPageShareTypeClick", label, hashMap);
        return sp;
    }

    //跟读页-提交完成-分享图弹窗-关闭按钮点击
    private StatisticsMap followModeFinishPageShareCloseClick(final Object data) {
        // Context-only event for the close button of the share-image dialog.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("followModeFinishPageShareCloseClick", label, hashMap);
        return sp;
    }

    //书本信息页-点击排行榜
    private StatisticsMap bookInformationPageRankClick(final Object data) {
        // type comes only from String data and is added after the three book fields.
        String type = null;
        if (data instanceof String) {
            type = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.put("type", checkValue(type));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookInformationPageRankClick", label, hashMap);
        return sp;
    }

    //书本阅读页点击菜单
    private StatisticsMap bookReadPageMenuClick(final Object data) {
        // Reports only type, with no book fields or source, so this event does not depend on
        // setParams having been called.
        String type = null;
        if (data instanceof String) {
            type = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("type", checkValue(type));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadPageMenuClick", label, hashMap);
        return sp;
    }

    //自动播放按钮
    private StatisticsMap bookReadPageAutoPlayClick(final Object data) {
        // status comes from the "params" entry of a StatisticsMap argument. A missing entry, a
        // null inner map or any other data type leaves it null, and no book context is added.
        String status = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            if (sm.getMap() != null) {
                status = sm.getMap().get("params");
            }
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("status", checkValue(status));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadPageAutoPlayClick", label, hashMap);
        return sp;
    }

    //视听说点击
    private StatisticsMap bookReadPageAutoTuningClick(final Object data) {
        // Extracts "params" the same way as bookReadPageAutoPlayClick and sends it as status under
        // its own event name, again without book context.
        String status = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            if (sm.getMap() != null) {
                status = sm.getMap().get("params");
            }
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("status", checkValue(status));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadPageAutoTuningClick", label, hashMap);
        return sp;
    }

    //互动图
    private StatisticsMap bookReadPageInteracPicClick(final Object data) {
        // word comes from the "params" entry of a StatisticsMap argument, and all four context
        // fields are added. The map is returned without a customEventTrack call.
        String word = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            if (sm.getMap() != null) {
                word = sm.getMap().get("params");
            }
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.put("source", checkValue(mSource));
        sp.put("word", checkValue(word));
        sp.getLabel();
        sp.getMap();
        return sp;
    }

    //单词库点击
    private void bookReadPageWordLibraryClick(final Object data) {
        // Sent with an empty label and a null map, so no book context is attached. data is ignored
        // and nothing is returned.
        StatisticsHelper.getHelper().customEventTrack("bookReadPageWordLibraryClick", "", null);
    }

    //单词库卡片点击
    private StatisticsMap bookReadPageWordLibraryCardClick(final Object data) {
        // Starts as null, so data of any type other than StatisticsMap hands null to the inherited
        // checkMapValue.
        HashMap<String, String> map = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            map = sm.getMap();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        // Merged after the book fields, so the caller's whole map travels with the event instead
        // of a fixed set of keys.
        sp.putAll(checkMapValue(map));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadPageWordLibraryCardClick", label, hashMap);
        return sp;
    }

    //单词库卡播放点击
    private StatisticsMap bookReadPageWordLibraryCardPlayClick(final Object data) {
        // word comes from the "params" entry, as in the auto-play handler, but here the three book
        // fields are added as well.
        String word = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            if (sm.getMap() != null) {
                word = sm.getMap().get("params");
            }
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        sp.put("word", checkValue(word));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadPageWordLibraryCardPlayClick", label, hashMap);
        return sp;
    }

    //单词卡-读
    private StatisticsMap wordCardReadClick(final Object data) {
        // Reads word_name, score and event_duration from a plain Map. Each value is cast to
        // String, so a non-String value such as an Integer score throws ClassCastException, while
        // a missing key gives null. Example: {word_name=apple, score="90"} reports score "90" and
        // passes a null event_duration to checkValue.
        String word_name = null;
        String event_duration = null;
        String score = null;
        if (data instanceof Map) {
            Map map = (Map) data;
            word_name = (String) map.get("word_name");
            score = (String) map.get("score");
            event_duration = (String) map.get("event_duration");
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("word_name", checkValue(word_name));
        sp.put("score", checkValue(score));
        sp.put("event_duration", checkValue(event_duration));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordCardReadClick", label, hashMap);
        return sp;
    }

    //单词卡详情播放点击
    private StatisticsMap wordCardClick(final Object data) {
        // word_name is taken only from String data; other types leave it null.
        String word_name = null;
        if (data instanceof String) {
            word_name = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("word_name", checkValue(word_name));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordCardClick", label, hashMap);
        return sp;
    }

    //单词卡-切换
    private StatisticsMap wordCardSwitchClick(final Object data) {
        // Reads word_name and switch_type from a Map whose values must be Strings; the casting
        // rule is the same as in wordCardReadClick.
        String word_name = null;
        String switch_type = null;
        if (data instanceof Map) {
            Map map = (Map) data;
            word_name = (String) map.get("word_name");
            switch_type = (String) map.get("switch_type");
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("word_name", checkValue(word_name));
        sp.put("switch_type", checkValue(switch_type));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordCardSwitchClick", label, hashMap);
        return sp;
    }

    //单词卡-完成
    private StatisticsMap wordCardFinishClick(final Object data) {
        // starCoin is the toString of any non-null data, so Integer 5 reports "5". The key here is
        // starCoin, not the star_coin used by the submission handlers.
        String starCoin = null;
        if (data != null) {
            starCoin = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("starCoin", checkValue(starCoin));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordCardFinishClick", label, hashMap);
        return sp;
    }

    //单词卡弹窗
    private StatisticsMap wordCardFinishAlertClick(final Object data) {
        // click_value is the toString of any non-null data, so whichever button object or code the
        // caller passes is reported as text.
        String click_value = null;
        if (data != null) {
            click_value = data.toString();
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("click_value", checkValue(click_value));
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordCardFinishAlertClick", label, hashMap);
        return sp;
    }

    //单词卡列表点击
    private void wordCardSheetClick(final Object data) {
        // Fired with an empty label and a null map; no book context is attached and data is
        // ignored.
        StatisticsHelper.getHelper().customEventTrack("wordCardSheetClick", "", null);
    }

    //单词卡列表卡片点击
    private StatisticsMap wordCardSheetCardClick(final Object data) {
        // Any non-null data is cast straight to String, so callers must pass a String; another
        // type throws ClassCastException. Only words_name is sent, without book fields.
        String words_name = null;
        if (data != null) {
            words_name = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("words_name", checkValue(words_name));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordCardSheetCardClick", label, hashMap);
        return sp;
    }

    //亲子单词点击
    private StatisticsMap parentChildWordsClick(final Object data) {
        // Context-only event carrying the three book fields.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsClick", label, hashMap);
        return sp;
    }

    //亲子句子点击
    private StatisticsMap parentChildSentencesClick(final Object data) {
        // Context-only event carrying the three book fields.
        StatisticsMap sp = StatisticsMap.create();
        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildSentencesClick", label, hashMap);
        return sp;
    }

    //单词播放-听-点击
    private StatisticsMap parentChildWordsPlayClick(final Object data) {
        // word_name is the toString of any non-null data, and it is the only field sent; no book
        // context is added.
        String word_name = null;
        if (data != null) {
            word_name = data.toString();
        }

        StatisticsMap sp = StatisticsMap.create();

        sp.put("word_name", checkValue(word_name));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsPlayClick", label, hashMap);
        return sp;
    }

    //亲子单词列表卡片点击
    private StatisticsMap parentChildWordsCardClick(final Object data) {

        // Passes the raw data and the event name straight to the inherited addMapOrStaticMap and
        // returns its result; no book fields are added here.
        return addMapOrStaticMap(data, "parentChildWordsCardClick");
    }

    //亲子完成
    private StatisticsMap parentChildWordsFinish(final Object data) {

        // Context-only event for finishing the parent-child words section.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildWordsFinish", label, hashMap);
        return sp;
    }

    //亲子句子录音点击
    private StatisticsMap parentChildSentencesRecordClick(final Object data) {

        // Four values come from a Map, each cast to String. A missing key yields null, and a
        // non-String value throws ClassCastException. They are put before the book fields.
        String button_type = null;
        String event_duration = null;
        String score = null;
        String sentences = null;
        if (data instanceof Map) {
            Map map = (Map) data;
            button_type = (String) map.get("button_type");
            event_duration = (String) map.get("event_duration");
            score = (String) map.get("score");
            sentences = (String) map.get("sentences");
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("button_type", checkValue(button_type));
        sp.put("event_duration", checkValue(event_duration));
        sp.put("score", checkValue(score));
        sp.put("sentences", checkValue(sentences));

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildSentencesRecordClick", label, hashMap);
        return sp;
    }

    //亲子句子完成
    private StatisticsMap parentChildSentencesFinishClick(final Object data) {

        // Context-only event for finishing the parent-child sentences section.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildSentencesFinishClick", label, hashMap);
        return sp;
    }

    //词汇预览点击
    private StatisticsMap wordPreviewClick(final Object data) {

        // Context-only event carrying the three book fields.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("wordPreviewClick", label, hashMap);
        return sp;
    }

    //阅读卡点击
    private StatisticsMap bookReadClick(final Object data) {

        // Context-only event carrying the three book fields; data is ignored.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookReadClick", label, hashMap);
        return sp;
    }

    //测试卡点击
    private StatisticsMap bookTestClick(final Object data) {

        // Context-only event carrying the three book fields; data is ignored.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("bookTestClick", label, hashMap);
        return sp;
    }

    //书架
    private StatisticsMap parentChildClick(final Object data) {

        // Context-only event carrying the three book fields.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("parentChildClick", label, hashMap);
        return sp;
    }

    //书架-签到领书-通过书籍封面弹窗领取
    private StatisticsMap signGetBookClick(final Object data) {

        // Context-only event; the book is whatever setParams last stored, so it must be set to the
        // claimed book first.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("signGetBookClick", label, hashMap);
        return sp;
    }

    //书架-下载签到书本-签到成功页面-下载
    private StatisticsMap downloadBookClick(final Object data) {

        // Context-only event; like signGetBookClick, it relies on setParams having been called
        // with the downloaded book.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("downloadBookClick", label, hashMap);
        return sp;
    }

    //本次学习点击(Enjoy Time)
    private StatisticsMap learnReportClick(final Object data) {

        // Context-only event carrying the three book fields.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("learnReportClick", label, hashMap);
        return sp;
    }

    //本次学习-分享
    private StatisticsMap learnReportShareClick(final Object data) {

        // Context-only event; the chosen share type is reported by learnReportShareTypeClick.
        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("learnReportShareClick", label, hashMap);
        return sp;
    }

    //本次学习-分享-分享类型
    private StatisticsMap learnReportShareTypeClick(final Object data) {

        // shareType is set only for String data, so the toString call just returns that same
        // string.
        String shareType = null;

        if (data instanceof String) {
            shareType = data.toString();
        }

        StatisticsMap sp = StatisticsMap.create();

        sp.put("share_type", checkValue(shareType));

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("learnReportShareTypeClick", label, hashMap);
        return sp;
    }

    //本次学习-推荐阅读
    private StatisticsMap learnReportRecommendClick(final Object data) {

        // The r_ values describe the recommended book and sit beside the stored book fields, so
        // one event carries both books. They come from a Map, and each value must be a String.
        String r_book_id = null;
        String r_book_name = null;
        String r_book_level = null;
        if (data instanceof Map) {
            Map map = (Map) data;
            r_book_id = (String) map.get("r_book_id");
            r_book_name = (String) map.get("r_book_name");
            r_book_level = (String) map.get("r_book_level");
        }

        StatisticsMap sp = StatisticsMap.create();

        sp.put("r_book_id", checkValue(r_book_id));
        sp.put("r_book_name", checkValue(r_book_name));
        sp.put("r_book_level", checkValue(r_book_level));

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        // An explicit label entry goes into the map itself, through checkValue, before the map is
        // handed on.
        sp.put("label", checkValue(""));
        // The built StatisticsMap, not the raw data, is passed to addMapOrStaticMap with the event
        // name, and its result is returned.
        return addMapOrStaticMap(sp, "learnReportRecommendClick");
    }

    //阅读页内活动按钮-曝光
    private StatisticsMap bookPageActivityButtonShow(final Object data) {

        // activity_name and activity_id are read from the inner map of a StatisticsMap argument;
        // any other data type leaves both null.
        String activity_name = null;
        String activity_id = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            activity_name = sm.getMap().get("activity_name");
            activity_id = sm.getMap().get("activity_id");
        }

        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        sp.put("activity_name", checkValue(activity_name));
        sp.put("activity_id", checkValue(activity_id));
        // The map holding the book and activity fields goes to addMapOrStaticMap rather than
        // directly to customEventTrack.
        return addMapOrStaticMap(sp, "bookPageActivityButtonShow");
    }

    //阅读页内活动按钮-点击
    private StatisticsMap bookPageActivityButtonClick(final Object data) {

        // Same extraction as the exposure event: both values come from a StatisticsMap argument,
        // and any other type leaves them null.
        String activity_name = null;
        String activity_id = null;
        if (data instanceof StatisticsMap) {
            StatisticsMap sm = (StatisticsMap) data;
            activity_name = sm.getMap().get("activity_name");
            activity_id = sm.getMap().get("activity_id");
        }

        StatisticsMap sp = StatisticsMap.create();

        sp.put("book_id", checkValue(mBookId));
        sp.put("book_name", checkValue(mBookName));
        sp.put("book_level", checkValue(mBookLevel));

        sp.put("activity_name", checkValue(activity_name));
        sp.put("activity_id", checkValue(activity_id));
        // As with the exposure event, the finished map is forwarded to addMapOrStaticMap with this
        // event's name.
        return addMapOrStaticMap(sp, "bookPageActivityButtonClick");
    }

    //点击退出弹窗
    private StatisticsMap quitAlertClick(final Object data) {
        // source starts as an empty string rather than null and is replaced only by String data.
        // It comes from the caller, not from the mSource stored by updateSource, and no book
        // fields are sent.
        String source = "";
        if (data instanceof String) {
            source = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(source));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertClick", label, hashMap);
        return sp;
    }

    //弹窗-离开
    private StatisticsMap quitAlertLeaveClick(final Object data) {
        // Same source handling as quitAlertClick, under the leave event name.
        String source = "";
        if (data instanceof String) {
            source = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(source));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertLeaveClick", label, hashMap);
        return sp;
    }

    //弹窗-继续
    private StatisticsMap quitAlertGoOnClick(final Object data) {
        // Same source handling as quitAlertClick, under the continue event name.
        String source = "";
        if (data instanceof String) {
            source = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(source));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertGoOnClick", label, hashMap);
        return sp;
    }

    //弹窗-关闭
    private StatisticsMap quitAlertCloseClick(final Object data) {
        // Same source handling as quitAlertClick, under the close event name.
        String source = "";
        if (data instanceof String) {
            source = (String) data;
        }
        StatisticsMap sp = StatisticsMap.create();
        sp.put("source", checkValue(source));
        String label = sp.getLabel();
        HashMap<String, String> hashMap = sp.getMap();
        StatisticsHelper.getHelper().customEventTrack("quitAlertCloseClick", label, hashMap);
        return sp;
    }

    //允许上传录音弹窗-同意
    private void agreeUploadRecordingSound(final Object data) {
        // Sent with an empty label and a null map; no book context or data is included.
        StatisticsHelper.getHelper().customEventTrack("agreeUploadRecordingSound", "", null);
    }

    //允许上传录音弹窗-拒绝
    private void deniedUploadRecordingSound(final Object data) {
        // Sent with an empty label and a null map, like the agree event.
        StatisticsHelper.getHelper().customEventTrack("deniedUploadRecordingSound", "", null);
    }

    //点击广告卡
    private void abcCardAdClick(final Object data) {
        // Uses the underscore key from handleBind as the event name, with an empty label and a
        // null map.
        StatisticsHelper.getHelper().customEventTrack("abcCardAd_click", "", null);
    }

    //单词-录音提交开关
    private StatisticsMap wordAutoRecordSwitch(final Object data) {
        // Forwards data unchanged to addMapOrStaticMap, with the underscore-style key used in
        // handleBind.
        return addMapOrStaticMap(data, "word_autoRecord_switch");
    }

    //单词-评测方式开关
    private StatisticsMap wordEvaluateMethodSwitch(final Object data) {
        // Forwards data unchanged, with its handleBind key as the event name.
        return addMapOrStaticMap(data, "word_evaluateMethod_switch");
    }

    //单词-评测结束动作
    private StatisticsMap wordEndEvaluateAction(final Object data) {
        // Forwards data unchanged, with its handleBind key as the event name.
        return addMapOrStaticMap(data, "word_endEvaluateAction");
    }

    //跟读-录音提交开关
    private StatisticsMap followAutoRecordSwitch(final Object data) {
        // Same forwarding as the word switch handlers, under the follow-mode key.
        return addMapOrStaticMap(data, "follow_autoRecord_switch");
    }

    //跟读-评测方式开关
    private StatisticsMap followEvaluateMethodSwitch(final Object data) {
        // Same forwarding as the word switch handlers, under the follow-mode key.
        return addMapOrStaticMap(data, "follow_evaluateMethod_switch");
    }

    //跟读-滑动自动翻页开关
    private StatisticsMap followAutoChangePageSwitch(final Object data) {
        // Forwards data unchanged, with the follow-mode page-turn switch key as the event name.
        return addMapOrStaticMap(data, "follow_autoChangePage_switch");
    }

}
