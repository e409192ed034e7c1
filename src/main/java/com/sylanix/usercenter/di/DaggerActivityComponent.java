/*
 * Supplies presenters to the user-center activities, building each one from the application-wide
 * AppComponent. The Builder must receive an AppComponent before build(), and build() is the only
 * way to create an instance. Every inject overload except the photo one calls a private inject
 * helper. That helper creates a fresh model around appComponent.retrofitHelper(), wraps it in a
 * fresh presenter, and stores the presenter through MvpActivity_MembersInjector.injectMPresenter.
 * Nothing is cached. Each injection makes new model and presenter objects, so the six feedback
 * activities, for example, each hold their own FeedbackPresenter. The only state is appComponent,
 * which is written once in initialize and read by every model getter.
 */
package com.sylanix.usercenter.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.usercenter.mvp.account.model.UserCenterAccountModel;
import com.sylanix.usercenter.mvp.account.presenter.UserCenterAccountPresenter;
import com.sylanix.usercenter.mvp.account.view.UserCenterAccountActivity;
import com.sylanix.usercenter.mvp.child.model.UserCenterChildModel;
import com.sylanix.usercenter.mvp.child.model.UserCenterChildV2Model;
import com.sylanix.usercenter.mvp.child.presenter.UserCenterChildPresenter;
import com.sylanix.usercenter.mvp.child.presenter.UserCenterChildV2Presenter;
import com.sylanix.usercenter.mvp.coupon.UserCenterCouponActivity;
import com.sylanix.usercenter.mvp.coupon.model.UserCenterCouponModel;
import com.sylanix.usercenter.mvp.coupon.presenter.UserCenterCouponPresenter;
import com.sylanix.usercenter.mvp.feedback.FeedbackModle;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoActivity;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListActivity;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackActivity;
import com.sylanix.usercenter.mvp.giftcard.UserCenterGiftCardActivity;
import com.sylanix.usercenter.mvp.giftcard.model.GiftCardModel;
import com.sylanix.usercenter.mvp.giftcard.presenter.GiftCardPresenter;
import com.sylanix.usercenter.mvp.history.model.UserCenterHistoryModel;
import com.sylanix.usercenter.mvp.history.presenter.UserCenterHistoryPresenter;
import com.sylanix.usercenter.mvp.history.view.UserCenterHistoryActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffReasonActivity;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffVerificationActivity;
import com.sylanix.usercenter.mvp.logoff.model.UserLogoffReasonModel;
import com.sylanix.usercenter.mvp.logoff.model.UserLogoffVerifyModel;
import com.sylanix.usercenter.mvp.logoff.model.UserLogoffVerifyModel_Factory;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffReasonPresenter;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffVerifyPresenter;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffVerifyPresenter_Factory;
import com.sylanix.usercenter.mvp.photo.UserCenterPhotoActivity;
import com.sylanix.usercenter.mvp.report.model.UserCenterReportModel;
import com.sylanix.usercenter.mvp.report.model.UserCenterReportPreviewModel;
import com.sylanix.usercenter.mvp.report.presenter.UserCenterReportPresenter;
import com.sylanix.usercenter.mvp.report.presenter.UserCenterReportPreviewPresenter;
import com.sylanix.usercenter.mvp.report.view.UserCenterReportActivity;
import com.sylanix.usercenter.mvp.report.view.UserCenterReportPreviewActivity;
import com.sylanix.usercenter.mvp.report_book_infor.pk.model.UserCenterReportBookInforPKModel;
import com.sylanix.usercenter.mvp.report_book_infor.pk.presenter.UserCenterReportBookInforPKPresenter;
import com.sylanix.usercenter.mvp.report_book_infor.pk.view.UserCenterReportBookInforPKActivity;
import com.sylanix.usercenter.mvp.report_book_infor.read.model.UserCenterReportBookInforReadModel;
import com.sylanix.usercenter.mvp.report_book_infor.read.presenter.UserCenterReportBookInforReadPresenter;
import com.sylanix.usercenter.mvp.report_book_infor.read.view.UserCenterReportBookInforReadActivity;
import com.sylanix.usercenter.new_version.FeedbackInfoNewActivity;
import com.sylanix.usercenter.new_version.FeedbackListNewActivity;
import com.sylanix.usercenter.new_version.FeedbackNewActivity;
import com.sylanix.usercenter.new_version.UserCenterChildNewActivity;
import com.sylanix.usercenter.new_version.UserCenterGiftCardNewActivity;
import com.sylanix.usercenter.new_version.sharev2.UserCenterChildV2Activity;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Copied from the builder during construction and never reassigned. All model getters read
   * retrofitHelper() from it at injection time, so it must be non-null before any inject call, and
   * build() guarantees that.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * AppComponent.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The model getters share one pattern. Each call asks appComponent for retrofitHelper() again
   * and wraps that value in a new model. If that call returns null, checkNotNull throws a
   * NullPointerException with this message during injection, not when the component is built.
   */
  private UserCenterChildV2Model getUserCenterChildV2Model() {
    return new UserCenterChildV2Model(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter getters share one pattern. Each call builds its own model through the matching
   * getter, so two activities injected one after the other never share a presenter or a model.
   */
  private UserCenterChildV2Presenter getUserCenterChildV2Presenter() {
    return new UserCenterChildV2Presenter(getUserCenterChildV2Model());
  }

  private UserCenterCouponModel getUserCenterCouponModel() {
    return new UserCenterCouponModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterCouponPresenter getUserCenterCouponPresenter() {
    return new UserCenterCouponPresenter(getUserCenterCouponModel());
  }

  private UserCenterAccountModel getUserCenterAccountModel() {
    return new UserCenterAccountModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterAccountPresenter getUserCenterAccountPresenter() {
    return new UserCenterAccountPresenter(getUserCenterAccountModel());
  }

  private UserCenterHistoryModel getUserCenterHistoryModel() {
    return new UserCenterHistoryModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterHistoryPresenter getUserCenterHistoryPresenter() {
    return new UserCenterHistoryPresenter(getUserCenterHistoryModel());
  }

  private UserCenterReportModel getUserCenterReportModel() {
    return new UserCenterReportModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterReportPresenter getUserCenterReportPresenter() {
    return new UserCenterReportPresenter(getUserCenterReportModel());
  }

  private UserCenterReportBookInforPKModel getUserCenterReportBookInforPKModel() {
    return new UserCenterReportBookInforPKModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterReportBookInforPKPresenter getUserCenterReportBookInforPKPresenter() {
    return new UserCenterReportBookInforPKPresenter(getUserCenterReportBookInforPKModel());
  }

  private UserCenterReportBookInforReadModel getUserCenterReportBookInforReadModel() {
    return new UserCenterReportBookInforReadModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterReportBookInforReadPresenter getUserCenterReportBookInforReadPresenter() {
    return new UserCenterReportBookInforReadPresenter(getUserCenterReportBookInforReadModel());
  }

  private GiftCardModel getGiftCardModel() {
    return new GiftCardModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by both the older and the new gift card activity; each injection still receives a
   * separate GiftCardPresenter and GiftCardModel.
   */
  private GiftCardPresenter getGiftCardPresenter() {
    return new GiftCardPresenter(getGiftCardModel());
  }

  /**
   * The type name is used exactly as declared. This model backs every FeedbackPresenter handed out
   * below.
   */
  private FeedbackModle getFeedbackModle() {
    return new FeedbackModle(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The feedback post, list and info activities and their new counterparts all call this. Six
   * activity types therefore depend on one presenter type, and any change to its constructor
   * affects all of them.
   */
  private FeedbackPresenter getFeedbackPresenter() {
    return new FeedbackPresenter(getFeedbackModle());
  }

  private UserCenterReportPreviewModel getUserCenterReportPreviewModel() {
    return new UserCenterReportPreviewModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterReportPreviewPresenter getUserCenterReportPreviewPresenter() {
    return new UserCenterReportPreviewPresenter(getUserCenterReportPreviewModel());
  }

  /**
   * Unlike the other models, this one is created through the static method on
   * UserLogoffVerifyModel_Factory rather than a constructor call. The argument and its null check
   * are the same.
   */
  private UserLogoffVerifyModel getUserLogoffVerifyModel() {
    return UserLogoffVerifyModel_Factory.newUserLogoffVerifyModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also created through its factory's static method. Its model comes from
   * getUserLogoffVerifyModel just above, so the verify presenter and model are built as a pair.
   */
  private UserLogoffVerifyPresenter getUserLogoffVerifyPresenter() {
    return UserLogoffVerifyPresenter_Factory.newUserLogoffVerifyPresenter(getUserLogoffVerifyModel());
  }

  private UserLogoffReasonModel getUserLogoffReasonModel() {
    return new UserLogoffReasonModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserLogoffReasonPresenter getUserLogoffReasonPresenter() {
    return new UserLogoffReasonPresenter(getUserLogoffReasonModel());
  }

  /**
   * Serves UserCenterChildNewActivity. UserCenterChildV2Activity gets its own V2 model and
   * presenter from the getters at the top instead.
   */
  private UserCenterChildModel getUserCenterChildModel() {
    return new UserCenterChildModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterChildPresenter getUserCenterChildPresenter() {
    return new UserCenterChildPresenter(getUserCenterChildModel());
  }

  /**
   * Only appComponent is carried over from the builder. Whatever was passed to
   * Builder.activityModule never reaches this object.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Each public inject overload forwards to a private helper of the same activity type. The
   * helper's return value is discarded here.
   */
  @Override
  public void inject(UserCenterChildV2Activity userCenterChildV2Activity) {
    injectUserCenterChildV2Activity(userCenterChildV2Activity);
  }

  @Override
  public void inject(UserCenterCouponActivity userCenterCouponActivity) {
    injectUserCenterCouponActivity(userCenterCouponActivity);
  }

  @Override
  public void inject(UserCenterAccountActivity userCenterAccountActivity) {
    injectUserCenterAccountActivity(userCenterAccountActivity);
  }

  @Override
  public void inject(UserCenterHistoryActivity userCenterHistoryActivity) {
    injectUserCenterHistoryActivity(userCenterHistoryActivity);
  }

  @Override
  public void inject(UserCenterReportActivity userCenterReportActivity) {
    injectUserCenterReportActivity(userCenterReportActivity);
  }

  /**
   * Parameter list is wrapped only for length; it behaves like the other overloads.
   */
  @Override
  public void inject(
      UserCenterReportBookInforPKActivity userCenterReportBookInforPKActivity) {
    injectUserCenterReportBookInforPKActivity(userCenterReportBookInforPKActivity);
  }

  @Override
  public void inject(
      UserCenterReportBookInforReadActivity userCenterReportBookInforReadActivity) {
    injectUserCenterReportBookInforReadActivity(userCenterReportBookInforReadActivity);
  }

  @Override
  public void inject(UserCenterGiftCardActivity userCenterGiftCardActivity) {
    injectUserCenterGiftCardActivity(userCenterGiftCardActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(FeedbackListActivity feedbackListActivity) {
    injectFeedbackListActivity(feedbackListActivity);
  }

  @Override
  public void inject(FeedbackInfoActivity feedbackInfoActivity) {
    injectFeedbackInfoActivity(feedbackInfoActivity);
  }

  @Override
  public void inject(UserCenterReportPreviewActivity userCenterReportPreviewActivity) {
    injectUserCenterReportPreviewActivity(userCenterReportPreviewActivity);
  }

  /**
   * The verification screen is the one activity wired to UserLogoffVerifyPresenter, which is built
   * through the factory methods.
   */
  @Override
  public void inject(UserCenterLogoffVerificationActivity userCenterLogoffVerificationActivity) {
    injectUserCenterLogoffVerificationActivity(userCenterLogoffVerificationActivity);
  }

  @Override
  public void inject(UserCenterLogoffReasonActivity userCenterLogoffReasonActivity) {
    injectUserCenterLogoffReasonActivity(userCenterLogoffReasonActivity);
  }

  @Override
  public void inject(UserCenterChildNewActivity userCenterChildNewActivity) {
    injectUserCenterChildNewActivity(userCenterChildNewActivity);
  }

  @Override
  public void inject(UserCenterGiftCardNewActivity userCenterGiftCardNewActivity) {
    injectUserCenterGiftCardNewActivity(userCenterGiftCardNewActivity);
  }

  @Override
  public void inject(FeedbackNewActivity feedbackNewActivity) {
    injectFeedbackNewActivity(feedbackNewActivity);
  }

  @Override
  public void inject(FeedbackListNewActivity feedbackListNewActivity) {
    injectFeedbackListNewActivity(feedbackListNewActivity);
  }

  @Override
  public void inject(FeedbackInfoNewActivity feedbackInfoNewActivity) {
    injectFeedbackInfoNewActivity(feedbackInfoNewActivity);
  }

  /**
   * Each private helper sets the activity's presenter through MvpActivity_MembersInjector and
   * returns the same instance. Calling it again on one activity replaces the earlier presenter
   * with a brand-new one.
   */
  private UserCenterChildV2Activity injectUserCenterChildV2Activity(
      UserCenterChildV2Activity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterChildV2Presenter());
    return instance;
  }

  private UserCenterCouponActivity injectUserCenterCouponActivity(
      UserCenterCouponActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterCouponPresenter());
    return instance;
  }

  private UserCenterAccountActivity injectUserCenterAccountActivity(
      UserCenterAccountActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterAccountPresenter());
    return instance;
  }

  private UserCenterHistoryActivity injectUserCenterHistoryActivity(
      UserCenterHistoryActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterHistoryPresenter());
    return instance;
  }

  private UserCenterReportActivity injectUserCenterReportActivity(
      UserCenterReportActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterReportPresenter());
    return instance;
  }

  private UserCenterReportBookInforPKActivity injectUserCenterReportBookInforPKActivity(
      UserCenterReportBookInforPKActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterReportBookInforPKPresenter());
    return instance;
  }

  private UserCenterReportBookInforReadActivity injectUserCenterReportBookInforReadActivity(
      UserCenterReportBookInforReadActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterReportBookInforReadPresenter());
    return instance;
  }

  private UserCenterGiftCardActivity injectUserCenterGiftCardActivity(
      UserCenterGiftCardActivity instance) {
    // The older gift card screen uses the same presenter type as UserCenterGiftCardNewActivity
    // further down.
    MvpActivity_MembersInjector.injectMPresenter(instance, getGiftCardPresenter());
    return instance;
  }

  /**
   * This helper and the next four feedback helpers all inject getFeedbackPresenter(), differing
   * only in the activity type they accept.
   */
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private FeedbackListActivity injectFeedbackListActivity(FeedbackListActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private FeedbackInfoActivity injectFeedbackInfoActivity(FeedbackInfoActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private UserCenterReportPreviewActivity injectUserCenterReportPreviewActivity(
      UserCenterReportPreviewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterReportPreviewPresenter());
    return instance;
  }

  private UserCenterLogoffVerificationActivity injectUserCenterLogoffVerificationActivity(
      UserCenterLogoffVerificationActivity instance) {
    // Uses the presenter built through UserLogoffVerifyPresenter_Factory, so a change to that
    // presenter's constructor must also be reflected in the factory's method.
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserLogoffVerifyPresenter());
    return instance;
  }

  private UserCenterLogoffReasonActivity injectUserCenterLogoffReasonActivity(
      UserCenterLogoffReasonActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserLogoffReasonPresenter());
    return instance;
  }

  private UserCenterChildNewActivity injectUserCenterChildNewActivity(
      UserCenterChildNewActivity instance) {
    // The new child activity receives UserCenterChildPresenter, not the V2 presenter used by
    // UserCenterChildV2Activity.
    MvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterChildPresenter());
    return instance;
  }

  private UserCenterGiftCardNewActivity injectUserCenterGiftCardNewActivity(
      UserCenterGiftCardNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getGiftCardPresenter());
    return instance;
  }

  private FeedbackNewActivity injectFeedbackNewActivity(FeedbackNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private FeedbackListNewActivity injectFeedbackListNewActivity(FeedbackListNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private FeedbackInfoNewActivity injectFeedbackInfoNewActivity(FeedbackInfoNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  /**
   * Unlike every other overload, this one sets nothing. A UserCenterPhotoActivity passed here
   * keeps whatever presenter field value it already had.
   */
  @Override
  public void inject(UserCenterPhotoActivity userCenterPhotoActivity) {
  }

  /**
   * Collects the component's one required dependency. The ActivityModule setter is accepted for
   * callers but its value is dropped.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called. build() checks this field, so it decides whether
     * construction can succeed.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast. For example, builder().build() with no appComponent call throws an
     * IllegalStateException naming AppComponent's canonical class name, before any component
     * exists.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Throws a NullPointerException for a null module. Otherwise it ignores the argument and
     * returns the builder, so a module passed here has no effect on any injected presenter.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null immediately rather than at build(). Calling it twice keeps the last
     * AppComponent given.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
