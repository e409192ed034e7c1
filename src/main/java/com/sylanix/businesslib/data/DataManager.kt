/*
 * Every read and write goes through Store, which opens the SPHelper table on each call and answers
 * a stored type mismatch with the caller's default. The user and config also keep a volatile
 * in-memory copy: saves replace it, the first read fills it from JSON, and clearUserData resets
 * the user. Keys built with getMemberid() follow whoever is logged in; with nobody logged in they
 * share an empty member part. The @JvmName properties give Kotlin callers property syntax over the
 * same @JvmStatic getters.
 */
package com.sylanix.businesslib.data

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AssetsUtil
import java.util.Calendar
import java.util.regex.Pattern

/**
 * The locally persisted state of the app: the signed-in user and its token (saved after every
 * login, cleared on logout), the last app config, and the user's settings and "already shown"
 * flags. Everything lives in the app's shared preferences (the [SPHelper] table), which are ready
 * as soon as the application context is, before MMKV is initialised; only the upload consent is
 * copied to the multi-process MMKV store for the Unity process. The user and the config are kept
 * as JSON and cached in memory.
 */
object DataManager {

    /**
     * These strings are the stored key names, so renaming one loses its saved value. Keys ending
     * in "_" get a member id, date, version or other id appended.
     */
    private const val KEY_USER_INFO = "dm_user_info"
    private const val KEY_TOKEN = "dm_token"
    private const val KEY_MEMBER_ID = "dm_member_id"
    private const val KEY_CONFIG = "dm_config_data"
    private const val KEY_LOGIN_MEMBER_OF_DAY = "dm_login_member_of_day_"
    private const val KEY_PRIVACY_APP = "dm_have_show_app_privacy_dialog"
    private const val KEY_PRIVACY_AUDIO = "dm_show_audio_privacy_dialog"
    private const val KEY_PRIVACY_CAMERA = "dm_show_camera_privacy_dialog"
    private const val KEY_PRIVACY_IMAGE = "dm_show_image_privacy_dialog"
    private const val KEY_MOBILE_REGULAR = "dm_mobile_regular"
    private const val KEY_IS_CHINA_IP = "dm_is_china_ip"
    private const val KEY_NEW_VERSION = "dm_is_new_version_app"
    private const val KEY_USE_AB_NEW_VERSION = "dm_use_ab_new_version"
    private const val KEY_NEW_LEARNING_PLAN = "dm_new_learning_plan_switch"
    private const val KEY_SILENT = "dm_silent"
    private const val KEY_REST = "dm_rest"
    private const val KEY_REST_TIME = "dm_checkout_rest_time"
    private const val KEY_REST_TIME_SHOW = "dm_checkout_rest_time_show"
    private const val KEY_IN_REST_ACTIVITY = "dm_in_rest_activity"
    private const val KEY_BLUE_LIGHT = "dm_blue_light"
    private const val KEY_PERSONAL_ADS = "dm_personal_ads"
    private const val KEY_UPLOAD_AUDIO = "dm_upload_audio"
    private const val KEY_UPLOAD_AUDIO_SHARED = "dm_upload_audio_mmkv"
    private const val KEY_FM_SPEED = "dm_fm_play_speed"
    private const val KEY_FM_REPEAT_BOOK_TIME = "dm_fm_repeat_book_time"
    private const val KEY_FM_REPEAT_MODE = "dm_fm_new_repeat_mode"
    private const val KEY_FM_SHOW_IMAGE = "dm_fm_show_image"
    private const val KEY_FM_SELECT_LEVEL = "dm_fm_select_level"
    private const val KEY_FM_LAST_BOOK = "dm_fm_last_book_id"
    private const val KEY_CURRENT_LEVEL = "dm_current_level"
    private const val KEY_PAY_METHOD = "dm_pay_method"
    private const val KEY_LAST_ACTIVITY_ID = "dm_last_activity_id"
    private const val KEY_EVAL_MODEL = "dm_eval_model"
    private const val KEY_NEW_WORD_LEVEL = "dm_new_word_level_id"
    private const val KEY_NEW_WORD_TYPE = "dm_new_word_type_id"
    private const val KEY_NEW_WORD_STUDY_TYPE = "dm_new_word_study_type"
    private const val KEY_ZRPD_READ = "dm_zrpd_read_book_"
    private const val KEY_BOOK_DETAIL_PLAYED = "dm_book_detail_played_"
    private const val KEY_PLAYED = "dm_played_"
    private const val KEY_POP_TASK = "dm_pop_task"
    private const val KEY_YOU_WIN_POP_TASK = "dm_you_win_pop_task"
    private const val KEY_LIBRARY = "dm_library_data"
    private const val KEY_UPDATE_RATE_SHOW = "dm_update_rate_show_"
    private const val KEY_SEVEN_PLAN_VIEW_TIME = "dm_seven_plan_view_time"
    private const val KEY_SEVEN_PLAN_NOTICE = "dm_seven_plan_notice_user"
    private const val KEY_SEVEN_PLAN_CONTINUOUS = "dm_seven_plan_continuous_"
    private const val KEY_DATE_PLAN_DIALOG = "dm_date_plan_dialog_"
    private const val KEY_AI_TIPS = "dm_show_use_ai_tips"
    private const val KEY_WORD_GUIDE = "dm_show_word_guide"
    private const val KEY_VIP_SCAN = "dm_vip_scan"
    private const val KEY_TEAM_ID = "dm_team_id_"
    private const val KEY_TEAM_COUNT = "dm_team_count_"
    private const val LIBRARY_ASSET = "library.json"
    private const val DEFAULT_MOBILE_REGULAR = "^1[3456789]\\d{9}$"

    private val gson = Gson()

    /** The shared preferences table of [SPHelper]. */
    private object Store {
        // Fetched on every access. Android caches preferences per name, so this returns the same
        // instance each time and does not reopen the file.
        private val sp: SharedPreferences
            get() = AppContext.get().getSharedPreferences(SPHelper.DEFAULT_TABLE, Context.MODE_PRIVATE)

        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after a set already sees the new value.
        fun setValue(key: String, value: String?) {
            sp.edit().putString(key, value).apply()
        }

        fun setValue(key: String, value: Boolean) {
            sp.edit().putBoolean(key, value).apply()
        }

        fun setValue(key: String, value: Int) {
            sp.edit().putInt(key, value).apply()
        }

        fun setValue(key: String, value: Long) {
            sp.edit().putLong(key, value).apply()
        }

        // A key saved earlier with another type (say an Int read as a String) gives the default
        // here instead of throwing.
        fun getValue(key: String, defaultValue: String?): String? =
            try { sp.getString(key, defaultValue) } catch (e: ClassCastException) { defaultValue }

        fun getValue(key: String, defaultValue: Boolean): Boolean =
            try { sp.getBoolean(key, defaultValue) } catch (e: ClassCastException) { defaultValue }

        fun getValue(key: String, defaultValue: Int): Int =
            try { sp.getInt(key, defaultValue) } catch (e: ClassCastException) { defaultValue }

        fun getValue(key: String, defaultValue: Long): Long =
            try { sp.getLong(key, defaultValue) } catch (e: ClassCastException) { defaultValue }

        fun remove(key: String) {
            sp.edit().remove(key).apply()
        }

        fun contains(key: String): Boolean = sp.contains(key)
    }
    /**
     * The generic type token lets Gson build LocalTask values; a raw HashMap would be filled with
     * Gson's own map objects.
     */
    private val popTaskType = object : TypeToken<HashMap<String, PopTaskList.LocalTask>>() {}.type

    /**
     * Volatile, so a user cached by InitializeService's worker thread is visible to the main
     * thread without locking.
     */
    @Volatile
    private var cachedUser: UserEntity? = null

    @Volatile
    private var cachedConfig: ConfigResponse? = null

    // ---------------------------------------------------------------- user and login

    /** Saves the user after a login or a user-info refresh; its token and id become current. */
    @JvmStatic
    fun saveUserInfo(user: UserEntity?) {
        // A null user is ignored, and the previous login stays.
        if (user == null) return
        cachedUser = user
        Store.setValue(KEY_USER_INFO, gson.toJson(user))
        // The token and id keys change only when the new user carries them. A refresh whose user
        // has an empty token or member_id 0 still replaces the JSON but keeps the earlier token
        // and id.
        if (!TextUtils.isEmpty(user.token)) {
            Store.setValue(KEY_TOKEN, user.token)
        }
        if (user.member_id != 0) {
            Store.setValue(KEY_MEMBER_ID, user.member_id.toString())
        }
    }

    @JvmStatic
    fun getUserInfo(): UserEntity? {
        // The memory copy wins. The stored JSON is parsed only on the first call after start or
        // after clearUserData.
        cachedUser?.let { return it }
        val json = Store.getValue(KEY_USER_INFO, "")
        // A missing key and bad JSON both give null. Bad JSON is not cached, so each call parses
        // it again.
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, UserEntity::class.java).also { cachedUser = it }
        } catch (e: Exception) {
            null
        }
    }

    val userInfo: UserEntity?
        @JvmName("userInfoValue") get() = getUserInfo()

    /** Logout: forgets the user, its token and its id. Device settings stay. */
    @JvmStatic
    fun clearUserData() {
        // The popup counters are kept per member, so they go while the id is still known.
        writeTasks(KEY_POP_TASK, null)
        writeTasks(KEY_YOU_WIN_POP_TASK, null)
        // The memory copy is cleared along with the keys; otherwise getUserInfo would keep
        // returning the old user.
        cachedUser = null
        Store.remove(KEY_USER_INFO)
        Store.remove(KEY_TOKEN)
        Store.remove(KEY_MEMBER_ID)
    }

    @JvmStatic
    fun getToken(): String {
        // The token key is read first, then the token inside the user JSON. For example, with no
        // token key but a stored user whose token is "abc", the result is "abc"; with neither, it
        // is "".
        val token = Store.getValue(KEY_TOKEN, "")
        if (!token.isNullOrEmpty()) return token
        return getUserInfo()?.token ?: ""
    }

    val token: String
        @JvmName("tokenValue") get() = getToken()

    @JvmStatic
    fun getMemberid(): String {
        val id = Store.getValue(KEY_MEMBER_ID, "")
        if (!id.isNullOrEmpty()) return id
        // A member_id of 0 counts as no id, so a missing or zero id gives "", which isNotLogin
        // treats as logged out.
        val memberId = getUserInfo()?.member_id ?: 0
        return if (memberId == 0) "" else memberId.toString()
    }

    val memberid: String
        @JvmName("memberidValue") get() = getMemberid()

    /** True when no token or no member id is stored. */
    @JvmStatic
    fun isNotLogin(): Boolean = TextUtils.isEmpty(getToken()) || TextUtils.isEmpty(getMemberid())

    /**
     * With no stored user this is false.
     */
    @JvmStatic
    fun isGuestLogin(): Boolean = getUserInfo()?.isGuestLogin() == true

    @JvmStatic
    fun getUserInfoIsGuest(): Boolean = isGuestLogin()

    @JvmStatic
    fun getUserInfoIsPayNow(): String = getUserInfo()?.is_pay_now ?: ""

    /** "1" for a member, "0" otherwise. */
    @JvmStatic
    fun getUserInfoIsVip(): String = if (getUserInfo()?.isVip() == true) "1" else "0"

    @JvmStatic
    fun getUserInfoVipName(): String = getUserInfo()?.vip_name ?: ""

    @JvmStatic
    fun getVipLeftDays(): Int = getUserInfo()?.vip_left_days ?: 0

    @JvmStatic
    fun getAiLessonLeftDays(): Int = getUserInfo()?.ai_lesson_left_days ?: 0

    @JvmStatic
    fun getPhonicsLeftDays(): Int = getUserInfo()?.phonics_vip_left_day ?: 0

    @JvmStatic
    fun getAiTutorVipLeftDays(): Int = getUserInfo()?.ai_tutor_vip_left_days ?: 0

    @JvmStatic
    fun getAiLessonPlayAuthKey(): String = getUserInfo()?.getAiLessonKey() ?: ""

    /** A member of some levels only, not of the whole library. */
    @JvmStatic
    fun isStageOrLevelVip(): Boolean = getUserInfo()?.isLevelVip() == true

    /**
     * A valid login session (token and member id stored): book access is then decided by each
     * book's unlock status; without one every book counts as locked.
     */
    @JvmStatic
    fun getLoginRsaState(): Boolean = !isNotLogin()

    @JvmStatic
    fun getUseABNewVersion(): Boolean? {
        // Returns null when the flag was never stored, so "unset" can be told apart from false;
        // the true default is therefore never returned.
        if (!Store.contains(KEY_USE_AB_NEW_VERSION)) return null
        return Store.getValue(KEY_USE_AB_NEW_VERSION, true)
    }

    /** The login task of [date] was reported for [memberId]. */
    @JvmStatic
    fun saveLoginMemberId(date: Any?, memberId: Any?) {
        // One member is kept per date key, so a report for another member on the same date
        // replaces it. A null memberId is stored as "".
        Store.setValue(KEY_LOGIN_MEMBER_OF_DAY + date, memberId?.toString() ?: "")
    }

    /**
     * Compares with TextUtils.equals. A stored "" never equals a null memberId, so a null check
     * always reports false.
     */
    @JvmStatic
    fun haveReportLoginEventWithCurMember(date: Any?, memberId: Any?): Boolean =
        TextUtils.equals(Store.getValue(KEY_LOGIN_MEMBER_OF_DAY + date, ""), memberId?.toString())

    @JvmStatic
    fun setUserTeamId(memberId: String?, teamId: Any?) {
        // A null memberId still builds a key, with the text "null" as its suffix.
        Store.setValue(KEY_TEAM_ID + memberId, teamId?.toString() ?: "")
    }

    @JvmStatic
    fun getUserTeamId(memberId: String?): String = Store.getValue(KEY_TEAM_ID + memberId, "") ?: ""

    @JvmStatic
    fun setUserTeamCount(memberId: String?, count: Any?) {
        // The count is stored as an Int: "12" becomes 12, while null or "x" becomes 0.
        Store.setValue(KEY_TEAM_COUNT + memberId, count?.toString()?.toIntOrNull() ?: 0)
    }

    @JvmStatic
    fun getUserTeamCount(memberId: String?): Int = Store.getValue(KEY_TEAM_COUNT + memberId, 0)

    // ---------------------------------------------------------------- config

    @JvmStatic
    fun saveConfigData(config: ConfigResponse?) {
        // A null config is ignored, so the last one stays in memory and in storage.
        if (config == null) return
        cachedConfig = config
        Store.setValue(KEY_CONFIG, gson.toJson(config))
    }

    /** The last config from the server, or an empty one before the first answer. */
    @JvmStatic
    fun getConfigData(): ConfigResponse {
        // Once cached, the stored JSON is not read again until saveConfigData replaces the copy.
        cachedConfig?.let { return it }
        val json = Store.getValue(KEY_CONFIG, "")
        val config = if (json.isNullOrEmpty()) null else try {
            gson.fromJson(json, ConfigResponse::class.java)
        } catch (e: Exception) {
            null
        }
        // Before the first answer an empty ConfigResponse is cached, so its numbers are 0 and its
        // strings null. For example, isReviewing() is false and the privacy URLs are "".
        return (config ?: ConfigResponse()).also { cachedConfig = it }
    }

    val configData: ConfigResponse
        @JvmName("configDataValue") get() = getConfigData()

    @JvmStatic
    fun isReviewing(): Boolean = getConfigData().in_review == 1

    @JvmStatic
    fun isIFlyCorrectAbTest(): Boolean = getConfigData().ifly_correct_ab == 1

    @JvmStatic
    fun isJustShowStaticPic(): Boolean = getConfigData().just_show_static_pic == 1

    @JvmStatic
    fun getRemoteUserPrivacyUrl(): String = getConfigData().privacy_url ?: ""

    @JvmStatic
    fun getUserInfoPrivacyUrl(): String = getConfigData().user_info_privacy_url ?: ""

    @JvmStatic
    fun getUserInfoPrivacySummaryUrl(): String = getConfigData().user_info_privacy_summary_url ?: ""

    @JvmStatic
    fun getChildUrl(): String = getConfigData().child_privacy_url ?: ""

    @JvmStatic
    fun setMobileRegular(regular: String?) {
        Store.setValue(KEY_MOBILE_REGULAR, regular)
    }

    /** Checks a phone number against the pattern from the config. */
    @JvmStatic
    fun isPhoneAvailable(mobile: String?): Boolean {
        // A null or empty number is never valid.
        if (mobile.isNullOrEmpty()) return false
        val regular = Store.getValue(KEY_MOBILE_REGULAR, "")
        return try {
            // An empty stored pattern falls back to the built-in one. For example, "13812345678"
            // matches it: a 1, then 3, then 9 more digits, 11 digits in all.
            Pattern.matches(if (regular.isNullOrEmpty()) DEFAULT_MOBILE_REGULAR else regular, mobile)
        } catch (e: Exception) {
            // A stored pattern that fails to compile throws, and the built-in pattern is used
            // instead.
            Pattern.matches(DEFAULT_MOBILE_REGULAR, mobile)
        }
    }

    @JvmStatic
    fun saveIsChinaIp(isChinaIp: Boolean) {
        Store.setValue(KEY_IS_CHINA_IP, isChinaIp)
    }

    /**
     * This reads true until a value has been saved.
     */
    @JvmStatic
    fun getIsChinaIp(): Boolean = Store.getValue(KEY_IS_CHINA_IP, true)

    @JvmStatic
    fun setNewVersion(isNewVersion: Boolean) {
        Store.setValue(KEY_NEW_VERSION, isNewVersion)
    }

    @JvmStatic
    fun isNewVersionApp(): Boolean = Store.getValue(KEY_NEW_VERSION, true)

    @JvmStatic
    fun saveNewLearningPlanSwitch(open: Boolean) {
        Store.setValue(KEY_NEW_LEARNING_PLAN, open)
    }

    // ---------------------------------------------------------------- privacy

    @JvmStatic
    fun isHaveShowAppPrivacyDialog(): Boolean = Store.getValue(KEY_PRIVACY_APP, false)

    @JvmStatic
    fun setHaveShowAppPrivacyDialog(agreed: Boolean) {
        Store.setValue(KEY_PRIVACY_APP, agreed)
    }

    @JvmStatic
    fun isShowAudioPrivacyDialog(): Boolean = Store.getValue(KEY_PRIVACY_AUDIO, false)

    @JvmStatic
    fun setShowAudioPrivacyDialog() {
        Store.setValue(KEY_PRIVACY_AUDIO, true)
    }

    @JvmStatic
    fun isShowCameraPrivacyDialog(): Boolean = Store.getValue(KEY_PRIVACY_CAMERA, false)

    @JvmStatic
    fun setShowCameraPrivacyDialog() {
        Store.setValue(KEY_PRIVACY_CAMERA, true)
    }

    @JvmStatic
    fun isShowImagePrivacyDialog(): Boolean = Store.getValue(KEY_PRIVACY_IMAGE, false)

    @JvmStatic
    fun setShowImagePrivacyDialog() {
        Store.setValue(KEY_PRIVACY_IMAGE, true)
    }

    @JvmStatic
    fun getPersonalAds(): Boolean = Store.getValue(KEY_PERSONAL_ADS, true)

    @JvmStatic
    fun setPersonalAdsOnOrOff(on: Boolean) {
        Store.setValue(KEY_PERSONAL_ADS, on)
    }

    /** The user agreed that recordings may be uploaded. */
    @JvmStatic
    fun isUploadAudio(): Boolean = Store.getValue(KEY_UPLOAD_AUDIO, false)

    @JvmStatic
    fun setUploadAudio(upload: Boolean) {
        // The consent is written to preferences first, and syncUploadStateInMMkv then copies that
        // stored value.
        Store.setValue(KEY_UPLOAD_AUDIO, upload)
        syncUploadStateInMMkv()
    }

    /**
     * Copies the upload consent to the multi-process MMKV store, which the Unity process reads.
     * Does nothing before MMKV is initialised (the next sync copies it).
     */
    @JvmStatic
    fun syncUploadStateInMMkv() {
        // Throwable is caught because MMKV can fail with errors, not only exceptions, while it is
        // not yet set up.
        try {
            MMKVStore.setValue(KEY_UPLOAD_AUDIO_SHARED, isUploadAudio())
        } catch (e: Throwable) {
            // MMKV not initialised yet in this process.
        }
    }

    @JvmStatic
    fun getUploadFromMMKV(): Boolean = try {
        // If MMKV holds no value, or cannot be used, the local preference answers instead.
        MMKVStore.getValue(KEY_UPLOAD_AUDIO_SHARED, isUploadAudio())
    } catch (e: Throwable) {
        isUploadAudio()
    }

    // ---------------------------------------------------------------- eye protection, sound

    @JvmStatic
    fun isSilent(): Boolean = Store.getValue(KEY_SILENT, false)

    @JvmStatic
    fun setSlient(silent: Boolean) {
        Store.setValue(KEY_SILENT, silent)
    }

    @JvmStatic
    fun isRest(): Boolean = Store.getValue(KEY_REST, false)

    @JvmStatic
    fun setRest(rest: Boolean) {
        Store.setValue(KEY_REST, rest)
    }

    /** The chosen rest interval: 1 (15 min), 2 (30 min) or 3 (45 min). */
    @JvmStatic
    fun isCheckoutRestTime(): Int = Store.getValue(KEY_REST_TIME, 1)

    @JvmStatic
    fun setCheckoutRestTime(time: Int) {
        Store.setValue(KEY_REST_TIME, time)
    }

    @JvmStatic
    fun isCheckoutRestTimeShow(): Int = Store.getValue(KEY_REST_TIME_SHOW, 0)

    @JvmStatic
    fun setCheckoutRestTimeShow(value: Int) {
        Store.setValue(KEY_REST_TIME_SHOW, value)
    }

    @JvmStatic
    fun setInRestActivity(inRest: Boolean) {
        Store.setValue(KEY_IN_REST_ACTIVITY, inRest)
    }

    @JvmStatic
    fun isBulueLight(): Boolean = Store.getValue(KEY_BLUE_LIGHT, false)

    @JvmStatic
    fun setBulueLight(on: Boolean) {
        Store.setValue(KEY_BLUE_LIGHT, on)
    }

    // ---------------------------------------------------------------- FM and levels

    @JvmStatic
    fun getLastFmPlaySpeed(): Float = Store.getValue(KEY_FM_SPEED, "1.0")?.toFloatOrNull() ?: 1.0f

    /**
     * The speed is stored as text: 1.25f is saved as "1.25" and read back as 1.25f. Text that does
     * not parse reads as 1.0f.
     */
    @JvmStatic
    fun setLastFmPlaySpeed(speed: Float) {
        Store.setValue(KEY_FM_SPEED, speed.toString())
    }

    @JvmStatic
    fun getFmRepeatBookTime(): Int = Store.getValue(KEY_FM_REPEAT_BOOK_TIME, 1)

    @JvmStatic
    fun setFmRepeatBookTime(times: Int) {
        Store.setValue(KEY_FM_REPEAT_BOOK_TIME, times)
    }

    /**
     * The repeat mode reads 0 until one is set.
     */
    @JvmStatic
    fun getFmNewRepeatMode(): Int = Store.getValue(KEY_FM_REPEAT_MODE, 0)

    @JvmStatic
    fun setFmNewRepeatMode(mode: Int) {
        Store.setValue(KEY_FM_REPEAT_MODE, mode)
    }

    @JvmStatic
    fun isFmShowImage(): Boolean = Store.getValue(KEY_FM_SHOW_IMAGE, true)

    @JvmStatic
    fun setFmShowImage(show: Boolean) {
        Store.setValue(KEY_FM_SHOW_IMAGE, show)
    }

    /**
     * This reads "" before any level is chosen.
     */
    @JvmStatic
    fun getFmSelectLevel(): String? = Store.getValue(KEY_FM_SELECT_LEVEL, "")

    @JvmStatic
    fun setFmSelectLevel(level: String?) {
        Store.setValue(KEY_FM_SELECT_LEVEL, level)
    }

    val fmSelectLevel: String?
        @JvmName("fmSelectLevelValue") get() = getFmSelectLevel()

    /**
     * The last played book reads 0 until one is played.
     */
    @JvmStatic
    fun getLastPlayBookId(): Int = Store.getValue(KEY_FM_LAST_BOOK, 0)

    @JvmStatic
    fun setLastFmPlayBookId(bookId: Int) {
        Store.setValue(KEY_FM_LAST_BOOK, bookId)
    }

    val lastFmPlayBookId: Int
        @JvmName("lastFmPlayBookIdValue") get() = getLastPlayBookId()

    @JvmStatic
    fun setCurrentLevel(level: String?) {
        Store.setValue(KEY_CURRENT_LEVEL, level)
    }

    /** The reading level shown on the home page, "aa" before the first one. */
    val currentLevel: String
        get() = Store.getValue(KEY_CURRENT_LEVEL, "aa").let { if (it.isNullOrEmpty()) "aa" else it }

    // ---------------------------------------------------------------- payment

    @JvmStatic
    fun getPayMethod(): String = Store.getValue(KEY_PAY_METHOD, "") ?: ""

    @JvmStatic
    fun setPayMethod(methods: String?) {
        Store.setValue(KEY_PAY_METHOD, methods)
    }

    @JvmStatic
    fun removePayMethod() {
        Store.remove(KEY_PAY_METHOD)
    }

    /**
     * -1 means no activity id has been saved.
     */
    @JvmStatic
    fun getLastActivityId(): Int = Store.getValue(KEY_LAST_ACTIVITY_ID, -1)

    @JvmStatic
    fun setLastActivityId(activityId: Int) {
        Store.setValue(KEY_LAST_ACTIVITY_ID, activityId)
    }

    @JvmStatic
    fun setVipScan(showVipDialog: Boolean) {
        Store.setValue(KEY_VIP_SCAN, showVipDialog)
    }

    // ---------------------------------------------------------------- study

    @JvmStatic
    fun getEvalModel(): Int = Store.getValue(KEY_EVAL_MODEL, -1)

    /**
     * The value is stored as given and read back by getEvalModel, which gives -1 until one is set.
     */
    @JvmStatic
    fun setEvalModel(ordinal: Int) {
        Store.setValue(KEY_EVAL_MODEL, ordinal)
    }

    @JvmStatic
    fun getNewWordLevelId(): Int = Store.getValue(KEY_NEW_WORD_LEVEL, -1)

    @JvmStatic
    fun setNewWordLevelId(id: Int) {
        Store.setValue(KEY_NEW_WORD_LEVEL, id)
    }

    @JvmStatic
    fun getNewWordTypeId(): Int = Store.getValue(KEY_NEW_WORD_TYPE, -1)

    @JvmStatic
    fun setNewWordTypeId(id: Int) {
        Store.setValue(KEY_NEW_WORD_TYPE, id)
    }

    @JvmStatic
    fun getNewWordStudyType(): Int = Store.getValue(KEY_NEW_WORD_STUDY_TYPE, 0)

    @JvmStatic
    fun setNewWordStudyType(type: Int) {
        Store.setValue(KEY_NEW_WORD_STUDY_TYPE, type)
    }

    /** The phonics book last opened in a module, 0 for none. */
    @JvmStatic
    fun getZRPDReadBookId(moduleId: Any?): Int = Store.getValue(KEY_ZRPD_READ + getMemberid() + "_" + moduleId, 0)

    /**
     * The key combines the member and module. For example, member "42" and module 7 give
     * "dm_zrpd_read_book_42_7", so each member keeps its own place per module.
     */
    @JvmStatic
    fun saveZRPDReadIndex(moduleId: Any?, bookId: Int) {
        Store.setValue(KEY_ZRPD_READ + getMemberid() + "_" + moduleId, bookId)
    }

    @JvmStatic
    fun isBookDetailPlayedById(id: Any?): Boolean = Store.getValue(KEY_BOOK_DETAIL_PLAYED + id, false)

    @JvmStatic
    fun setBookDetailTestKey(id: Any?) {
        Store.setValue(KEY_BOOK_DETAIL_PLAYED + id, true)
    }

    @JvmStatic
    fun setPlayed(key: Any?, played: Boolean) {
        Store.setValue(KEY_PLAYED + key, played)
    }

    @JvmStatic
    fun getPopTask(): Map<String, PopTaskList.LocalTask>? = readTasks(KEY_POP_TASK)

    @JvmStatic
    fun setPopTask(task: Map<String, *>?) {
        writeTasks(KEY_POP_TASK, task)
    }

    @JvmStatic
    fun getYouWinPopTask(): Map<String, PopTaskList.LocalTask>? = readTasks(KEY_YOU_WIN_POP_TASK)

    @JvmStatic
    fun setYouWinPopTask(task: Map<String, *>?) {
        writeTasks(KEY_YOU_WIN_POP_TASK, task)
    }

    private fun readTasks(key: String): Map<String, PopTaskList.LocalTask>? {
        // The key is per member, for example "dm_pop_task_42". A missing key and bad JSON both
        // give null.
        val json = Store.getValue(key + "_" + getMemberid(), "")
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<HashMap<String, PopTaskList.LocalTask>>(json, popTaskType)
        } catch (e: Exception) {
            null
        }
    }

    private fun writeTasks(key: String, task: Map<String, *>?) {
        // A null map removes the member's key, which is how clearUserData drops both popup lists.
        if (task == null) {
            Store.remove(key + "_" + getMemberid())
        } else {
            Store.setValue(key + "_" + getMemberid(), gson.toJson(task))
        }
    }

    /** The library list last fetched, as JSON; null before the first fetch. */
    @JvmStatic
    fun getLibraryData(): String? {
        // An empty stored string counts as no data and returns null.
        val json = Store.getValue(KEY_LIBRARY, "")
        return if (json.isNullOrEmpty()) null else json
    }

    @JvmStatic
    fun saveLibraryData(array: JsonArray?) {
        if (array == null) return
        // A null array leaves the stored list as it was; otherwise the array's JSON text is stored
        // as is.
        Store.setValue(KEY_LIBRARY, array.toString())
    }

    /** The library list bundled with the app. */
    @JvmStatic
    fun getAssetLibraryData(context: Context): String? = try {
        // A missing or unreadable asset gives null instead of throwing.
        AssetsUtil.getFromAssets(context, LIBRARY_ASSET)
    } catch (e: Exception) {
        null
    }

    /**
     * The context is not used: the flag is keyed only by the version text appended to the prefix.
     */
    @JvmStatic
    fun getUpdateRateShow(context: Context?, version: Any?, defaultValue: Boolean): Boolean =
        Store.getValue(KEY_UPDATE_RATE_SHOW + version, defaultValue)

    @JvmStatic
    fun setUpdateRateShow(context: Context?, version: Any?, shown: Boolean) {
        Store.setValue(KEY_UPDATE_RATE_SHOW + version, shown)
    }

    @JvmStatic
    fun getSevenPlanViewTime(): Long = Store.getValue(KEY_SEVEN_PLAN_VIEW_TIME + getMemberid(), 0L)

    @JvmStatic
    fun updateSevenPlanViewTime() {
        // The current time in epoch milliseconds is stored under the member's key.
        Store.setValue(KEY_SEVEN_PLAN_VIEW_TIME + getMemberid(), Calendar.getInstance().timeInMillis)
    }

    @JvmStatic
    fun isSevenPlanNoticeUser(): Boolean = Store.getValue(KEY_SEVEN_PLAN_NOTICE + getMemberid(), false)

    @JvmStatic
    fun setSevenPlanNoticeUser(notice: Boolean) {
        Store.setValue(KEY_SEVEN_PLAN_NOTICE + getMemberid(), notice)
    }

    /**
     * The flag is keyed by both member and date, so each date starts as false for every member.
     */
    @JvmStatic
    fun hasShowContinuousDialog(date: Any?): Boolean =
        Store.getValue(KEY_SEVEN_PLAN_CONTINUOUS + getMemberid() + "_" + date, false)

    @JvmStatic
    fun setSevenPlanContinuousPrizeState(date: Any?, shown: Boolean) {
        Store.setValue(KEY_SEVEN_PLAN_CONTINUOUS + getMemberid() + "_" + date, shown)
    }

    @JvmStatic
    fun hasShowDatePlanDialog(date: Any?): Boolean =
        Store.getValue(KEY_DATE_PLAN_DIALOG + getMemberid() + "_" + date, false)

    @JvmStatic
    fun setShowDatePlanDialog(date: Any?, shown: Boolean) {
        Store.setValue(KEY_DATE_PLAN_DIALOG + getMemberid() + "_" + date, shown)
    }

    @JvmStatic
    fun hasShowAITips(): Boolean = Store.getValue(KEY_AI_TIPS, false)

    @JvmStatic
    fun setShowUseAiTips(shown: Boolean) {
        Store.setValue(KEY_AI_TIPS, shown)
    }

    @JvmStatic
    fun setShowWordGuide() {
        // The word-guide flag is stored per member.
        Store.setValue(KEY_WORD_GUIDE + getMemberid(), true)
    }
}
