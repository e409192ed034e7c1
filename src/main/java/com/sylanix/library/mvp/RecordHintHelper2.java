/*
 * Drives two recording hints by time and by call order. onVolumeRecordHint shows the speak hint
 * after more than 3 s of quiet. Once onResultRecordHint sees every word scored, it turns the speak
 * hint off for good and starts a wait. A later result call after more than 3 s shows the stop
 * hint, and one after 4 more seconds hides it for good. Nothing here clears the flags.
 */
package com.sylanix.library.mvp;

import android.util.Log;

import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;

import java.util.List;

public class RecordHintHelper2 {

    /**
     * Start of the current quiet stretch; it starts at construction, so the first hint can come 3
     * s later.
     */
    private long startTime = System.currentTimeMillis();
    public static final int RECORDING_HINT_SHOW = 114;
    public static final int RECORDING_STOP_HINT_SHOW = 115;
    private volatile boolean doNotShowSpeakHint;
    private volatile boolean doNotShowStopHint;
    private long startStopHintTime=-1; //-1 表示停止录音提示尚未显示
    /**
     * When the sentence was judged finished; -1 until then.
     */
    private long  postStartTime=-1;
    /**
     * Set once the sentence is judged finished and never reset.
     */
    private boolean isPost;

    public RecordHintHelper2() {
        Log.e("TAG","RecordHintHelper2:"+System.currentTimeMillis());
    }

    /**
     * arg below 40 counts as quiet; any louder value hides the hint and restarts the quiet timer.
     */
    public void onVolumeRecordHint(int arg, CommonDataLoadView hintView) {
        if (!doNotShowSpeakHint) {
            if (arg < 40) {
                if (System.currentTimeMillis() - startTime > 3000) {//持续3秒没声音
                    if (hintView != null) {
                        hintView.onDataLoadSucc(RECORDING_HINT_SHOW, true);
                    }
                    // Restarting the timer lets the hint fire again at most once per 3 s of
                    // continued quiet.
                    startTime = System.currentTimeMillis();
                }
            } else {
                if (hintView != null) {
                    hintView.onDataLoadSucc(RECORDING_HINT_SHOW, false);
                }
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Time is only checked when results arrive. For example, if the sentence finishes at 0 ms, a
     * call at 2500 does nothing, 3100 shows the stop hint and 7200 hides it.
     */
    public void onResultRecordHint(List<DPEvalWord> evalWords, CommonDataLoadView hintView) {
        if (!doNotShowStopHint) { //没有关闭停止录音提示
            if (startStopHintTime == -1) {  //没有打开停止录音提示
                if (!isPost) {  //没有开启开始判断人是否在说话
                    if (!BookSPHelper.isAutoRecord()) {//自动录制不出现提示
                        if (judgeSpeakOver(evalWords)) {
                            Log.e("TxxxAG","3");
                            isPost = true;
                            postStartTime = System.currentTimeMillis();
                            doNotShowSpeakHint = true;   //关闭第一条提示
                            if (hintView != null) {
                                hintView.onDataLoadSucc(RECORDING_HINT_SHOW, false);
                            }
                        }
                    }
                } else {  //说话结束
                    if (System.currentTimeMillis() - postStartTime > 3000) {
                        Log.e("TxxxAG","4");
                        startStopHintTime = System.currentTimeMillis();
                        if (hintView != null) {
                            hintView.onDataLoadSucc(RECORDING_STOP_HINT_SHOW, true);
                        }
                    }
                }
            } else {//已经打开停止录音提示
                if (System.currentTimeMillis() - startStopHintTime > 4000) {//4s后，关闭停止录音提示
                    Log.e("TxxxAG","011");
                    doNotShowStopHint = true;
                    if (hintView != null) {
                        hintView.onDataLoadSucc(RECORDING_STOP_HINT_SHOW, false);
                    }
                }
            }
        }
    }

    /**
     * True when no word has score 0, so an empty list also counts as finished.
     */
    private static boolean judgeSpeakOver(List<DPEvalWord> results) {
        for (DPEvalWord word : results) {
            if (word.getScore() == 0) {
                return false;
            }
        }
        //整句说完了
        return true;
    }

}
