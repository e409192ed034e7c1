/*
 * Declares a Dagger component scoped with ActivityScope, whose inject methods fill the @Inject
 * members of the listed activities. Bindings come from ActivityModule and from what AppComponent
 * exposes, so an AppComponent instance must be supplied when this component is built. Objects
 * bound in ActivityScope are shared within one component instance but not across instances.
 */
package com.sylanix.usercenter.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.usercenter.mvp.account.view.UserCenterAccountActivity;
import com.sylanix.usercenter.mvp.coupon.UserCenterCouponActivity;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoActivity;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListActivity;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackActivity;
import com.sylanix.usercenter.mvp.giftcard.UserCenterGiftCardActivity;
import com.sylanix.usercenter.mvp.history.view.UserCenterHistoryActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffReasonActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffVerificationActivity;
import com.sylanix.usercenter.mvp.photo.UserCenterPhotoActivity;
import com.sylanix.usercenter.mvp.report.view.UserCenterReportActivity;
import com.sylanix.usercenter.mvp.report.view.UserCenterReportPreviewActivity;
import com.sylanix.usercenter.mvp.report_book_infor.pk.view.UserCenterReportBookInforPKActivity;
import com.sylanix.usercenter.mvp.report_book_infor.read.view.UserCenterReportBookInforReadActivity;
import com.sylanix.usercenter.new_version.FeedbackInfoNewActivity;
import com.sylanix.usercenter.new_version.FeedbackListNewActivity;
import com.sylanix.usercenter.new_version.FeedbackNewActivity;
import com.sylanix.usercenter.new_version.UserCenterChildNewActivity;
import com.sylanix.usercenter.new_version.UserCenterGiftCardNewActivity;
import com.sylanix.usercenter.new_version.sharev2.UserCenterChildV2Activity;

import dagger.Component;

/**
 * Activity-level injector of the user centre: the pages listed get their presenters.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Dagger injects the members of the declared parameter type, so a subclass passed here gets
     * only the members declared by this class and its parents.
     */
    void inject(UserCenterChildV2Activity activity);

    void inject(UserCenterCouponActivity activity);

    void inject(UserCenterAccountActivity activity);

    void inject(UserCenterHistoryActivity activity);

    void inject(UserCenterReportActivity activity);

    void inject(UserCenterReportBookInforPKActivity activity);

    void inject(UserCenterReportBookInforReadActivity activity);

    void inject(UserCenterGiftCardActivity activity);

    void inject(FeedbackActivity activity);

    void inject(FeedbackListActivity activity);

    void inject(FeedbackInfoActivity activity);

    void inject(UserCenterReportPreviewActivity activity);

    void inject(UserCenterLogoffVerificationActivity activity);

    void inject(UserCenterLogoffReasonActivity activity);

    void inject(UserCenterChildNewActivity activity);

    void inject(UserCenterGiftCardNewActivity activity);

    void inject(FeedbackNewActivity activity);

    void inject(FeedbackListNewActivity activity);

    void inject(FeedbackInfoNewActivity activity);

    void inject(UserCenterPhotoActivity activity);
}
