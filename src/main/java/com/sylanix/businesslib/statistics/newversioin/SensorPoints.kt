/*
 * Holds analytics event names as constant pairs grouped by feature, with a nested Monitor object
 * for technical error events. Each entry is a kotlin Pair whose first component is the event key
 * and whose second is a Chinese label, so callers read .first for the key and .second only to
 * understand it. Every entry is a read-only val on a singleton object that is set up once on first
 * access, so the entries hold no mutable state and need no call order.
 */
package com.sylanix.businesslib.statistics.newversioin

/**
 * 神策埋点
 *     key -> 作为神策评估使用的，
 *     value -> 仅作为理解这个key的意思
 */
object SensorPoints {

// 登录
    val loginPageView = Pair("loginPageView", "登录页面显示")


    // 绘本学习
    val bookTurnPagesSwipe = Pair("bookTurnPagesSwipe", "绘本内手动翻页滑屏")
    val bookSetUpClick = Pair("bookSetUpClick", "绘本内设置按钮点击")
    val bookStudyStart = Pair("bookStudyStart", "绘本学习开始")
    val bookBriefPageClick = Pair("bookBriefPageClick", "绘本详情页点击")
    val bookStudyAlertView = Pair("bookStudyAlertView", "绘本学习过程中弹窗显示")
    val bookStudyWidgetClick = Pair("bookStudyWidgetClick", "绘本学习过程中控件点击")
    val bookStudyStepChange = Pair("bookStudyStepChange", "绘本学习切换到下一环节")
    val bookStudyStepPass = Pair("bookStudyStepPass", "绘本学习环节完成")
    val bookStudyEnd = Pair("bookStudyEnd", "绘本学习结束")
    /**
     * These library and list entries have an empty label, so their meaning rests on the key alone,
     * and code that shows or logs .second gets an empty string for them.
     */
    val myListTabClick = Pair("myListTabClick", "")
    val libraryRecentlyClick = Pair("libraryRecentlyClick", "")
    val libraryFilterOldOrderByClick = Pair("libraryFilterOldOrderByClick", "")
    val libraryFilterUnreadClick = Pair("libraryFilterUnreadClick", "")
    val libraryFilterLevelClick = Pair("libraryFilterLevelClick", "")
    val libraryFilterThemeClick = Pair("libraryFilterThemeClick", "")
    val bookSetUpItemClick = Pair("bookSetUpItemClick", "绘本内设置项点击")


    /**
     * For the stt entries the label repeats the key word for word.
     */
    val sttStart = Pair("sttStart", "sttStart")
    val sttBack = Pair("sttBack", "sttBack")
    val sttFail = Pair("sttFail", "sttFail")


    // 绘本学习
    val bookStudyWordsCardPopup = Pair("bookStudyWordsCardPopup", "绘本学习单词卡片曝光")
    val bookStudyWordsCardList = Pair("bookStudyWordsCardList", "绘本学习单词卡片列表")
    val bookStudySoundClick = Pair("bookStudySoundClick", "绘本音频按钮点击")
    /**
     * The key here is "wordStudyClick", not the property name, so searching by the key string will
     * not find this property under a bookStudy name.
     */
    val bookStudySoundClickSlow = Pair("wordStudyClick", "读单词页面按钮点击")
    val bookScreenWordView = Pair("bookScreenWordView", "绘本屏幕查词显示")
    val bookScreenWordClick = Pair("bookScreenWordClick", "绘本屏幕查词点击")
    val bookScreenWordFailPop = Pair("bookScreenWordFailPop", "查询失败弹窗显示")
    val bookStudyWordsCardListClick = Pair("bookStudyWordsCardListClick", "绘本学习单词卡片列表点击")

    // 跟读模式
    val followModeRecordPlayClick = Pair("followModeRecordPlayClick", "跟读模式录音播放按钮点击")
    /**
     * Like the list entries above, the follow-mode dismiss, upload-consent and star entries carry
     * empty labels.
     */
    val followModeSubmissionDismissShow = Pair("followModeSubmissionDismissShow", "")
    val followModeSubmissionDismissCloseClick = Pair("followModeSubmissionDismissCloseClick", "")
    val deniedUploadRecordingSound = Pair("deniedUploadRecordingSound", "")
    val agreeUploadRecordingSound = Pair("agreeUploadRecordingSound", "")
    val followModeStarClick = Pair("followModeStarClick", "")

    // 活动中心
    val homeActivityCenterClick = Pair("homeActivityCenterClick", "首页活动中心点击")
    val activityCenterSetBackClick = Pair("activityCenterSetBackClick", "活动中心返回按钮点击")
    val activityCenterListClick = Pair("activityCenterListClick", "活动列表点击")
    val activityCenterImageClick = Pair("activityCenterImageClick", "活动图片点击")

    // 等级 && VIP
    val levelTestClick = Pair("levelTestClick", "等级测试点击")
    /**
     * These property names start with a capital letter and match their keys exactly.
     */
    val TestToBuyVipPop = Pair("TestToBuyVipPop", "等级测试去购买VIP入口")
    val PopTestReportPageClick = Pair("PopTestReportPageClick", "弹窗查看等级测试结果按钮点击")

    // 关于我们
    val aboutQRServiceClick = Pair("aboutQRReportClick", "关于我们页举报点击")
    val aboutQRPopClick = Pair("aboutQRPopSaveClick", "关于我们页保存图片点击")

    // AI - 口语1对1
    val aiTutorHomePage2Click = Pair("homePageAITutor2Click", "首页口语1对1入口点击")
    val aiTutorModeSelectPageView = Pair("aiTutorModeSelectPageView", "口语1v1模式选择页曝光")
    val aiTutorModeSelectPageClick = Pair("aiTutorModeSelectPageClick", "口语1v1模式选择页点击")
    val aiTutorFreeModePageView = Pair("aiTutorFreeModePageView", "口语1v1自由聊天页曝光")
    val aiTutorFreeModePageClick = Pair("aiTutorFreeModePageClick", "口语1v1自由聊天页点击")
    val aiTutorTaskModeSelectionView = Pair("aiTutorTaskModeSelectionView", "口语1对1话题选择页")
    val aiTutorTaskModeSelectionClick = Pair("aiTutorTaskModeSelectionClick", "话题选择页点击话题")

    // 分句跟读
    val bookStudySeparationView = Pair("bookStudySeparationView", "分句跟读弹窗展示")
    val bookStudySeparationClose = Pair("bookStudySeparationClose", "分句跟读弹窗关闭")

    // 添加小组件
    val addWidgetsPopView = Pair("AddWidgetsPopView", "添加小组件弹窗浏览")
    val addWidgetsPopClick = Pair("AddWidgetsPopClick", "添加小组件弹窗点击")
    val addWidgetsPageView = Pair("AddWidgetsPageView", "小组件介绍页浏览")
    val userCenterAddWidgetsClick = Pair("userCenterAddWidgetsClick", "个人中心-小组件入口点击")
    val ABCWidgetsToAPP = Pair("ABCWidgetsToAPP", "从小组件启动app")

    // 直播 && 通知
    val livePageView = Pair("livePageView", "直播页曝光")
    val livePageClick = Pair("livePageClick", "直播页点击")
    val livestreamPopView = Pair("livestreamPopView", "首页实时直播弹窗显示")
    /**
     * livestreamClick and livestreamPopView share the same label text but have distinct keys, so
     * only .first tells them apart.
     */
    val livestreamClick = Pair("livestreamClick", "首页实时直播弹窗显示")
    val livestreamPopClick = Pair("livestreamPopClick", "首页实时直播弹窗点击")
    val livestreamListPage = Pair("livestreamListPage", "直播列表页显示")
    val livestreamNowechatPopShow = Pair("livestreamNowechatPopShow", "直播无微信弹窗")
    val livestreamListPageLiveShow = Pair("livestreamListPageLiveShow", "直播列表页直播卡片曝光")
    val livestreamListPageLiveClick = Pair("livestreamListPageLiveClick", "直播列表页点击")
    val livestreamAuthorizationPop = Pair("livestreamAuthorizationPop", "直播页通知授权弹窗显示")
    val livestreamAuthorizationPopClick = Pair("livestreamAuthorizationPopClick", "直播页通知授权弹窗点击")

    // 绘本
    val bookLoadingStart = Pair("bookLoadingStart", "绘本下载开始")
    val bookLoadingSuccess = Pair("bookLoadingSuccess", "绘本下载成功")
    val bookLoadingFail = Pair("bookLoadingFail", "绘本下载失败")


    // 技术
    object Monitor{
        // These are reached as SensorPoints.Monitor.MonitorOssUploadError and so on. The nested
        // object is its own singleton, so these entries are set up on their own first access, not
        // together with the outer fields.
        val MonitorOssUploadError = Pair("MonitorOssUploadError", "OSS上传错误")
        val MonitorBookLocalPathEmpty = Pair("MonitorBookLocalPathEmpty", "绘本本地路径错误")
        val MonitorPrintError = Pair("MonitorPrintError", "打印功能错误监控")
    }
}
