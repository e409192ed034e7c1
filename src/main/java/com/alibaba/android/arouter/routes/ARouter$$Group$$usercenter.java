/*
 * Registers every destination reachable under the usercenter route group, so that a path such as
 * /usercenter/coupon can be turned into the class to start or create. The router keeps an index of
 * group names. The first time a path whose first segment is usercenter is navigated to, it creates
 * this class and calls loadInto, which fills the router's shared route table; later lookups read
 * that table directly. Each entry maps a path to a RouteMeta holding the route type, target class,
 * path, group, optional parameter types, priority and extras. One entry is a provider and the rest
 * are activities.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.usercenter.mvp.account.view.UserCenterAccountActivity;
import com.sylanix.usercenter.mvp.coupon.UserCenterCouponActivity;
import com.sylanix.usercenter.mvp.customer.SobotMainActivity;
import com.sylanix.usercenter.mvp.eyesmodel.EyesActivity;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoActivity;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListActivity;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackActivity;
import com.sylanix.usercenter.mvp.giftcard.UserCenterGiftCardActivity;
import com.sylanix.usercenter.mvp.history.view.UserCenterHistoryActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffReasonActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffSuccessActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffVerificationActivity;
import com.sylanix.usercenter.mvp.main.IScanServiceImpl;
import com.sylanix.usercenter.mvp.net_diag.NetworkDiagnosisActivity;
import com.sylanix.usercenter.mvp.new_version.LocalConfigLogActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterBonusActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterSettingActivity;
import com.sylanix.usercenter.mvp.photo.UserCenterPhotoActivity;
import com.sylanix.usercenter.mvp.privacyset.view.PrivacyMainActivity;
import com.sylanix.usercenter.mvp.privacyset.view.PrivacySetActivity;
import com.sylanix.usercenter.mvp.report.view.UserCenterReportActivity;
import com.sylanix.usercenter.mvp.report.view.UserCenterReportPreviewActivity;
import com.sylanix.usercenter.mvp.report_book_infor.pk.view.UserCenterReportBookInforPKActivity;
import com.sylanix.usercenter.mvp.report_book_infor.read.view.UserCenterReportBookInforReadActivity;
import com.sylanix.usercenter.new_version.FeedbackInfoNewActivity;
import com.sylanix.usercenter.new_version.FeedbackListNewActivity;
import com.sylanix.usercenter.new_version.FeedbackNewActivity;
import com.sylanix.usercenter.new_version.NetworkDiagnosisNewActivity;
import com.sylanix.usercenter.new_version.UserCenterAboutUsNewActivity;
import com.sylanix.usercenter.new_version.UserCenterGiftNewActivity;
import com.sylanix.usercenter.new_version.sharev2.UserCenterChildV2Activity;
import com.sylanix.usercenter.new_version.ui.account.UserCenterAccountActivityNew;
import com.sylanix.usercenter.new_version.ui.account.bindphone.BindNewPhoneActivity;
import com.sylanix.usercenter.new_version.ui.account.bindphone.VerifyOldPhoneActivity;
import com.sylanix.usercenter.new_version.ui.law_privacy.PrivacyActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state. The router only needs a no-argument constructor to create it and then calls
 * loadInto, so adding constructor arguments would stop it from being created.
 */
public class ARouter$$Group$$usercenter implements IRouteGroup {
  /**
   * Adds 37 path-to-RouteMeta entries to atlas, which is the router's shared route map rather than
   * a fresh one. Lookups match the key string exactly, so a route is found only under the spelling
   * written here. Because Map.put replaces an existing value, a repeated key in this method would
   * keep only its last entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are route type, destination class, path, group, parameter-type map, priority
    // and extras. The path repeats the key, and the group equals its first segment, usercenter.
    // Null means no declared parameters. The values -1 and Integer.MIN_VALUE are the Route
    // annotation's defaults for priority and extras, so no route here sets its own priority or
    // extras.
    atlas.put("/usercenter/about_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterAboutUsNewActivity.class, "/usercenter/about_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/account", RouteMeta.build(RouteType.ACTIVITY, UserCenterAccountActivity.class, "/usercenter/account", "usercenter", null, -1, Integer.MIN_VALUE));
    // Plain and _new_version paths lead to different classes, for example /usercenter/account to
    // UserCenterAccountActivity and /usercenter/account_new_version to
    // UserCenterAccountActivityNew. Which screen opens depends only on the path the caller passes.
    atlas.put("/usercenter/account_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterAccountActivityNew.class, "/usercenter/account_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/bind_new_phone_new_version", RouteMeta.build(RouteType.ACTIVITY, BindNewPhoneActivity.class, "/usercenter/bind_new_phone_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/bouns_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterBonusActivity.class, "/usercenter/bouns_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/child_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterChildV2Activity.class, "/usercenter/child_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/coupon", RouteMeta.build(RouteType.ACTIVITY, UserCenterCouponActivity.class, "/usercenter/coupon", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/customer", RouteMeta.build(RouteType.ACTIVITY, SobotMainActivity.class, "/usercenter/customer", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/eyes", RouteMeta.build(RouteType.ACTIVITY, EyesActivity.class, "/usercenter/eyes", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/usercenter/feedback", "usercenter", null, -1, Integer.MIN_VALUE));
    // This is the only entry with a parameter map. The keys score and from name values the router
    // may fill in, each paired with the library's type code 8. When this route is opened from a
    // URI such as ?score=5&from=home, the router converts those two query parameters into typed
    // extras using this map.
    atlas.put("/usercenter/feedback_new_version", RouteMeta.build(RouteType.ACTIVITY, FeedbackNewActivity.class, "/usercenter/feedback_new_version", "usercenter", new HashMap<String, Integer>(){{put("score", 8); put("from", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/feedbackinfo", RouteMeta.build(RouteType.ACTIVITY, FeedbackInfoActivity.class, "/usercenter/feedbackinfo", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/feedbackinfo_new_version", RouteMeta.build(RouteType.ACTIVITY, FeedbackInfoNewActivity.class, "/usercenter/feedbackinfo_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/feedbacklist", RouteMeta.build(RouteType.ACTIVITY, FeedbackListActivity.class, "/usercenter/feedbacklist", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/feedbacklist_new_version", RouteMeta.build(RouteType.ACTIVITY, FeedbackListNewActivity.class, "/usercenter/feedbacklist_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/giftcard", RouteMeta.build(RouteType.ACTIVITY, UserCenterGiftCardActivity.class, "/usercenter/giftcard", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/giftcard_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterGiftNewActivity.class, "/usercenter/giftcard_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/history", RouteMeta.build(RouteType.ACTIVITY, UserCenterHistoryActivity.class, "/usercenter/history", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/log_config_new_version", RouteMeta.build(RouteType.ACTIVITY, LocalConfigLogActivity.class, "/usercenter/log_config_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    // The logoff classes are registered as separate routes here and at /usercenter/logoff_reason,
    // /usercenter/success and /usercenter/verify. The table holds no order between them, so any
    // sequence among these screens is set by the code that navigates.
    atlas.put("/usercenter/logoff", RouteMeta.build(RouteType.ACTIVITY, UserCenterLogoffActivity.class, "/usercenter/logoff", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/logoff_reason", RouteMeta.build(RouteType.ACTIVITY, UserCenterLogoffReasonActivity.class, "/usercenter/logoff_reason", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/main_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterNewActivity.class, "/usercenter/main_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/net_diag", RouteMeta.build(RouteType.ACTIVITY, NetworkDiagnosisActivity.class, "/usercenter/net_diag", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/net_diag_new_version", RouteMeta.build(RouteType.ACTIVITY, NetworkDiagnosisNewActivity.class, "/usercenter/net_diag_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/photo", RouteMeta.build(RouteType.ACTIVITY, UserCenterPhotoActivity.class, "/usercenter/photo", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/privacy_main", RouteMeta.build(RouteType.ACTIVITY, PrivacyMainActivity.class, "/usercenter/privacy_main", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/privacy_main_new_version", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/usercenter/privacy_main_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/privacy_set", RouteMeta.build(RouteType.ACTIVITY, PrivacySetActivity.class, "/usercenter/privacy_set", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/report", RouteMeta.build(RouteType.ACTIVITY, UserCenterReportActivity.class, "/usercenter/report", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/report_book_pk", RouteMeta.build(RouteType.ACTIVITY, UserCenterReportBookInforPKActivity.class, "/usercenter/report_book_pk", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/report_book_read", RouteMeta.build(RouteType.ACTIVITY, UserCenterReportBookInforReadActivity.class, "/usercenter/report_book_read", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/report_preview", RouteMeta.build(RouteType.ACTIVITY, UserCenterReportPreviewActivity.class, "/usercenter/report_preview", "usercenter", null, -1, Integer.MIN_VALUE));
    // This is the one PROVIDER entry. For this type the router creates IScanServiceImpl instead of
    // starting an activity, caches the instance per class, and marks the navigation as green
    // channel, so interceptors are skipped. The same class and path are registered under the
    // IScanService interface name in the usercenter provider table, so lookups by path and by
    // interface reach one shared instance.
    atlas.put("/usercenter/scan", RouteMeta.build(RouteType.PROVIDER, IScanServiceImpl.class, "/usercenter/scan", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/setting_new_version", RouteMeta.build(RouteType.ACTIVITY, UserCenterSettingActivity.class, "/usercenter/setting_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/success", RouteMeta.build(RouteType.ACTIVITY, UserCenterLogoffSuccessActivity.class, "/usercenter/success", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/verify", RouteMeta.build(RouteType.ACTIVITY, UserCenterLogoffVerificationActivity.class, "/usercenter/verify", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/verify_old_phone_new_version", RouteMeta.build(RouteType.ACTIVITY, VerifyOldPhoneActivity.class, "/usercenter/verify_old_phone_new_version", "usercenter", null, -1, Integer.MIN_VALUE));
  }
}
