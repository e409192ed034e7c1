/*
 * Defines the fixed event keys as one interface of String constants, grouped under short headings
 * by screen or feature. Nothing here runs and nothing changes at run time. Callers pass a field
 * such as StatConstants.homeBookClick wherever an event key is wanted, and the literal on the
 * right is the string they receive. The field name is only a handle, and where it differs from the
 * value the value is what counts. No state is shared beyond these constants, and no call order
 * applies.
 */
package com.sylanix.businesslib.statistics;

/**
 * An interface with only fields makes each one implicitly public, static and final, so none can be
 * reassigned. A class that implements the interface can use the names unqualified; other code
 * writes StatConstants.name. Each field is set from a string literal, so it is a compile-time
 * constant that the compiler copies into every class that reads it. If a value is edited, code
 * built against the old one keeps the old text until it is recompiled. Field order and the heading
 * comments have no effect on the code.
 */
public interface StatConstants {
    /**
     * This field sits above the first heading, so it belongs to no group. Its value matches its
     * name, as many do here, but a key can be renamed safely only by changing the field name and
     * leaving the literal alone.
     */
    String homeGetCpuType = "homeGetCpuType";
    /**
     * 客户端 日志上传
     */
    String clientPaySucceedEvent = "client_paySuccess";
    /**
     * The value carries a "_adr" suffix that the field name lacks. Anything matching on the key
     * must use "customReport_adr", not "customReport".
     */
    String customReport = "customReport_adr";
    /**
     * 首页事件
     */
    String HomePageView = "HomePageView";
    /**
     * Each home key is a case-sensitive literal. homeQRClick, homeQRArClick and homeQRArCardClick
     * are three different strings even though one contains the others, so a prefix or contains
     * check would group them where an equality check would not.
     */
    String homeLibraryClick = "homeLibraryClick";
    String homeBookClick = "homeBookClick";
    String homeVipStoreClick = "homeVipStoreClick";
    String homeStarPlanClick = "homeStarPlanClick";
    String homeExpansionClick = "homeExpansionClick";
    String homeChangeLevelClick = "homeChangeLevelClick";
    String homeRankClick = "homeRankClick";
    String homeWordChallengeClick = "homeWordChallengeClick";
    String homeWordsClick = "homeWordsClick";
    String homeFMClick = "homeFMClick";
    String homeLessonClick = "homeLessonClick";
    String homeHeadImageClick = "homeHeadImageClick";
    String homeBannerClick = "homeBannerClick";
    String homeQRArClick = "homeQRArClick";
    String homeQRClick = "homeQRClick";
    /**
     * In the 21days group the field names start in lower case but the values start with a capital,
     * for example popupShow_21days gives "PopupShow_21days". Lower-casing a value here would
     * produce a different key.
     */
    String popupShow_21days = "PopupShow_21days";
    String sharePosters_21days = "SharePosters_21days";
    String buttonShow_21days = "ButtonShow_21days";
    String getReward_21days = "GetReward_21days";
    String completion_of_21days = "Completion_of_21days";
    /**
     * This one is the other way round: Finish21days gives "finish21days" with a lower-case f. It
     * differs from completion_of_21days, which gives "Completion_of_21days", in both wording and
     * case.
     */
    String Finish21days = "finish21days";
    String homePayClick = "homePayClick";
    String homeShopClick = "homeShopClick";
    String homeActivityClick = "homeActivityClick";
    String homeMyBookClick = "homeMyBookClick";
    String homeMyWorkClick = "homeMyWorkClick";
    String homeQRScanClick = "homeQRScanClick";
    String homeQRGetClick = "homeQRGetClick";
    String homeQRModelShotClick = "homeQRModelShotClick";
    String homeQRMoreClick = "homeQRMoreClick";
    String homeQRResult = "homeQRResult";
    String homeQRArCardClick = "homeQRArCardClick";
    /**
     * Both referral keys are written entirely in lower case after "home", unlike the camel-case
     * home keys above them.
     */
    String homebuttonshow_referral = "homebuttonshow_referral";
    String homebuttonclick_referral = "homebuttonclick_referral";
    /**
     * These six keys share a show, close, sub, leave and continue shape with the followMode
     * submission keys further down. Their values spell the middle segment as "Dissmiss" while
     * those use "Dismiss", and that spelling is part of each key as it stands.
     */
    String wordsSubmissionDissmissShow = "wordsSubmissionDissmissShow";
    String wordsSubmissionClick = "wordsSubmissionClick";
    String wordsSubmissionDissmissCloseClick = "wordsSubmissionDissmissCloseClick";
    String wordsSubmissionDissmissSubClick = "wordsSubmissionDissmissSubClick";
    String wordsSubmissionDissmissLeaveClick = "wordsSubmissionDissmissLeaveClick";
    String wordsSubmissionDissmissContinueClick = "wordsSubmissionDissmissContinueClick";
    /**
     * 每日打卡事件
     */
    String clockinButtonShow = "ClockinButton_Show";
    String clockinButtonClick = "ClockinButton_Click";
    String ClockinReward_PageView = "ClockinReward_PageView";
    String ClockinReward_ButtonClick = "ClockinReward_ButtonClick";
    String ApplytoClockin_PageView = "ApplytoClockin_PageView";
    String ApplytoClockin_ButtonClick = "ApplytoClockin_ButtonClick";
    String ClockinProgress_PageView = "ClockinProgress_PageView";
    String ClockinProgress_ButtonClick = "ClockinProgress_ButtonClick";
    /**
     * The audit popup has Show and Close under "AuditPopup_", but its button key uses the prefix
     * "AuditErrorPopup_". The network error popup keeps one prefix for all three of its keys.
     */
    String AuditErrorPopup_ButtonClick = "AuditErrorPopup_ButtonClick";
    String AuditPopup_Show = "AuditPopup_Show";
    String AuditPopup_Close = "AuditPopup_Close";
    String NetworkErrorPopup_Show = "NetworkErrorPopup_Show";
    String NetworkErrorPopup_ButtonClick = "NetworkErrorPopup_ButtonClick";
    String NetworkErrorPopup_Close = "NetworkErrorPopup_Close";

    /**
     * 登录页
     */
    String login_loading = "login_loading";
    String log_click = "log_click";
    String log_back_click = "log_back_click";
    String log_UserProtocol_click = "log_UserProtocol_click";
    String log_policy_click = "log_policy_click";

    /**
     * 年龄分级设置
     */
    String grading1BirthdaySetView = "grading1BirthdaySetView";
    String grading1BirthdaySetSkipClick = "grading1BirthdaySetSkipClick";
    String grading1BirthdaySeted = "grading1BirthdaySeted";
    String grading2YearsSetView = "grading2YearsSetView";
    String grading2YearsSetBackClick = "grading2YearsSetBackClick";
    String grading2YearsSetSkipClick = "grading2YearsSetSkipClick";
    String grading2YearsSeted = "grading2YearsSeted";


    /**
     * 给小朋友们 的页面
     */

    String readFinishBackClick = "readFinishBackClick";
    String readFinishGoFollowClick = "readFinishGoFollowClick";
    String homePageMoreBookClick = "homePageMoreBookClick";
    String homePageOnlineSchoolClick= "homePageOnlineSchoolClick";
    /**
     * alertDialogClick and alertDialogShow name no screen, so the text alone does not say which
     * dialog raised them.
     */
    String alertDialogClick = "alertDialogClick";
    String alertDialogShow = "alertDialogShow";


    /**
     * 统计动画页面点击
     */
    String agreeUploadRecordingSound = "agreeUploadRecordingSound";
    String deniedUploadRecordingSound = "deniedUploadRecordingSound";
    String settingShowUploadRecordingSoundAlert = "settingShowUploadRecordingSoundAlert";


    /**
     * 统计增添收获地址
     */
    String shopAddressSave = "shopAddressSave";
    /**
     * Three of these address values do not match their field names. saveAddressClick gives
     * "saveAddress", selectAddressClick gives "selectAddressComplete" and createAddressClick gives
     * "newAddressClick". Searching for the field name will not find the value.
     */
    String saveAddressClick = "saveAddress";
    String selectAddressClick = "selectAddressComplete";
    String createAddressClick = "newAddressClick";

    String closeUploadRecordingSound = "closeUploadRecordingSound";
    String openUploadRecordingSound = "openUploadRecordingSound";

    /**
     * 统计AI漫画播放页面
     */
    String  AIcartoonPopup_show = "AIcartoonPopup_show";
    String Browse_AIcartoon = "Browse_AIcartoon";

    /**
     * 书架
     */
    String homeLittlegameClick = "homeLittlegameClick";
    String homePageActivityClick = "homePageActivityClick";
    /**
     * "homePageBookClick" here, "homeBookClick" among the home keys and "homepage_bookClick" just
     * below are three distinct keys. The last uses a lower-case p and an underscore.
     */
    String homePageBookClick = "homePageBookClick";
    String homePageBookLevelClick = "homePageBookLevelClick";
    String signGetBookClick = "signGetBookClick";
    String homePageSurpriseClick = "homePageSurpriseClick";
    String homePageSurpriseAlertGoClick = "homePageSurpriseAlertGoClick";
    String homePageSurpriseAlertClick = "homePageSurpriseAlertClick";
    String homePageSurpriseAlertCloseClick = "homePageSurpriseAlertCloseClick";
    String parentChildClick = "parentChildClick";
    String learnReportClick = "learnReportClick";
    String shopGetCoinClick = "shopGetCoinClick";

    String homepage_bookUpClick = "homepage_bookUpClick";
    String homepage_bookDownClick = "homepage_bookDownClick";
    String homepage_bookClick = "homepage_bookClick";
    String collectionClick = "collectionClick";
    String downloadBookClick = "downloadBookClick";
    String homepage_alertLoginClick = "homepage_alertLoginClick";
    String homepage_alertLoginShow = "homepage_alertLoginShow";

    String homeCompliancePopupClick = "homeCompliancePopupClick";


    /**
     * The VIP alert keys come as two Show/Click pairs: one for alertVip and one for alertLoginVip.
     * The login form is its own string, not a prefix or suffix of the first.
     */
    String homepage_alertVipClick = "homepage_alertVipClick";
    String homepage_alertVipShow = "homepage_alertVipShow";
    String homepage_alertLoginVipShow = "homepage_alertLoginVipShow";
    String homepage_alertLoginVipClick = "homepage_alertLoginVipClick";

    /**
     * 首页引导
     */
    String homepage_guideBookShow = "homepage_guideBookShow";
    String homepage_guideBookClick = "homepage_guideBookClick";
    String homepage_guideLibraryShow = "homepage_guideLibraryShow";
    String homepage_guideLibraryClick = "homepage_guideLibraryClick";
    String homepage_guideMyBookShow = "homepage_guideMyBookShow";
    String homepage_guideMyBookClick = "homepage_guideMyBookClick";
    String homepage_guideSlideShow = "homepage_guideSlideShow";
    String homepage_guideSlideClick = "homepage_guideSlideClick";

    /**
     * 书架个人
     */
    String shopStarCoinClick = "shopStarCoinClick";
    String parentChildWordsCardClick = "parentChildWordsCardClick";
    String parentChildWordsClick = "parentChildWordsClick";
    String parentChildGameClick = "parentChildGameClick";
    String parentChildSentencesClick = "parentChildSentencesClick";
    String parentChildAlert = "parentChildAlert";
    String parentChildAlertGoClick = "parentChildAlertGoClick";
    String parentChildSentencesRecordClick = "parentChildSentencesRecordClick";
    String parentChildSentencesFinishClick = "parentChildSentencesFinishClick";
    String parentChildWordsFinish = "parentChildWordsFinish";
    String parentChildWordsPlayClick = "parentChildWordsPlayClick";
    String shopStarCoinGetClick = "shopStarCoinGetClick";
    String shopStarCoinGoLookClick = "shopStarCoinGoLookClick";
    String shopExchangeBuyClick = "shopExchangeBuyClick";
    String shopExchangeBuySuccess = "shopExchangeBuySuccess";
    String shopExchangeBuyNowClick = "shopExchangeBuyNowClick";
    String shopExchangeBuyNowOrderClick = "shopExchangeBuyNowOrderClick";

    String shopVIPGoodsClose = "shopVIPGoodsClose";
    String shopVIPGoodsGoVIP = "shopVIPGoodsGoVIP";

    String shopTabClick = "shopTabClick";
    String shopMyOrderClick = "shopMyOrderClick";
    String shopMyOrderGoLookClick = "shopMyOrderGoLookClick";
    String cinemaVideoClick = "cinemaVideoClick";
    /**
     * cinemaVideoPlay and cinemaVideoLoadFailed are separate keys for the two outcomes of the same
     * video. cinemaVideoClick is a third key for the click before either.
     */
    String cinemaVideoPlay = "cinemaVideoPlay";
    String cinemaVideoLoadFailed = "cinemaVideoLoadFailed";
    String cinemaChildAlert = "cinemaChildAlert";
    String cinemaAlertGoClick = "cinemaAlertGoClick";
    String myBookCollectionClick = "myBookCollectionClick";
    String myBookCollectionBookClick = "myBookCollectionBookClick";
    String myBookOnReadingClick = "myBookOnReadingClick";
    String myBookOnReadingBookClick = "myBookOnReadingBookClick";
    String myBookReadFinishClick = "myBookReadFinishClick";
    String myBookReadFinishBookClick = "myBookReadFinishBookClick";
    String bookshelfMyWorkClick = "bookshelfMyWorkClick";
    String myWorksShareClick = "myWorksShareClick";
    String myWorksShareTypeClick = "myWorksShareTypeClick";
    String myWorksDeleteClick = "myWorksDeleteClick";
    /**
     * PortfolioShareTypeClick and PlayButtonClick below it start with a capital letter in both
     * name and value, unlike the keys around them.
     */
    String PortfolioShareTypeClick = "PortfolioShareTypeClick";
    String readModeClick = "readModeClick";
    String followModeClick = "followModeClick";
    String PlayButtonClick = "PlayButtonClick";
    String followModeStarClick = "followModeStarClick";//跟读点星星
    String followModeFinishPlayClick = "followModeFinishPlayClick";
    String followModeFinishUpClick = "followModeFinishUpClick";
    String followModeFinishWorksClick = "followModeFinishWorksClick";
    String followModeFinishWorksPlayClick = "followModeFinishWorksPlayClick";
    String followModeFinishShareClick = "followModeFinishShareClick";
    String followModeFinishShareTypeClick = "followModeFinishShareTypeClick";
    String followModeFinishReportClick = "followModeFinishReportClick";
    String followModeRecordPlayClick = "followModeRecordPlayClick";
    String followModeFinishShareCloseClick = "followModeFinishShareCloseClick";
    String followModeFinishPageShareCloseClick = "followModeFinishPageShareCloseClick";
    String followModeFinishPageShareTypeClick = "followModeFinishPageShareTypeClick";
    /**
     * These four follow-mode submission keys use "Dismiss" in both name and value, so they never
     * equal the words submission keys above.
     */
    String followModeSubmissionDismissShow = "followModeSubmissionDismissShow";
    String followModeSubmissionDismissSubClick = "followModeSubmissionDismissSubClick";
    String followModeSubmissionDismissLeaveClick = "followModeSubmissionDismissLeaveClick";
    String followModeSubmissionDismissCloseClick = "followModeSubmissionDismissCloseClick";
    String bookTestClick = "bookTestClick";
    String bookTestFinish = "bookTestFinish";
    String bookTestTopicPlayClick = "bookTestTopicPlayClick";
    String bookTestOptionPlayClick = "bookTestOptionPlayClick";
    String bookTestRecordClick = "bookTestRecordClick";
    String bookInformationPageRankClick = "bookInformationPageRankClick";//绘本详情页 魔法星
    String quitAlertLeaveClick = "quitAlertLeaveClick";//离开
    String quitAlertGoOnClick = "quitAlertGoOnClick";//继续
    String quitAlertCloseClick = "quitAlertCloseClick";//关闭
    String quitAlertClick = "quitAlertClick";//弹窗

    /**
     * The raz500 block has five groups: WordsBox, learn and card, Checkpoint, Cognition and
     * Practice. Cognition and Practice use the same four suffixes, Finish, PlayClick, OptionClick
     * and BackBefore, so only the group word tells their keys apart.
     */
    String raz500WordsBoxClick = "raz500WordsBoxClick";
    String raz500WordsBoxSearch = "raz500WordsBoxSearch";
    String raz500WordsBoxLevelClick = "raz500WordsBoxLevelClick";
    String raz500WordsBoxLevelSwitch = "raz500WordsBoxLevelSwitch";
    String raz500WordsBoxCardPlayClick = "raz500WordsBoxCardPlayClick";
    String raz500WordsBoxCardMoreExample = "raz500WordsBoxCardMoreExample";
    String raz500WordsBoxCardGoReLearnClick = "raz500WordsBoxCardGoReLearnClick";
    String raz500WordsBoxCardClick = "raz500WordsBoxCardClick";
    String raz500WordsBoxVIPGoPayClick = "raz500WordsBoxVIPGoPayClick";
    String raz500WordsBoxVIPGoPayCloseClick = "raz500WordsBoxVIPGoPayCloseClick";


    String raz500WordsLearnFinish = "raz500WordsLearnFinish";
    String raz500WordsCardPlayClick = "raz500WordsCardPlayClick";
    String raz500WordsCardRecordClick = "raz500WordsCardRecordClick";

    String raz500WordsCheckpointClick = "raz500WordsCheckpointClick";
    String raz500WordsCheckpointAlertShareTypeClick = "raz500WordsCheckpointAlertShareTypeClick";
    String raz500WordsCheckpointAlertShare = "raz500WordsCheckpointAlertShare";
    String raz500WordsCheckpointAlertHome = "raz500WordsCheckpointAlertHome";


    String raz500WordsCognitionFinish = "raz500WordsCognitionFinish";
    String raz500WordsCognitionPlayClick = "raz500WordsCognitionPlayClick";
    String raz500WordsCognitionOptionClick = "raz500WordsCognitionOptionClick";
    String raz500WordsCognitionBackBefore = "raz500WordsCognitionBackBefore";


    String raz500WordsPracticeFinish = "raz500WordsPracticeFinish";
    String raz500WordsPracticePlayClick = "raz500WordsPracticePlayClick";
    String raz500WordsPracticeOptionClick = "raz500WordsPracticeOptionClick";
    String raz500WordsPracticeBackBefore = "raz500WordsPracticeBackBefore";

    String bookReadClick = "bookReadClick";
    /**
     * The upper-case field name maps to the mixed-case value "ailessonModeClick". The upper case
     * is not part of the key.
     */
    String AILESSONMODECLICK = "ailessonModeClick";
    /**
     * Steps 1, 2 and 4 have both show and click keys, step 2 has two click keys (Random and OK),
     * and steps 3 and 5 have only a show key.
     */
    String ipGuideStep1Show = "ipGuideStep1Show";
    String ipGuideStep1Click = "ipGuideStep1Click";
    String ipGuideStep2Show = "ipGuideStep2Show";
    String ipGuideStep2RandomClick = "ipGuideStep2RandomClick";
    String ipGuideStep2OKClick = "ipGuideStep2OKClick";
    String ipGuideStep3Show = "ipGuideStep3Show";
    String ipGuideStep4Show = "ipGuideStep4Show";
    String ipGuideStep4OKClick = "ipGuideStep4OKClick";
    String ipGuideStep5Show = "ipGuideStep5Show";

    String lockVIPPopupShow = "lockVIPPopupShow";



    /**
     * 付费页面以及 付费流程
     */
    String payUserProtocolClick = "payUserProtocolClick";
    String payBuyNowClick = "payBuyNowClick";
    String payConfirmPayClick = "payConfirmPayClick";
    /**
     * paySucceed_buySuccess, paySucceed_buyFail, payFail, paySuccess and paySuccess_deeplink are
     * five separate literals. Code must use the exact one for the outcome it reports.
     */
    String paySucceed_buySuccess = "paySucceed_buySuccess";
    String paySucceed_buyFail = "paySucceed_buyFail";
    String payFail = "payFail";
    String paySuccess = "paySuccess";
    String paySuccess_deeplink = "paySuccess_deeplink";
    String payPageActivityShow = "payPageActivityShow";
    String payPageActivityPageShow = "payPageActivityPageShow";
    /**
     * "createdOrder" is a separate key from "VIPStore_createdOrder_Grade_click" and
     * "VIPStore_createdOrder_UserProtocol_click" further down. Those two begin with "VIPStore_",
     * so a prefix match on "createdOrder" does not find them.
     */
    String createdOrder = "createdOrder";

    /**
     * 弹窗
     */
    String packagePayBuyNowClick = "packagePayBuyNowClick";
    /**
     * The FM alert keys begin with the upper-case "FMVIP". The fmPlay key below uses a lower-case
     * "fm", so a case-sensitive match tells them apart.
     */
    String FMVIPAlertShow = "FMVIPAlertShow";
    String FMVIPAlertClick = "FMVIPAlertClick";

    String fmPlay = "fmPlay";//生命周期统计fm播放

    /**
     * 角色页面部分
     */

    String payParentLockClick = "payParentLockClick";
    /**
     * Each lock key has a twin ending in a single "f": payParentLockClick and payParentLockClickf,
     * payParentUnLock and payParentUnLockf. They differ only by that letter and must be picked
     * exactly.
     */
    String payParentLockClickf = "payParentLockClickf";
    String payParentUnLock = "payParentUnLock";
    String payParentUnLockf = "payParentUnLockf";


    /**
     * 弹窗设计
     */
    String buySucceed = "buySucceed";
    String couponLoginClick = "couponLoginClick";
    String couponAcceptClick = "couponAcceptClick";
    String couponQuitClick = "couponQuitClick";

    /**
     * 21天有奖新规则
     */
    String lost_time_clock = "Lost_time_clock";


    /**
     * 小于100 页面
     */
    String read_plan_page = "ReadPlanViewController";
    String VIPStore_createdOrder_Grade_click = "VIPStore_createdOrder_Grade_click";
    String VIPStore_createdOrder_UserProtocol_click = "VIPStore_createdOrder_UserProtocol_click";
    /**
     * 小于200页面
     */
    String keyWordsPageView = "keyWordsPageView";
    String keyWordsFollowTabClick = "keyWordsFollowTabClick";
    String keyWordsFollowWordCardClick = "keyWordsFollowWordCardClick";
    String keyWordsFollowBackClick = "keyWordsFollowBackClick";
    String keyWordsFollowBackAlertView = "keyWordsFollowBackAlertView";
    String keyWordsFollowRecordingClick = "keyWordsFollowRecordingClick";
    String keyWordsFollowTurnClick = "keyWordsFollowTurnClick";
    String learnReportShareTypeClick = "learnReportShareTypeClick";
    String learnReportShareClick = "learnReportShareClick";
    String learnReportRecommendClick = "learnReportRecommendClick";
    String keyWordsChallengeTabClick = "keyWordsChallengeTabClick";
    String keyWordsChallengeBackClick = "keyWordsChallengeBackClick";
    /**
     * The starPlan keys extend one another. starPlanMoreRank is the root of two longer RankingList
     * keys, so only equality, not a prefix test, picks out the root alone.
     */
    String starPlanMoreRank = "starPlanMoreRank";
    String starPlanGoClick = "starPlanGoClick";
    String starPlanAcceptRewardClick = "starPlanAcceptRewardClick";
    String starPlanBoxClick = "starPlanBoxClick";
    String starPlanMoreRankRankingListExplain = "starPlanMoreRankRankingListExplain";
    String starPlanMoreRankRankingListDateClick = "starPlanMoreRankRankingListDateClick";
    String starPlanRankStarPlanClick = "starPlanRankStarPlanClick";

    /**
     * The parent-child level and theme keys mirror libraryLevelSwitch, libraryLevelClick and
     * libraryThemeSwitch below. They share suffixes but differ in prefix.
     */
    String parentChildLevelSwitch = "parentChildLevelSwitch";
    String parentChildLevelClick = "parentChildLevelClick";
    String parentChildThemeSwitch = "parentChildThemeSwitch";

    /**
     *小于300学后方测
     */
    String wordCardClick = "wordCardClick";
    String wordBankWordCardClick = "wordBankWordCardClick";
    String wordCardReadClick = "wordCardReadClick";
    String wordCardSwitchClick = "wordCardSwitchClick";
    String wordCardCasePlayClick = "wordCardCasePlayClick";
    String wordCardFinishClick = "wordCardFinishClick";
    String wordCardFinishAlertClick = "wordCardFinishAlertClick";

    /**
     * 小于 400
     */
    String wordBankFilterClick = "wordBankFilterClick";
    String wordBankFilterFinishClick = "wordBankFilterFinishClick";
    String wordBankWordClick = "wordBankWordClick";
    String wordBankWordSearch = "wordBankWordSearch";

    String lessonCloseClick = "lessonCloseClick";
    String lessonGoLookClick = "lessonGoLookClick";
    /**
     * Each library pay alert has a bare Click key plus Close and Go keys. The learning-plan start
     * and daily alerts use the same shape.
     */
    String libraryPayClick = "libraryPayClick";
    String libraryPayAlertClick = "libraryPayAlertClick";
    String libraryPayAlertCloseClick = "libraryPayAlertCloseClick";
    String libraryPayAlertGoClick = "libraryPayAlertGoClick";
    String libraryBookClick = "libraryBookClick";
    String libraryMyBookClick = "libraryMyBookClick";
    String libraryLearnPlanClick = "libraryLearnPlanClick";
    String libraryLevelClick = "libraryLevelClick";
    String libraryLevelSwitch = "libraryLevelSwitch";
    String libraryThemeSwitch = "libraryThemeSwitch";
    String libraryFunctionButtonClick = "libraryFunctionButtonClick";
    String libraryLearningPlanStartAlertClick = "libraryLearningPlanStartAlertClick";
    String libraryLearningPlanStartAlertGoClick = "libraryLearningPlanStartAlertGoClick";
    String libraryLearningPlanStartAlertCloseClick = "libraryLearningPlanStartAlertCloseClick";
    String libraryLearningPlanDailyAlertClick = "libraryLearningPlanDailyAlertClick";
    /**
     * The daily alert has both a "GoButtonClick" key and a "GoClick" key. They are distinct
     * strings, so choosing one over the other changes which key is sent.
     */
    String libraryLearningPlanDailyAlertGoButtonClick = "libraryLearningPlanDailyAlertGoButtonClick";
    String libraryLearningPlanDailyAlertGoClick = "libraryLearningPlanDailyAlertGoClick";
    String libraryLearningPlanDailyAlertCloseClick = "libraryLearningPlanDailyAlertCloseClick";

    /**
     * 小于 500
     */
    String followAutoRecordSwitch = "follow_autoRecord_switch";
    String followAutoChangePageSwitch = "follow_autoChangePage_switch";
    String followEvaluateMethodSwitch = "follow_evaluateMethod_switch";
    String wordAutoRecordSwitch = "word_autoRecord_switch";
    String wordEvaluateMethodSwitch = "word_evaluateMethod_switch";
    String wordEndEvaluateAction = "word_endEvaluateAction";
    String GoBookpageButtonClick = "GoBookpageButtonClick";
    String readPageShareClick = "readPageShareClick";
    String readPageShareTypeClick = "readPageShareTypeClick";
    /**
     * The buy popups come in pairs for failure and success, each with Show and Click.
     * payBuySureClick and payBuyPayClick are two further, separate button keys.
     */
    String payBuyFailPopupClick = "payBuyFailPopupClick";
    String payBuyFailPopupShow = "payBuyFailPopupShow";
    String payBuySucPopupClick = "payBuySucPopupClick";
    String payBuySucPopupShow = "payBuySucPopupShow";
    String payBuySureClick = "payBuySureClick";
    String payBuyPayClick = "payBuyPayClick";

    String wordCardSheetCardClick = "wordCardSheetCardClick";
    String wordCardSheetClick = "wordCardSheetClick";
    String learningPlanPayAlertGoClick = "learningPlanPayAlertGoClick";
    String learningPlanPayAlertClick = "learningPlanPayAlertClick";
    String learningPlanPayAlertCloseClick = "learningPlanPayAlertCloseClick";
    String learningPlanContentListClick = "learningPlanContentListClick";
    String learningPlanContentListBookPayAlertClick = "learningPlanContentListBookPayAlertClick";

    String learningPlanBookClick = "learningPlanBookClick";
    String learningPlanBookPayAlertClick = "learningPlanBookPayAlertClick";

    String learningPlanBoxClick = "learningPlanBoxClick";
    String learningPlanBoxRewardAlertClick = "learningPlanBoxRewardAlertClick";
    String learningPlanBoxRewardAlertGoClick = "learningPlanBoxRewardAlertGoClick";

    String wordBankPageView = "wordBankPageView";
    String wordPreviewClick = "wordPreviewClick";

    /**
     * Two scanPage keys carry an underscore after "scanPage", but scanPageView does not. The VIP
     * popup has both a click key here and a show key further down.
     */
    String  scanPage_intensiveReadingClick  = "scanPage_intensiveReadingClick";
    String  scanPage_VIPpopupClick  = "scanPage_VIPpopupClick";
    String scanPageView = "scanPageView";
    /**
     * The value is all lower case, "bookpage_studyfirstclick". String comparison is
     * case-sensitive, so the upper-case field name or any camel-case version would be a different
     * key.
     */
    String BOOKPAGE_STUDYFIRSTCLICK  = "bookpage_studyfirstclick";

    String playVoiceClick = "playVoiceClick";
    /**
     * wordCardPlayClick is separate from wordCardCasePlayClick and raz500WordsCardPlayClick. Each
     * is compared as a whole string.
     */
    String wordCardPlayClick  = "wordCardPlayClick";
    String learningPlanContentListBookPayAlertGoClick = "learningPlanContentListBookPayAlertGoClick";
    String learningPlanContentListBookPayAlertCloseClick = "learningPlanContentListBookPayAlertCloseClick";
    String learningPlanBookSwitchClick = "learningPlanBookSwitchClick";
    String learningPlanBookPayAlertGoClick  = "learningPlanBookPayAlertGoClick";
    String learningPlanBookPayAlertCloseClick  = "learningPlanBookPayAlertCloseClick";
    String scanPage_VIPpopupShow = "scanPage_VIPpopupShow";
    String learningPlanLevelListClick  = "learningPlanLevelListClick";
    String learningPlanLevelListLevelClick = "learningPlanLevelListLevelClick";
    String learningPlanLevelListSaveClick = "learningPlanLevelListSaveClick";
    String learningPlanLevelListExplainClick = "learningPlanLevelListExplainClick";
    String learningPlanMakePlanClick = "learningPlanMakePlanClick";
    String learningPlanMakePlanGoClick = "learningPlanMakePlanGoClick";
    String learningPlanMakePlanAnswerClick = "learningPlanMakePlanAnswerClick";
    String learningPlanMakePlanStartPlanClick = "learningPlanMakePlanStartPlanClick";

    String homeParentChildClick = "homeParentChildClick";

    String homeCinemaClick =  "homeCinemaClick";
    String bookPageTurning =  "bookPageTurning";
    String fmControlClick =  "fmControlClick";
    String fmBookListClick =  "fmBookListClick";
    /**
     * The field name abcCardAdClick yields "abcCardAd_click", with an underscore and a lower-case
     * c. The field name is not the value.
     */
    String abcCardAdClick =  "abcCardAd_click";
    String bookReadPageMenuClick = "bookReadPageMenuClick";
    String bookReadPageWordLibraryClick = "bookReadPageWordLibraryClick";
    String bookReadPageWordLibraryCardClick = "bookReadPageWordLibraryCardClick";
    String bookReadPageWordLibraryCardPlayClick = "bookReadPageWordLibraryCardPlayClick";
    String bookReadPageAutoPlayClick = "bookReadPageAutoPlayClick";
    String bookReadPageAutoTuningClick = "bookReadPageAutoTuningClick";
    String bookReadSpeedSlider = "bookReadSpeedSlider";


    String   bookPageActivityButtonShow = "bookPageActivityButtonShow";

    String  bookPageActivityButtonClick = "bookPageActivityButtonClick";
    /**
     * payMediaPlaying carries the value "videoPlaying". Nothing in the literal refers to pay.
     */
    String  payMediaPlaying =  "videoPlaying";

    /**
     * 关于我们下面的界面
     */
    String setPageAboutUsClick = "setPageAboutUsClick"; //点击关于我们时发送
    String setPageAboutUsMiniApp = "setPageAboutUsMiniApp";
    String setPageAboutUsSavePic = "setPageAboutUsSavePic";
    String setPageAdviseClick =  "setPageAdviseClick";//点击意见反馈时发送
    String setPageAdviseSubmissionSuccess = "setPageAdviseSubmissionSuccess";
    String setPageMyAdviseClick = "setPageMyAdviseClick";
    String setPageMyAdviseListClick = "setPageMyAdviseListClick";

    String setPageMyAdvisePicClick =    "setPageMyAdvisePicClick";
    String setPageRestWarnClick =  "setPageRestWarnClick"; //点击保护视力提醒时发送
    /**
     * restWarn has no setPage prefix and is a separate key from setPageRestWarnClick on the line
     * above.
     */
    String restWarn = "restWarn";
    String setPageCouponClick =  "setPageCouponClick"; //进入优惠券页面时发，
    String setPageCouponGoUseClick = "setPageCouponGoUseClick";
    String setPageCardClick = "setPageCardClick"; //点击领取码兑换时发送
    /**
     * The value is written "setPageCardexChangeSuccess", with a lower-case e and an upper-case C.
     * That exact casing is the key.
     */
    String setPageCardexChangeSuccess = "setPageCardexChangeSuccess";
    String setPageEyeCareClick = "setPageEyeCareClick";
    String setPageEyeCareRestClick  = "setPageEyeCareRestClick";
    String setPageEyeCareBlueClick = "setPageEyeCareBlueClick";
    String setPageChildInformationSaveClick = "setPageChildInformationSaveClick";
    String setPageVIPStoreClick =  "setPageVIPStoreClick";
    String setPageAccountVIPClick = "setPageAccountVIPClick";
    String setPageAccountVIPDetailClick = "setPageAccountVIPDetailClick";
    String setPage_FAQ_click =   "setPage_FAQ_click"; // FAQ 跳页面
    String setPageMusicClick =   "setPageMusicClick";
    String setPageHeadImageClick = "setPageHeadImageClick"; //点击头像时发送
    String setPageHeadImageDetailClick = "setPageHeadImageDetailClick"; //进入铲屎官页面时发送

    String setPageCleanCacheClick = "setPageCleanCacheClick";
    String setPageAccountClick = "setPageAccountClick";
    String setPagePostTvClick = "setPagePostTvClick";
    String setPageReportClick = "setPageReportClick";
    String setPageReportMoreDetailClick = "setPageReportMoreDetailClick";
    String setPageReportDateClick = "setPageReportDateClick";

    /**
     * The report-record keys build on "setPageReportRecord". The four "New" variants extend it, so
     * only equality tells the base key from them.
     */
    String setPageReportRecordClick = "setPageReportRecordClick";
    String setPageReportRecordNewDateClick = "setPageReportRecordNewDateClick";
    String setPageReportRecordNewShareClick = "setPageReportRecordNewShareClick";
    String setPageReportRecordNewWechatClick = "setPageReportRecordNewWechatClick";
    String setPageReportRecordNewShareTypeClick  = "setPageReportRecordNewShareTypeClick";

    String setPageLogoffReasonClick = "setPageLogoffReasonClick"; //进入注销理由页面时发
    String setPageLogOffClick = "setPageLogOffClick"; //进入注销页面时发
    String setPageLogOffSureClick = "setPageLogOffSureClick"; //点击我了解注销后果时
    String setPageLogOffDialogClick = "setPageLogOffDialogClick"; //点击注销的弹窗
    String setPageSignOutClick = "setPageSignOutClick";//点击注销时发送

    /**
     * The Firstday keys put the place after an underscore, as in "_home" and "_library". The home
     * place has both a button click and a popup show, while library has only a button click.
     */
    String FirstdayButtonClick_home = "FirstdayButtonClick_home";
    String FirstdayPopupShow_home = "FirstdayPopupShow_home";
    String FirstdayButtonClick_library = "FirstdayButtonClick_library";

    /**
     * pushClick stands alone with no group heading.
     */
    String pushClick = "pushClick";

    /**
     * This key sits apart from the AIcartoon keys near the top. Its value mixes the "AIcartoon"
     * prefix with an underscore and "homeClick".
     */
    String AIcartoon_homeClick = "AIcartoon_homeClick";
}
