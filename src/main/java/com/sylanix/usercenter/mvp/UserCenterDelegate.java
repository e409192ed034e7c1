/*
 * Turns user-center UI tags into analytics events. A caller hands handleBind a tag string and an
 * optional payload, and the matching private handler builds the event's parameters, if it has any.
 * The handler then reports them through the StatisticsHelper instance returned by getHelper(),
 * using the tag itself as the event name. The advice-list tag is the one exception: it goes
 * through the inherited addMapOrStaticMap instead. Handlers with no parameters send an empty label
 * and a null map. The rest read the payload in one of three ways: toString, a String type check,
 * or the "params" entry of a StatisticsMap.
 */
package com.sylanix.usercenter.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Only handleBind is overridden and no fields are declared; every other method is private and can
 * be reached only through its tag.
 */
public class UserCenterDelegate extends BaseDelegate {

    /**
     * The tag is compared by calling equals on each literal, so a null tag matches nothing and
     * throws no exception. A tag outside the list, or one that differs only in case, is ignored
     * silently. Any StatisticsMap a handler returns is dropped here, so those return types matter
     * only to direct callers of the handlers, and this class has none.
     */
    @Override
    public void handleBind(String tag, Object param) {
        // The literals are all distinct, so the order of branches decides only how many
        // comparisons run, not which handler wins. A new tag needs its own branch and a literal
        // spelled exactly as callers send it.
        if ("setPageHeadImageClick".equals(tag)) {
            setPageHeadImageClick(param);
        } else if ("setPageHeadImageDetailClick".equals(tag)) {
            setPageHeadImageDetailClick(param);
        } else if ("setPageChildInformationSaveClick".equals(tag)) {
            setPageChildInformationSaveClick(param);
        } else if ("setPageReportClick".equals(tag)) {
            setPageReportClick(param);
        } else if ("setPageReportRecordNewDateClick".equals(tag)) {
            setPageReportRecordNewDateClick(param);
        } else if ("setPageReportRecordNewShareClick".equals(tag)) {
            setPageReportRecordNewShareClick(param);
        } else if ("setPageReportRecordNewShareTypeClick".equals(tag)) {
            setPageReportRecordNewShareTypeClick(param);
        } else if ("setPageReportRecordNewWechatClick".equals(tag)) {
            setPageReportRecordNewWechatClick(param);
        } else if ("setPageReportMoreDetailClick".equals(tag)) {
            setPageReportMoreDetailClick(param);
        } else if ("setPageReportRecordClick".equals(tag)) {
            setPageReportRecordClick(param);
        } else if ("setPageReportDateClick".equals(tag)) {
            setPageReportDateClick(param);
        } else if ("setPageAccountClick".equals(tag)) {
            setPageAccountClick(param);
        } else if ("setPageAccountVIPDetailClick".equals(tag)) {
            setPageAccountVIPDetailClick(param);
        } else if ("setPageAccountVIPClick".equals(tag)) {
            setPageAccountVIPClick(param);
        } else if ("setPageCouponClick".equals(tag)) {
            setPageCouponClick(param);
        } else if ("setPageCouponGoUseClick".equals(tag)) {
            setPageCouponGoUseClick(param);
        } else if ("setPageCardClick".equals(tag)) {
            setPageCardClick(param);
        } else if ("setPageCardexChangeSuccess".equals(tag)) {
            setPageCardexChangeSuccess(param);
        } else if ("setPageMusicClick".equals(tag)) {
            setPageMusicClick(param);
        } else if ("setPagePostTvClick".equals(tag)) {
            setPagePostTvClick(param);
        } else if ("setPageRestWarnClick".equals(tag)) {
            setPageRestWarnClick(param);
        } else if ("setPageEyeCareClick".equals(tag)) {
            setPageEyeCareClick(param);
        } else if ("setPageEyeCareBlueClick".equals(tag)) {
            setPageEyeCareBlueClick(param);
        } else if ("setPageEyeCareRestClick".equals(tag)) {
            setPageEyeCareRestClick(param);
        } else if ("setPageCleanCacheClick".equals(tag)) {
            setPageCleanCacheClick(param);
        } else if ("setPageAdviseClick".equals(tag)) {
            setPageAdviseClick(param);
        } else if ("setPageAdviseSubmissionSuccess".equals(tag)) {
            setPageAdviseSubmissionSuccess(param);
        } else if ("setPageMyAdviseClick".equals(tag)) {
            setPageMyAdviseClick(param);
        } else if ("setPageMyAdviseListClick".equals(tag)) {
            setPageMyAdviseListClick(param);
        } else if ("setPageMyAdvisePicClick".equals(tag)) {
            setPageMyAdvisePicClick(param);
        } else if ("setPageLogOffClick".equals(tag)) {
            setPageLogOffClick(param);
        } else if ("setPageLogOffDialogClick".equals(tag)) {
            setPageLogOffDialogClick(param);
        } else if ("setPageLogOffSureClick".equals(tag)) {
            setPageLogOffSureClick(param);
        } else if ("setPageLogoffReasonClick".equals(tag)) {
            setPageLogoffReasonClick(param);
        } else if ("setPageAboutUsClick".equals(tag)) {
            setPageAboutUsClick(param);
        } else if ("setPageAboutUsSavePic".equals(tag)) {
            setPageAboutUsSavePic(param);
        } else if ("setPageAboutUsMiniApp".equals(tag)) {
            setPageAboutUsMiniApp(param);
        } else if ("setPageSignOutClick".equals(tag)) {
            setPageSignOutClick(param);
        } else if ("openUploadRecordingSound".equals(tag)) {
            openUploadRecordingSound(param);
        } else if ("closeUploadRecordingSound".equals(tag)) {
            closeUploadRecordingSound(param);
        } else if ("settingShowUploadRecordingSoundAlert".equals(tag)) {
            settingShowUploadRecordingSoundAlert(param);
        } else if ("setPageVIPStoreClick".equals(tag)) {
            setPageVIPStoreClick(param);
        } else if ("setPage_FAQ_click".equals(tag)) {
            setPage_FAQ_click(param);
        }
    }

    /**
     * Handlers without a payload ignore o and report the event with an empty label and a null
     * parameter map; the same shape repeats in every void handler below.
     */
    private void setPageHeadImageClick(Object o) {
        // 编辑信息—修改头像
        StatisticsHelper.getHelper().customEventTrack("setPageHeadImageClick", "", null);
    }

    private void setPageHeadImageDetailClick(Object o) {
        // 编辑信息—头像大图
        StatisticsHelper.getHelper().customEventTrack("setPageHeadImageDetailClick", "", null);
    }

    private void setPageChildInformationSaveClick(Object o) {
        // 编辑信息页-保存按钮
        StatisticsHelper.getHelper().customEventTrack("setPageChildInformationSaveClick", "", null);
    }

    private void setPageReportClick(Object o) {
        // 学习报告-点击学习报告
        StatisticsHelper.getHelper().customEventTrack("setPageReportClick", "", null);
    }

    /**
     * The payload is turned into text with toString, or an empty string when it is null, then
     * passed through checkValue and stored under date_type. For example, an Integer 7 becomes "7"
     * before checkValue sees it.
     */
    private StatisticsMap setPageReportRecordNewDateClick(Object o) {
        // 学习报告-选择日期
        StatisticsMap map = StatisticsMap.create()
                .put("date_type", checkValue((o != null) ? o.toString() : ""));
        // The label and parameter map are read back from the built map and handed to the tracker,
        // so whatever StatisticsMap derives from the single date_type entry is what gets reported.
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageReportRecordNewDateClick", label, paramMap);
        return map;
    }


    private void setPageReportRecordNewShareClick(Object o) {
        // 学习报告-分享
        StatisticsHelper.getHelper().customEventTrack("setPageReportRecordNewShareClick", "", null);
    }

    /**
     * This follows the same toString-then-checkValue path as the date handler, but under the
     * share_type key. A null payload yields an empty string rather than skipping the event.
     */
    private StatisticsMap setPageReportRecordNewShareTypeClick(Object o) {
        // 学习报告-分享方式
        StatisticsMap map = StatisticsMap.create()
                .put("share_type", checkValue((o != null) ? o.toString() : ""));
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();

        StatisticsHelper.getHelper().customEventTrack("setPageReportRecordNewShareTypeClick", label, paramMap);
        return map;
    }

    private void setPageReportRecordNewWechatClick(Object o) {
        // 学习报告-微信
        StatisticsHelper.getHelper().customEventTrack("setPageReportRecordNewWechatClick", "", null);
    }

    private void setPageReportMoreDetailClick(Object o) {
        // 学习报告-更多详情
        StatisticsHelper.getHelper().customEventTrack("setPageReportMoreDetailClick", "", null);
    }

    private void setPageReportRecordClick(Object o) {
        // 报告历史
        StatisticsHelper.getHelper().customEventTrack("setPageReportRecordClick", "", null);
    }

    /**
     * This shares the date_type key with setPageReportRecordNewDateClick but reports under its own
     * event name, which keeps the two date choices apart in the statistics.
     */
    private StatisticsMap setPageReportDateClick(Object o) {
        // 报告历史-日期
        StatisticsMap map = StatisticsMap.create().put("date_type", checkValue((o != null) ? o.toString() : ""));
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageReportDateClick", label, paramMap);
        return map;
    }

    private void setPageAccountClick(Object o) {
        // 账户页面
        StatisticsHelper.getHelper().customEventTrack("setPageAccountClick", "", null);
    }

    private void setPageAccountVIPDetailClick(Object o) {
        // VIP详情
        StatisticsHelper.getHelper().customEventTrack("setPageAccountVIPDetailClick", "", null);
    }

    private void setPageAccountVIPClick(Object o) {
        // 开通/续费vip
        StatisticsHelper.getHelper().customEventTrack("setPageAccountVIPClick", "", null);
    }

    private void setPageCouponClick(Object o) {
        // 优惠券
        StatisticsHelper.getHelper().customEventTrack("setPageCouponClick", "", null);
    }

    private void setPageCouponGoUseClick(Object o) {
        // 优惠券立即使用
        StatisticsHelper.getHelper().customEventTrack("setPageCouponGoUseClick", "", null);
    }

    private void setPageCardClick(Object o) {
        // 我的卡包
        StatisticsHelper.getHelper().customEventTrack("setPageCardClick", "", null);
    }

    /**
     * Unlike the report handlers, this puts the toString result straight into goods_name without
     * checkValue; null becomes an empty string.
     */
    private StatisticsMap setPageCardexChangeSuccess(Object o) {
        // 卡包兑换成功
        StatisticsMap map = StatisticsMap.create().put("goods_name", (o != null) ? o.toString() : "");
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageCardexChangeSuccess", label, paramMap);
        return map;
    }

    /**
     * The switch state can arrive as any object and is stringified, so a Boolean true is sent as
     * "true" under status; null gives an empty string.
     */
    private StatisticsMap setPageMusicClick(Object o) {
        // 音乐开关
        StatisticsMap map = StatisticsMap.create().put("status", (o != null) ? o.toString() : "");
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageMusicClick", label, paramMap);
        return map;
    }

    private void setPagePostTvClick(Object o) {
        // 电视
        StatisticsHelper.getHelper().customEventTrack("setPagePostTvClick", "", null);
    }

    /**
     * This handler and the two eye-care toggles below expect a StatisticsMap payload and take its
     * "params" entry. Any other payload, including a plain String, leaves param null.
     */
    private StatisticsMap setPageRestWarnClick(Object o) {
        // 单击休息提醒
        String param = null;
        if (o instanceof StatisticsMap) {
            Map<String, String> map = ((StatisticsMap) o).getMap();
            // This guard stops a StatisticsMap whose getMap returns null from throwing; the event
            // is still sent, with a null rest_type.
            if (map != null) {
                param = map.get("params");
            }
        }
        // param may be null here and is put as is, unlike the toString handlers, which fall back
        // to an empty string.
        StatisticsMap map = StatisticsMap.create().put("rest_type", param);
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageRestWarnClick", label, paramMap);
        return map;
    }

    private void setPageEyeCareClick(Object o) {
        // 护眼模式
        StatisticsHelper.getHelper().customEventTrack("setPageEyeCareClick", "", null);
    }

    /**
     * This uses the same "params" extraction as the rest reminder, reported under status. A toggle
     * state passed directly, rather than wrapped in a StatisticsMap, is not picked up.
     */
    private StatisticsMap setPageEyeCareBlueClick(Object o) {
        // 护眼模式-蓝光过滤
        String param = null;
        if (o instanceof StatisticsMap) {
            Map<String, String> map = ((StatisticsMap) o).getMap();
            if (map != null) {
                param = map.get("params");
            }
        }
        StatisticsMap map = StatisticsMap.create().put("status", param);
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageEyeCareBlueClick", label, paramMap);
        return map;
    }

    /**
     * This matches the blue-light handler except for the event name, so a change to the "params"
     * lookup has to be repeated in all three copies to keep them alike.
     */
    private StatisticsMap setPageEyeCareRestClick(Object o) {
        // 护眼模式-眼睛休息
        String param = null;
        if (o instanceof StatisticsMap) {
            Map<String, String> map = ((StatisticsMap) o).getMap();
            if (map != null) {
                param = map.get("params");
            }
        }
        StatisticsMap map = StatisticsMap.create().put("status", param);
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageEyeCareRestClick", label, paramMap);
        return map;

    }

    private void setPageCleanCacheClick(Object o) {
        // 清空缓存
        StatisticsHelper.getHelper().customEventTrack("setPageCleanCacheClick", "", null);
    }

    private void setPageAdviseClick(Object o) {
        // 意见反馈
        StatisticsHelper.getHelper().customEventTrack("setPageAdviseClick", "", null);
    }

    private void setPageAdviseSubmissionSuccess(Object o) {
        // 意见提交成功
        StatisticsHelper.getHelper().customEventTrack("setPageAdviseSubmissionSuccess", "", null);
    }

    private void setPageMyAdviseClick(Object o) {
        // 我提交的意见
        StatisticsHelper.getHelper().customEventTrack("setPageMyAdviseClick", "", null);
    }

    /**
     * This is the only handler that does not call customEventTrack itself; the payload and event
     * name go to the inherited addMapOrStaticMap, and its result is returned.
     */
    private StatisticsMap setPageMyAdviseListClick(Object o) {
        // 意见详情
        return addMapOrStaticMap(o, "setPageMyAdviseListClick");
    }


    private void setPageMyAdvisePicClick(Object o) {
        // 查看大图
        StatisticsHelper.getHelper().customEventTrack("setPageMyAdvisePicClick", "", null);
    }

    private void setPageLogOffClick(Object o) {
        // 单击注销账号
        StatisticsHelper.getHelper().customEventTrack("setPageLogOffClick", "", null);
    }

    /**
     * Only a String payload is used here; an Integer or any other object, even one with a
     * meaningful toString, is reported as an empty click_type.
     */
    private StatisticsMap setPageLogOffDialogClick(Object o) {
        // 注销账号弹窗
        StatisticsMap map = StatisticsMap.create().put("click_type", o instanceof String ? ((String) o) : "");
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageLogOffDialogClick", label, paramMap);
        return map;

    }

    private void setPageLogOffSureClick(Object o) {
        // 注销账号-确认
        StatisticsHelper.getHelper().customEventTrack("setPageLogOffSureClick", "", null);
    }

    /**
     * The same String-only rule as the dialog handler applies here, under the reason key, so a
     * non-String reason is sent as an empty string.
     */
    private StatisticsMap setPageLogoffReasonClick(Object o) {
        // 注销账号原因选择
        StatisticsMap map = StatisticsMap.create().put("reason", o instanceof String ? (String) o : "");
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageLogoffReasonClick", label, paramMap);
        return map;

    }

    private void setPageAboutUsClick(Object o) {
        // 关于我们
        StatisticsHelper.getHelper().customEventTrack("setPageAboutUsClick", "", null);
    }

    /**
     * This uses the null-safe toString path without checkValue, like the card and music handlers,
     * under the source key.
     */
    private StatisticsMap setPageAboutUsSavePic(Object o) {
        // 关于我们-保存图片
        StatisticsMap map = StatisticsMap.create().put("source", (o != null) ? o.toString() : "");
        String label = map.getLabel();
        HashMap<String, String> paramMap = map.getMap();
        StatisticsHelper.getHelper().customEventTrack("setPageAboutUsSavePic", label, paramMap);
        return map;
    }

    private void setPageAboutUsMiniApp(Object o) {
        // 关于我们-小程序
        StatisticsHelper.getHelper().customEventTrack("setPageAboutUsMiniApp", "", null);
    }

    private void setPageSignOutClick(Object o) {
        // 单击退出登录
        StatisticsHelper.getHelper().customEventTrack("setPageSignOutClick", "", null);
    }

    /**
     * Opening and closing the recording upload are tracked as two separate events rather than one
     * event with a status parameter, so the payload is ignored.
     */
    private void openUploadRecordingSound(Object o) {
        //点击开启上传录音
        StatisticsHelper.getHelper().customEventTrack("openUploadRecordingSound", "", null);
    }

    private void closeUploadRecordingSound(Object o) {
        //点击关闭上传录音
        StatisticsHelper.getHelper().customEventTrack("closeUploadRecordingSound", "", null);
    }

    private void settingShowUploadRecordingSoundAlert(Object o) {
        //上传录音授权弹框
        StatisticsHelper.getHelper().customEventTrack("settingShowUploadRecordingSoundAlert", "", null);
    }


    private void setPageVIPStoreClick(Object o) {
        //VIP商店
        StatisticsHelper.getHelper().customEventTrack("setPageVIPStoreClick", "", null);
    }

    /**
     * The event name here is the same string as the tag in handleBind, but the two are separate
     * literals, so editing one does not change the other.
     */
    private void setPage_FAQ_click(Object o) {
        //常见问题
        StatisticsHelper.getHelper().customEventTrack("setPage_FAQ_click", "", null);
    }
}
