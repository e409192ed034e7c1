/*
 * Holds ARouter path strings, grouped into nested interfaces whose constants mostly begin with
 * that interface's GROUP segment. It also has two helpers that turn an authority, a path and a
 * parameter map into a Uri or a view Intent. A constant ending in NEW_VERSION_SUFFIX is a path
 * distinct from its base, not an alias of it, so both strings can name separate routes.
 * formatIntent builds on formatUri, and PaymentHomeInterceptor uses formatIntent to open a payment
 * screen by URI instead of by route.
 */
package com.sylanix.businesslib.arouter;

import android.content.Intent;
import android.net.Uri;

import com.sylanix.lib_common.utils.AppContext;

import java.util.Map;
import java.util.Set;

public class ARouterURI {

    /**
     * Each path extends GROUP: MAIN is "/usercenter/main" and MAIN_NEW appends the suffix to give
     * "/usercenter/main_new_version". Some routes, such as MEDAL_NEW and LOG_CONFIG, exist only in
     * the suffixed form.
     */
    public interface UserCenterURI {

        String GROUP = "/usercenter";

        String MAIN = GROUP + "/main";
        String MAIN_NEW = MAIN + NEW_VERSION_SUFFIX;
        String CUSTOMER = GROUP + "/customer";
        String ABOUT = GROUP + "/about";
        String ABOUT_NEW = ABOUT + NEW_VERSION_SUFFIX;
        String ACCOUNT = GROUP + "/account";
        String ACCOUNT_NEW = ACCOUNT + NEW_VERSION_SUFFIX;
        String GIFTCARD = GROUP + "/giftcard";
        String GIFTCARD_NEW = GIFTCARD + NEW_VERSION_SUFFIX;
        String HISTORY = GROUP + "/history";
        String COUPON = GROUP + "/coupon";
        String REPORT = GROUP + "/report";
        String FEEDBACK = GROUP + "/feedback";
        String FEEDBACK_NEW = FEEDBACK + NEW_VERSION_SUFFIX;
        String FEEDBACK_INFO = GROUP + "/feedbackinfo";
        String FEEDBACK_INFO_NEW = FEEDBACK_INFO + NEW_VERSION_SUFFIX;
        String FEEDBACK_LIST = GROUP + "/feedbacklist";
        String FEEDBACK_LIST_NEW = FEEDBACK_LIST + NEW_VERSION_SUFFIX;
        String FEEDBACK_INFO_PIC = GROUP + "/feedbackinfopic";
        String EYES = GROUP + "/eyes";
        String CHILD = GROUP + "/child";
        String CHILD_NEW = CHILD + NEW_VERSION_SUFFIX;
        String REPORT_PREVIEW = GROUP + "/report_preview";
        String MEDAL_NEW = GROUP + "/medal" + NEW_VERSION_SUFFIX;
        String LOG_CONFIG = GROUP + "/log_config" + NEW_VERSION_SUFFIX;

        String NET_DIAG = GROUP + "/net_diag";
        String NET_DIAG_NEW = NET_DIAG + NEW_VERSION_SUFFIX;

        /**
         * The segment is spelled "/bouns", so the full path is "/usercenter/bouns_new_version",
         * and a route registered under any other spelling will not match it.
         */
        String BONUS = GROUP + "/bouns" + NEW_VERSION_SUFFIX;
        String LOGOFF = GROUP + "/logoff";
        String LOGOFF_REASON = GROUP + "/logoff_reason";
        /**
         * The success and verify paths sit directly under GROUP as "/usercenter/success" and
         * "/usercenter/verify", without a logoff prefix, so no other route in this group can reuse
         * those segments.
         */
        String LOGOFF_SUCCESS = GROUP + "/success";
        String LOGOFF_VERIFY = GROUP + "/verify";

        // 隐私 关于
        String PRIVACY_SET = GROUP + "/privacy_set";
        String PRIVACY_MAIN = GROUP + "/privacy_main";
        String PRIVACY_MAIN_NEW = PRIVACY_MAIN + NEW_VERSION_SUFFIX;
        String SCAN_SERVICE = GROUP + "/scan";

        /**
         * These three routes exist only in suffixed form, e.g. "/usercenter/setting_new_version",
         * with no unsuffixed base constant.
         */
        String BIND_NEW_PHONE = GROUP + "/bind_new_phone" + NEW_VERSION_SUFFIX;
        String VERIFY_OLD_PHONE = GROUP + "/verify_old_phone" + NEW_VERSION_SUFFIX;
        String SETTING_NEW = GROUP + "/setting" + NEW_VERSION_SUFFIX;
    }

    /**
     * This interface and the next five share one shape: a GROUP, MAIN at GROUP plus "/main" and
     * SERVICE at GROUP plus "/service". Only this one adds ANALYSIS, which is a child of SERVICE's
     * path instead of a sibling segment.
     */
    public interface HuaweiURI {
        String GROUP = "/huawei";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
        String ANALYSIS = GROUP + "/service/analysis";
    }

    public interface XiaoMiURI {
        String GROUP = "/xiaomi";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
    }

    public interface HonorURI {
        String GROUP = "/honor";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
    }

    public interface OppoURI {
        String GROUP = "/oppo";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
    }

    public interface VivoURI {
        String GROUP = "/vivo";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
    }

    public interface LenovoURI {
        String GROUP = "/lenovo";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
    }

    /**
     * MAIN here is "/home/main", the same string as Home.MAIN below, so both constants name one
     * route.
     */
    public interface AppURI {
        String GROUP = "/home";

        String MAIN = GROUP + "/main";
    }

    /**
     * Two web routes under "/webview", one for the common web view and one for the strong one,
     * differing only in their last segment.
     */
    public interface webURI {
        String GROUP = "/webview";

        String MAIN = GROUP + "/commonwebviewactivity";
        String MAIN_STRONG = GROUP + "/strongwebviewactivity";
    }

    /**
     * Separate from NewPlanURI: LIST here is "/plan/list", while NewPlanURI.LIST is
     * "/newplan/list".
     */
    public interface PlanURI {
        String GROUP = "/plan";

        String LIST = GROUP + "/list";
        String INFO = GROUP + "/info";
        String WEB = GROUP + "/web";
        String CHANGE = GROUP + "/change";

        String BOSS = GROUP + "/boss";
        String BOSS_RESULT = GROUP + "/boss_result";

    }

    public interface NewPlanURI {
        String GROUP = "/newplan";
        String LIST = GROUP + "/list";
        String DETAIL = GROUP + "/detail";
        String CHANGE = GROUP + "/change";
        String PLAN_ANSWER = GROUP + "/plan_answer";
        /**
         * The segment is spelled "/plan_resport", which is the exact string a matching route must
         * use.
         */
        String REPORT = GROUP + "/plan_resport";

    }

    public interface LearningPlanURI {
        String GROUP = "/learningplan";
        String EGG_GUIDE = GROUP + "/egg_guide";
        String STUDY_PLAN_CONFIG = GROUP + "/study_plan_config" + NEW_VERSION_SUFFIX;

        /**
         * The path segment reads "modify_read_level_b", not the constant's wording, so search by
         * the string when looking for the route.
         */
        String MODIFY_LEARNING_LEVEL_B = GROUP + "/modify_read_level_b" + NEW_VERSION_SUFFIX;

        String CONFIG_NEW_B = GROUP + "/config_b" + NEW_VERSION_SUFFIX;
    }

    /**
     * ORDER here is "/store/order", which is a different route from PaymentURI.ORDER at
     * "/payment/order".
     */
    public interface StoreURI {

        String GROUP = "/store";

        String MAIN = GROUP + "/main";
        String COMMIT = GROUP + "/commit";
        String ADDRESS = GROUP + "/address";
        String ORDER = GROUP + "/order";
        String STAR_PLAN = GROUP + "/star_plan";
        String RANKING_LIST = GROUP + "/ranking";
        String CONSUME = GROUP + "/consume";
    }

    public interface Words500URI {

        String GROUP = "/words500";

        String MAIN = GROUP + "/main";
        String INFO = GROUP + "/info";
        String SEARCH = GROUP + "/search";
    }

    public interface GameURI {

        String GROUP = "/game";

        String SENTENCES = GROUP + "/sentences";
        /**
         * Appending "_result" directly to SENTENCES gives "/game/sentences_result", a sibling
         * segment in the same group and not a child path of SENTENCES.
         */
        String SENTENCES_RESULT = SENTENCES + "_result";
        String WORD = GROUP + "/word";
        String MAIN_NEW = GROUP + "/main" + NEW_VERSION_SUFFIX;
    }

    public interface ActivityURI {

        String GROUP = "/activity";

        String CLOCK = GROUP + "/clock_in";
        String CLOCK_APPLY = GROUP + "/clock_in_apply";
        String CLOCK_IN_RULE = GROUP + "/clock_in_rule";
        String CLOCK_IN_PROGRESS = GROUP + "/clock_in_progress";
        String CLOCK_IN_STATE = GROUP + "/clock_in_state";
    }

    public interface QuizURI {
        String GROUP = "/quiz";

        String QUIZ = GROUP + "/quizactivity";
        String RESULT = GROUP + "/result";
    }

    /**
     * SCAN_NEW is "/qrcode/qrscan_new_version". SCANFRAGMENT is the plain "/qrcode/fragment".
     */
    public interface QrcodeURI {

        String GROUP = "/qrcode";

        String SCAN = GROUP + "/qrscan";
        String SCAN_NEW = SCAN + NEW_VERSION_SUFFIX;
        String SHAREARACTIVITY = GROUP + "/shareactivity";
        String SCANFRAGMENT = GROUP + "/fragment";

    }

    public interface MovieURI {
        String GROUP = "/movie";

        String LIST_NEW = GROUP + "/list" + NEW_VERSION_SUFFIX;
    }

    public interface SocializeURI {
        String GROUP = "/socialize";

        String MAIN = GROUP + "/main";

        String SERVICE = GROUP + "/service";
    }

    public interface AttributionURI {
        String GROUP = "/attribution";

        String EVENT_CALLBACK = GROUP + "/event_callback";
    }

    /**
     * MAIN is "/library/entrance", while MAIN_ACTIVITY is "/library/main", so the two main-like
     * constants are different routes.
     */
    public interface LibraryURI {

        String GROUP = "/library";

        String MAIN = GROUP + "/entrance";
        String MAIN_ACTIVITY = GROUP + "/main";
        String MAIN_ACTIVITY_NEW = MAIN_ACTIVITY + NEW_VERSION_SUFFIX;
        String BOOK_ACTIVE = GROUP + "/book_active";
        String BOOK_ACTIVE_NEW = BOOK_ACTIVE + NEW_VERSION_SUFFIX;
        /**
         * Version markers sit in different places: this one puts "_v3" before the suffix, giving
         * "/library/book_active_v3_new_version", while READ_FOLLOW_V6 appends "_v6" after it,
         * giving "/library/readfollow_new_version_v6".
         */
        String BOOK_ACTIVE_NEW_V3 = BOOK_ACTIVE + "_v3" + NEW_VERSION_SUFFIX;
        String BOOK_DOWNLOAD_NEW = GROUP + "/book_download" + NEW_VERSION_SUFFIX;
        String BOOK_PRE = GROUP + "/book_pre";
        String BOOK_DOWNLOAD = GROUP + "/book_download";
        String READ_FOLLOW = GROUP + "/readfollow";
        String READ_FOLLOW_NEW = READ_FOLLOW + NEW_VERSION_SUFFIX;
        // 朗读
        String READ_FOLLOW_V6 = READ_FOLLOW_NEW + "_v6";
        String BOOK_LIST = GROUP + "/booklist";
        String WORD_CARD = GROUP + "/wordcard";
        /**
         * PREVIEW_WORDS shares the "/wordcard" segment with WORD_CARD and differs only by the
         * suffix. PREVIEW_WORDS_V2 then appends "_v2" after the suffix.
         */
        String PREVIEW_WORDS = GROUP + "/wordcard" + NEW_VERSION_SUFFIX;
        String CORE_WORDS = GROUP + "/core_words" + NEW_VERSION_SUFFIX;
        String PREVIEW_WORDS_V2 = GROUP + "/wordcard" + NEW_VERSION_SUFFIX + "_v2";
        String STUDY_REPORT = GROUP + "/study_report";
        String WORD_CARD_LIST = GROUP + "/wordcardlist";
        String BOOKSHELF = GROUP + "/bookshelf";
        String BOOKSHELF_NEW = BOOKSHELF + NEW_VERSION_SUFFIX;
        String BOOK_LIST_NEW = GROUP + "/booklistnew";
        /**
         * These two list variants use their own segments, "/booklistnew" and "/booklistV3", rather
         * than NEW_VERSION_SUFFIX.
         */
        String BOOK_LIST_NEW_V3 = GROUP + "/booklistV3";
        String BOOK_PHONICS = GROUP + "/book_phonics";
        /**
         * A child path, "/library/book_phonics/detail", unlike BOOK_PHONICS_NEW, which extends the
         * same segment with the suffix.
         */
        String BOOK_PHONICS_DETAIL = BOOK_PHONICS + "/detail";
        String BOOK_PHONICS_NEW = GROUP + "/book_phonics" + NEW_VERSION_SUFFIX;
        String BOOK_PHONICS_LIST = GROUP + "/book_phonics_list";
        String BOOK_PHONICS_LIST_NEW = GROUP + "/book_phonics_list" + NEW_VERSION_SUFFIX;
        String BOOK_LATEST_READ_NEW = GROUP + "/bookLatestRead" + NEW_VERSION_SUFFIX;
        String BOOK_RANKING = GROUP + "/readranking";
        String READ_STATE = GROUP + "/readstate";

        String WORKS_RANK = GROUP + "/works_rank" + NEW_VERSION_SUFFIX;
        /**
         * The segment carries an upper-case "_NEW" as well as the suffix, giving
         * "/library/works_rank_NEW_new_version". Paths compare case-sensitively, so this is a
         * separate route from WORKS_RANK.
         */
        String WORKS_RANK_NEW = GROUP + "/works_rank_NEW" + NEW_VERSION_SUFFIX;
        String ALIYUN_PLAY_AI_ANIM = GROUP + "/aliyun_play_ai_anim";

        String WORD_DETAILS = GROUP + "/WordDetails" + NEW_VERSION_SUFFIX;
        String WORD_DETAILS_B = GROUP + "/WordDetails_B" + NEW_VERSION_SUFFIX;
        String WORD_VOCABULARY = GROUP + "/Vocabulary" + NEW_VERSION_SUFFIX;

        /**
         * A two-level path, "/library/print/home", still inside the library group.
         */
        String PRINT_HOME = GROUP + "/print/home";
    }

    public interface MyStoryURI {

        String GROUP = "/mystory";

        String MAIN = GROUP + "/entrance";
        String INFO = GROUP + "/info";
        String INFO_NEW = INFO + NEW_VERSION_SUFFIX;
    }


    /**
     * MAIN is "/fm/entrance" and NEW_MAIN is "/fm/new_entrance". Only MAIN_ACTIVITY has a suffixed
     * twin.
     */
    public interface FmURI {

        String GROUP = "/fm";

        String MAIN = GROUP + "/entrance";
        String NEW_MAIN = GROUP + "/new_entrance";
        String MAIN_ACTIVITY = GROUP + "/main_activity";
        String MAIN_ACTIVITY_NEW = MAIN_ACTIVITY + NEW_VERSION_SUFFIX;
        String SERVICE = GROUP + "/service";
        String LOCK_SCREEN = GROUP + "/lock_screen";
    }


    public interface PaymentURI {

        String GROUP = "/payment";

        /**
         * PaymentHomeInterceptor watches exactly this path and may send it to MAIN_LAND or to a
         * URI-based screen instead.
         */
        String MAIN = GROUP + "/main";
        String MAIN_V2 = GROUP + "/main_v2";

        /**
         * The landscape target that PaymentHomeInterceptor substitutes for MAIN; its segment is
         * "/main_wrapper".
         */
        String MAIN_LAND = GROUP + "/main_wrapper";
        String PAY_SUCCESS_YINGWU = GROUP + "/pay_success_yingwu";

        String ORDER = GROUP + "/order";
        String ORDER_DETAIL = GROUP + "/order_detail";
        String LENOVO_PAY = GROUP + "/lenovo_pay";
        String QR_PAY = GROUP + "/qr_pay";

        String CHOOSE_ADDRESS = GROUP + "/choose_address";
        /**
         * A plain key string, "AddressInfo", not a route path, kept beside the address route it
         * belongs with.
         */
        String CHOOSE_ADDRESS_KEY = "AddressInfo";
    }

    public interface DailyTaskURI {

        String GROUP = "/daily_task";

        /**
         * Both gold routes exist only in suffixed form, e.g. "/daily_task/gold_bill_new_version".
         */
        String GOLD_BILL = GROUP + "/gold_bill"  + NEW_VERSION_SUFFIX;
        String GOLD_RANK = GROUP + "/gold_rank"  + NEW_VERSION_SUFFIX;
    }

    public interface LoginURI {
        String GROUP = "/login";

        String LOGIN = GROUP + "/loginactivity";
        String LOGIN_NEW = LOGIN + NEW_VERSION_SUFFIX;
        String EMAIL_LOGIN = GROUP + "/email_login";
        String EMAIL_FIND_PWD = GROUP + "/email_login_find_pwd";
        String EMAIL_FIND_PWD_NEW = EMAIL_FIND_PWD + NEW_VERSION_SUFFIX;
        String EMAIL_FIND_PWD_RESULT = GROUP + "/email_login_find_pwd_result";
        String EMAIL_FIND_PWD_RESULT_NEW = EMAIL_FIND_PWD_RESULT + NEW_VERSION_SUFFIX;
        String EMAIL_LOGIN_NEW = EMAIL_LOGIN +  NEW_VERSION_SUFFIX;
        String EMAIL_REGIST = GROUP + "/email_login_regist";
        String EMAIL_REGIST_NEW = EMAIL_REGIST +  NEW_VERSION_SUFFIX;
        String EMAIL_VERIFICATION_HINT_AFTER_72 = GROUP + "/email_verification_hint_after_72";
        String EMAIL_VERIFICATION_HINT_AFTER_72_NEW = EMAIL_VERIFICATION_HINT_AFTER_72 + NEW_VERSION_SUFFIX;
        String QUICK_LOGIN = GROUP + "/quick_login";
        String QUICK_LOGIN_NEW = QUICK_LOGIN + NEW_VERSION_SUFFIX;
        /**
         * This one does not use GROUP: its path is "/union/login/login_service", so its first
         * segment is "/union".
         */
        String LOGIN_SERVICE = "/union/login/login_service";
        String BIND = GROUP + "/bind";

    }

    /**
     * GROUP here equals AppURI.GROUP, so MAIN resolves to the same "/home/main" path as
     * AppURI.MAIN.
     */
    public interface Home {
        String GROUP = "/home";

        String MAIN = GROUP + "/main";
        String AI_ANIMATION_LIST = GROUP + "/ai_animation_list";
        String AI_ANIMATION_LIST_NEW = AI_ANIMATION_LIST + NEW_VERSION_SUFFIX;
        String MAIN_TEST = GROUP + "/main_test";
        String MAIN_PROTOCOL = GROUP + "/main_protocol";
        /**
         * The path segment is "/expend_train", which differs from the constant's own spelling.
         */
        String EXPEND_TRANI = GROUP + "/expend_train";
    }

    public interface AI {
        String GROUP = "/ai";

        String AI_MAIN = GROUP + "/main";
        String AI_STORY_MAIN = GROUP + "/story_main";

    }

    public interface FlashCard {
        String GROUP = "/flashcard";

        String REPORT = GROUP + "/report";
        String REMEMBER = GROUP + "/remember";

    }

    public interface ReciteWord {
        String GROUP = "/reciteWord";

        String PRACTICE = GROUP + "/practice";
        String MAIN = GROUP + "/main";
    }

    public interface StudyFlow {
        String GROUP = "/study";

        String PRE_LOAD_PLAN = GROUP + "/preload";
        String FLOW_TRANSITION_V2 = GROUP + "/flow_transition_v2";
        String SEVEN_PLAN_MAIN_PAGE = GROUP + "/seven_plan";
        String SEVEN_PLAN_SHARE_PAGE = GROUP + "/seven_share";
        String PLAN_HISTORY_PAGE = GROUP + "/plan_history";
        String LEARN_PLAN = GROUP + "/learn_plan";
        String PLAN_RULES_PAGE = GROUP + "/plan_rules";
        String PLAN_CALENDAR_PAGE = GROUP + "/plan_calendar";
        String ACTIVITY_HUB = GROUP + "/activity_hub";
        String CONGIF_PLAN = GROUP + "/config_plan";
        String ANSWER_RESULT = GROUP + "/answer_result";
        String HUB_MAP_ACTIVITY = GROUP + "/hub_map_main";

        String MAIN_PAGE = GROUP + "/main_page";
        /**
         * Built by appending "_202411" to MAIN_PAGE, giving "/study/main_page_202411" as a sibling
         * segment of MAIN_PAGE.
         */
        String MAIN_PAGE_202411 = MAIN_PAGE + "_202411";
        String EXERCISE = GROUP + "/exercise";
        String FLOW_AI_TUTOR_TOPIC_LIST = GROUP + "/ai_tutor_topic_list";
        String FLOW_AI_TUTOR_CHOICE = GROUP + "/ai_tutor_choice";
        String FLOW_AI_TUTOR_CONVERSATION_INTRODUCTION = GROUP + "/ai_tutor_conversation_introduction";
        String FLOW_LIVE_LIST = GROUP + "/live_list"; // ai直播列表
        String FLOW_XIAO_E_LIVE = GROUP + "/xiao_e_live"; // 小e口语对话视频直播

    }
    /**
     * The group segment itself carries the version, "/bookSharev2", and the single route is
     * "/bookSharev2/book_rank_result_v2".
     */
    public interface BookShare {
        String GROUP = "/bookSharev2";

        String STUDY_BOOK_RANK_RESULT = GROUP + "/book_rank_result_v2";
    }

    /**
     * 21天打卡活动
     */
    public interface Punch21Days {
        String GROUP = "/punch21";

        String RULES = GROUP + "/rules";
        String HOME = GROUP + "/home";
    }

    /**
     * A separate "/coupon" group; it is unrelated to UserCenterURI.COUPON at "/usercenter/coupon".
     */
    public interface Coupon {
        String GROUP = "/coupon";

        String VER = GROUP + "/ver";
        String HOR = GROUP + "/hor";
    }

    /**
     * 组件化
     */
    public interface Widgets {
        String GROUP = "/widgets";

        String MAIN = GROUP + "/main";
        String MANAGER = GROUP + "/manager";
    }

    /**
     * Although it is declared after the interfaces that use it, this is a compile-time constant.
     * Each path built with it is therefore a constant expression fixed at compile time:
     * "/usercenter/about" plus this gives "/usercenter/about_new_version".
     */
    public static final String NEW_VERSION_SUFFIX = "_new_version";

    public static Uri formatUri(String authority, String content, Map<String, String> parameters) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("com.garrora.abctimelibrary").authority(authority).path(content);
        // A null or empty map adds no query at all. Otherwise the query order follows the map's
        // iteration order, which a HashMap does not fix.
        if (parameters != null && !parameters.isEmpty()) {
            Set<Map.Entry<String, String>> entries = parameters.entrySet();
            for (Map.Entry<String, String> entry: entries) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }


    /**
     * Wraps formatUri's result in an ACTION_VIEW intent. With withoutPackage false, the intent is
     * limited to this app's package, so only its own components can resolve it; true leaves any
     * app that handles the URI eligible.
     */
    public static Intent formatIntent(String authority, String content, Map<String, String> parameters, boolean withoutPackage) {
        Uri uri = formatUri(authority, content, parameters);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!withoutPackage) {
            intent.setPackage(AppContext.get().getPackageName());
        }
        return intent;
    }
}
