/*
 * Stores and reads the follow-read module's persistent flags: playback preferences such as
 * auto-read, auto-scroll and AI correction, and many one-time "guide already shown" markers. Each
 * getter/setter pair shares one private key and goes through SPHelper with the application
 * context. Some pairs pass TABLE_SP as the store name, others use SPHelper's default store, and
 * one flag lives in MMKVStore. Several getters combine flags from different keys, and when the
 * combination says a guide was seen they write true to a summary key before returning, so a read
 * can change stored state.
 */
package com.sylanix.library.mvp.bookreadfollow.manager;

import android.util.Log;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.AppContext;

/**
 * 跟读，本地持久化
 */
public class BookSPHelper {

    /**
     * Store name passed as the last SPHelper argument. Keys used without it go to SPHelper's
     * default store, so each key's getter and setter must make the same choice, or the getter will
     * only see its default.
     */
    private static final String TABLE_SP = "table_read";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private static final String TAG = "TAG";
    /**
     * Read and written through MMKVStore, not SPHelper.
     */
    private static final String KEY_WORD_GUIDE_AUDIO = "key_library_word_guide_audio";
    /**
     * Kept in SPHelper's default store, not in TABLE_SP.
     */
    private static String AUTO_RECORD = "key_auto_record";
    private static String AI_CORRECTION_SWITCH = "ai_correction_switch";// 校正


    public static boolean isOpenAiCorrection() {
        // Off until setAiCorrectionState(true) has been stored in TABLE_SP.
        return (boolean) SPHelper.get(AppContext.get(), AI_CORRECTION_SWITCH, false, TABLE_SP);
    }


    public static void setAiCorrectionState(boolean state) {
        SPHelper.put(AppContext.get(), AI_CORRECTION_SWITCH, state, TABLE_SP);
    }


    private static final String KEY_AUTO_READ = "key_auto_read";

    public static void setAutoRead(boolean auto) {
        SPHelper.put(AppContext.get(), KEY_AUTO_READ, auto, TABLE_SP);
    }

    public static boolean isAutoRead() {
        // Defaults to true, so auto-read counts as on for a user who never changed it;
        // isAutoScroll behaves the same way.
        return (boolean) SPHelper.get(AppContext.get(), KEY_AUTO_READ, true, TABLE_SP);
    }


    private static final String KEY_AUTO_SCROLL = "key_auto_scroll";

    public static void setAutoScroll(boolean auto) {
        SPHelper.put(AppContext.get(), KEY_AUTO_SCROLL, auto, TABLE_SP);
    }

    public static boolean isAutoScroll() {
        return (boolean) SPHelper.get(AppContext.get(), KEY_AUTO_SCROLL, true, TABLE_SP);
    }

    private static final String KEY_SHOW_KEY_WORD_POP = "key_show_key_word_pop";

    public static boolean showKeyWordPopup() {
        return (boolean) SPHelper.get(AppContext.get(), KEY_SHOW_KEY_WORD_POP, false, TABLE_SP);
    }

    public static void setShowKeyWordPop(boolean show) {
        SPHelper.put(AppContext.get(), KEY_SHOW_KEY_WORD_POP, show, TABLE_SP);
    }

    private static final String KEY_INTERACT_GUIDE = "key_interact_guide";

    public static boolean isShowInteractGuide() {
        return (boolean) SPHelper.get(AppContext.get(), KEY_INTERACT_GUIDE, false, TABLE_SP);
    }

    public static void setShownInteractGuide() {
        // Only true is ever written for this key, so once set the interact guide stays marked as
        // shown.
        SPHelper.put(AppContext.get(), KEY_INTERACT_GUIDE, true, TABLE_SP);
    }

    private static final String KEY_CLEAR_OLD_BOOK = "key_clear_old_book";

    public static void setClearOldBook() {
        // One-way flag: nothing in this class writes false for it.
        SPHelper.put(AppContext.get(), KEY_CLEAR_OLD_BOOK, true, TABLE_SP);
    }

    public static boolean isClearOldBook() {
        return (boolean) SPHelper.get(AppContext.get(), KEY_CLEAR_OLD_BOOK, false, TABLE_SP);
    }


    public static boolean isAutoRecord() {
        // Unlike the settings above, this uses the default store, matching setAutoRecord.
        return (boolean) SPHelper.get(AppContext.get(), AUTO_RECORD, false);
    }

    public static void setAutoRecord(boolean isAuto) {
        SPHelper.put(AppContext.get(), AUTO_RECORD, isAuto);
    }

    // 单词跟读的Key
    private static final String SP_KEY_FLLOW_READ_NOT_AUTO = "SP_KEY_FLLOW_READ_NOT_AUTO";
    private static final String SP_KEY_FLLOW_READ_AUTO = "SP_KEY_FLLOW_READ_AUTO";

    // 获取是否展示过单词跟读自动新手引导
    public static boolean getFollowGuideAuto() {
        // True if either the word-study auto guide flag or the raw follow-read auto flag is set.
        // For example, SP_KEY_WORD_GUIDE_AUTO true with SP_KEY_FLLOW_READ_AUTO false still gives
        // true. Nothing is written.
        return isWordAutoReadGuideShown() ||
                (boolean) SPHelper.get(AppContext.get(), SP_KEY_FLLOW_READ_AUTO, false);
    }

    public static boolean getFollowGuideAuto1() {
        // Raw follow-read auto flag without the word-study fallback; the combining getters below
        // use this form.
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_FLLOW_READ_AUTO, false);
    }

    // 获取是否展示过单词跟读手动引导
    public static boolean getFollowGuideManual() {
        // True if either the word-study manual guide flag or the raw follow-read manual flag is
        // set; read-only.
        return isNotAutoWordReadGuideShown() ||
                (boolean) SPHelper.get(AppContext.get(), SP_KEY_FLLOW_READ_NOT_AUTO, false);
    }

    public static boolean getFollowGuideManual1() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_FLLOW_READ_NOT_AUTO, false);
    }

    // 设置已展示 新手引导 状态
    public static void setFollowGuideAuto(boolean showed) {
        if (DEBUG) {
            // Logged only in debug builds, at error level under the tag "TAG".
            Log.e(TAG, " setFollowGuideAuto showed: " + showed);
        }
        SPHelper.put(AppContext.get(), SP_KEY_FLLOW_READ_AUTO, showed);
    }

    // 设置已展示 手动模式的引导 状态
    public static void setFollowGuideManual(boolean showed) {
        SPHelper.put(AppContext.get(), SP_KEY_FLLOW_READ_NOT_AUTO, showed);
    }

    private static final String SP_KEY_WORD_GUIDE_FIRST_TIP = "SP_KEY_WORD_GUIDE_FIRST_TIP";

    // 第一次录音的提示
    public static void setFollowGuideFirstRecordingTips(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_FIRST_TIP, isShow);
    }

    public static boolean isFollowGuideFirstRecordingTips() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_FIRST_TIP, false);
    }

    private static final String SP_KEY_WORD_GUIDE_LISTENING_TIPS = "SP_KEY_WORD_GUIDE_LISTENING_TIPS";
    // 单词学习第一次跟读提示
    public static void setStudyWordListeningTips(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_LISTENING_TIPS, isShow);
    }

    public static boolean isStudyWordListeningTips() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_LISTENING_TIPS, false);
    }

    private static final String SP_KEY_RECORDING_GUIDE_MANUAL = "SP_KEY_RECORDING_GUIDE_MANUAL";

    // 第一次进入录音引导
    public static boolean getRecordingGuideManual() {
        // A read with a side effect: if the word-study manual guide was shown, the recording-guide
        // flag is stored as true before returning, so later calls read true from its own key too.
        if (isNotAutoWordReadGuideShown()) {
            setRecordingGuideManual(true);
            return true;
        }

        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_RECORDING_GUIDE_MANUAL, false);
    }

    public static void setRecordingGuideManual(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_RECORDING_GUIDE_MANUAL, isShow);
    }

    private static final String SP_KEY_LEFT_SLIDE_GUIDE_MANUAL = "SP_KEY_LEFT_SLIDE_GUIDE_MANUAL";

    public static boolean getLeftSlideGuideVisible() {
        // Defaults to false until setLeftSlideGuideVisible stores a value.
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_LEFT_SLIDE_GUIDE_MANUAL, false);
    }

    public static void setLeftSlideGuideVisible(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_LEFT_SLIDE_GUIDE_MANUAL, isShow);
    }

    // 单词 汇总的引导界面
    private static final String SP_KEY_WORD_GUIDE_NEW = "SP_KEY_WORD_GUIDE_NEW";

    public static boolean isFollowReadFullGuideShown() {
        // getFollowGuideManual counts either manual flag, so this branch runs when
        // SP_KEY_WORD_GUIDE_NOT_AUTO or SP_KEY_FLLOW_READ_NOT_AUTO is true.
        if (getFollowGuideManual()) {

            if (getFollowGuideAuto1()) {
                setFollowReadFullGuideShown();
                return true;
            }

            // Example: a manual flag is true, SP_KEY_FLLOW_READ_AUTO is false and
            // SP_KEY_WORD_GUIDE_AUTO is true. The check above fails, this one stores true in the
            // summary key, and the method returns true.
            if (isWordAutoReadGuideShown()) {
                setFollowReadFullGuideShown();
                return true;
            }

            if (isWordAutoReadGuideShown()) {
                setWordNewGuideShown();
                return true;
            }
        } else {
            // With neither manual flag set, the word-study auto guide flag must be true before
            // either inner check runs.
            if (isWordAutoReadGuideShown()) {
                if (getFollowGuideAuto1()) {
                    setFollowReadFullGuideShown();
                    return true;
                }

                if (isNotAutoWordReadGuideShown()) {
                    setWordNewGuideShown();
                    return true;
                }
            }
        }

        // Fallback read of SP_KEY_WORD_GUIDE_NEW, the same key setWordNewGuideShown writes, so a
        // true stored by either method family makes this return true.
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_NEW, false);
    }

    public static void setFollowReadFullGuideShown() {
        // Shares SP_KEY_WORD_GUIDE_NEW with setWordNewGuideShown, so writing it changes what both
        // isFollowReadFullGuideShown and isWordNewGuideShown return.
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NEW, true);
    }

    public static void setFollowReadFullGuideShown(boolean isShow) {
        // Passing false clears the summary key, but the combining getters write it back to true on
        // their next call if their source flags are still set.
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NEW, isShow);
    }

    private static final String _SP_KEY_FOLLOW_READ_GUIDE_SET = "_SP_KEY_FOLLOW_READ_GUIDE_SET";

    public static boolean isFollowReadSettingGuideShown() {
        return (boolean) SPHelper.get(AppContext.get(), _SP_KEY_FOLLOW_READ_GUIDE_SET, false);
    }

    public static void setFollowReadSettingGuideShown() {
        SPHelper.put(AppContext.get(), _SP_KEY_FOLLOW_READ_GUIDE_SET, true);
    }

    public static void setFollowReadSettingGuideShown(boolean isShow) {
        SPHelper.put(AppContext.get(), _SP_KEY_FOLLOW_READ_GUIDE_SET, isShow);
    }
    private static final String SP_KEY_ONLY_READ_GUIDE_SHOW = "SP_KEY_ONLY_READ_GUIDE_SHOW";

    public static boolean isOnlyReadGuideShown() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_ONLY_READ_GUIDE_SHOW, false);
    }
    public static void setOnlyReadGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_ONLY_READ_GUIDE_SHOW, true);
    }
    public static void setOnlyReadGuideShown(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_ONLY_READ_GUIDE_SHOW, isShow);
    }

    private static final String SP_KEY_ONLY_READ_SETTING_GUIDE_SHOW = "SP_KEY_ONLY_READ_SETTING_GUIDE_SHOW";

    public static boolean isOnlyReadSettingGuideShown() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_ONLY_READ_SETTING_GUIDE_SHOW, false);
    }
    public static void setOnlyReadSettingGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_ONLY_READ_SETTING_GUIDE_SHOW, true);
    }
    public static void setOnlyReadSettingGuideShown(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_ONLY_READ_SETTING_GUIDE_SHOW, isShow);
    }

    /*
     * 单词学习 新手引导
     */
    // 自动模式
    private static final String SP_KEY_WORD_GUIDE_AUTO = "SP_KEY_WORD_GUIDE_AUTO";

    public static boolean isWordAutoReadGuideShown() {
        // Written only as true, by setAutoReadGuideShown. getFollowGuideAuto and both combining
        // getters also read it.
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_AUTO, false);
    }

    public static void setAutoReadGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_AUTO, true);
    }

    // 手动模式
    private static final String SP_KEY_WORD_GUIDE_NOT_AUTO = "SP_KEY_WORD_GUIDE_NOT_AUTO";

    public static boolean isNotAutoWordReadGuideShown() {
        // Written only as true. getRecordingGuideManual, getFollowGuideManual and both combining
        // getters read it.
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_NOT_AUTO, false);
    }

    public static void setNotAutoReadGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NOT_AUTO, true);
    }

    private static final String SP_KEY_WORD_GUIDE_NOT_AUTO_SET = "SP_KEY_WORD_GUIDE_NOT_AUTO_SET";

    public static boolean isNotAutoReadSettingGuideShown() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_NOT_AUTO_SET, false);
    }

    public static void setNotAutoReadSettingGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NOT_AUTO_SET, true);
    }

    public static void setNotAutoReadSettingGuideShown(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NOT_AUTO_SET, isShow);
    }

    /*
     * 单词学习 新手引导
     */
    private static final String SP_KEY_THUMB_CLICK_GUIDE_AUTO = "SP_KEY_THUMB_CLICK_GUIDE_AUTO";

    public static boolean isAutoThumbClickGuideShown() {
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_THUMB_CLICK_GUIDE_AUTO, false);
    }

    public static void setAutoThumbClickGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_THUMB_CLICK_GUIDE_AUTO, true);
    }


    /*
     * 单词学习 新手引导
     */
    public static boolean isWordNewGuideShown() {
        // When the word-study manual guide was shown, any one of three flags is enough to store
        // and return true: the auto guide flag or either raw follow-read flag.
        if (isNotAutoWordReadGuideShown()) {
            if (isWordAutoReadGuideShown()) {
                setWordNewGuideShown();
                return true;
            }

            if (getFollowGuideManual1()) {
                setWordNewGuideShown();
                return true;
            }

            if (getFollowGuideAuto1()) {
                setWordNewGuideShown();
                return true;
            }
        }else {
            // Without the manual guide flag, the raw follow-read manual flag must be set first;
            // the summary is then written when the raw follow-read auto flag is also set.
            if (getFollowGuideManual1()){

                if (isNotAutoWordReadGuideShown()) {
                    setWordNewGuideShown();
                    return true;
                }

                if (getFollowGuideAuto1()) {
                    setWordNewGuideShown();
                    return true;
                }
            }
        }

        // Falls back to the shared summary key, default false.
        return (boolean) SPHelper.get(AppContext.get(), SP_KEY_WORD_GUIDE_NEW, false);
    }

    public static void setWordNewGuideShown() {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NEW, true);
    }

    public static void setWordNewGuideShown(boolean isShow) {
        SPHelper.put(AppContext.get(), SP_KEY_WORD_GUIDE_NEW, isShow);
    }

    /**
     * 单词引导音频是否播放过
     */
    public static boolean isWordGuideAudioPlayed() {
        // False until setWordGuideAudioPlayed writes true; no method here clears it.
        return MMKVStore.INSTANCE.getValue(KEY_WORD_GUIDE_AUDIO, false);
    }

    public static void setWordGuideAudioPlayed() {
        MMKVStore.INSTANCE.setValue(KEY_WORD_GUIDE_AUDIO, true);
    }
}
