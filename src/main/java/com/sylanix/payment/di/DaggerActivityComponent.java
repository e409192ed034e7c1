/*
 * Implements ActivityComponent by wiring a presenter into each payment activity. Builder collects
 * the AppComponent, and the private constructor copies it into a field. Each inject call then
 * routes to a helper that builds a fresh model from appComponent.retrofitHelper(), wraps it in a
 * presenter and assigns that presenter through MvpActivity_MembersInjector. Nothing is cached, so
 * two injections yield two separate presenter and model instances, even for the same activity.
 * Five of the seven activity types share the PaymentMainPresenterV2 wiring.
 */
package com.sylanix.payment.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.payment.mvp.order.PaymentChooseAddressActivity;
import com.sylanix.payment.mvp.order.PaymentDetailActivity;
import com.sylanix.payment.mvp.order.PaymentEditAddressActivity;
import com.sylanix.payment.mvp.order.PaymentLandActivity;
import com.sylanix.payment.mvp.order.PaymentLenovoActivity;
import com.sylanix.payment.mvp.order.PaymentMainActivityV5;
import com.sylanix.payment.mvp.order.PaymentQrActivity;
import com.sylanix.payment.mvp.order.model.PaymentChooseAddressModel;
import com.sylanix.payment.mvp.order.model.PaymentEditAddressModel;
import com.sylanix.payment.mvp.order.model.PaymentMainModelV2;
import com.sylanix.payment.mvp.order.presenter.PaymentChooseAddressPresenter;
import com.sylanix.payment.mvp.order.presenter.PaymentEditAddressPresenter;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize and read by every model factory. It is never null after construction,
   * because Builder.build rejects a missing AppComponent.
   */
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the AppComponent for retrofitHelper on every call. If that returns null, it fails at once
   * with a NullPointerException carrying this message rather than passing null into the model.
   */
  private PaymentChooseAddressModel getPaymentChooseAddressModel() {
    return new PaymentChooseAddressModel(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new model on each call, so every presenter owns its own model rather than sharing
   * one.
   */
  private PaymentChooseAddressPresenter getPaymentChooseAddressPresenter() {
    return new PaymentChooseAddressPresenter(getPaymentChooseAddressModel());
  }

  private PaymentEditAddressModel getPaymentEditAddressModel() {
    return new PaymentEditAddressModel(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PaymentEditAddressPresenter getPaymentEditAddressPresenter() {
    return new PaymentEditAddressPresenter(getPaymentEditAddressModel());
  }

  private PaymentMainModelV2 getPaymentMainModelV2() {
    return new PaymentMainModelV2(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Five of the inject helpers below share this factory, so any change to the presenter's
   * constructor affects all five injection paths.
   */
  private PaymentMainPresenterV2 getPaymentMainPresenterV2() {
    return new PaymentMainPresenterV2(getPaymentMainModelV2());
  }

  /**
   * Only copies the AppComponent; every model and presenter is created later, per inject call.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Each public inject delegates to a private helper that returns the same instance, and the
   * return value is discarded here.
   */
  @Override
  public void inject(PaymentChooseAddressActivity activity) {
    injectPaymentChooseAddressActivity(activity);
  }

  @Override
  public void inject(PaymentEditAddressActivity activity) {
    injectPaymentEditAddressActivity(activity);
  }

  @Override
  public void inject(PaymentDetailActivity activity) {
    injectPaymentDetailActivity(activity);
  }

  @Override
  public void inject(PaymentQrActivity activity) {
    injectPaymentQrActivity(activity);
  }

  @Override
  public void inject(PaymentLenovoActivity activity) {
    injectPaymentLenovoActivity(activity);
  }

  @Override
  public void inject(PaymentLandActivity activity) {
    injectPaymentLandActivity(activity);
  }

  @Override
  public void inject(PaymentMainActivityV5 activity) {
    injectPaymentMainActivityV5(activity);
  }

  /**
   * Hands the activity to MvpActivity_MembersInjector.injectMPresenter, which assigns the new
   * presenter to it; the presenter's model holds the AppComponent's retrofitHelper.
   */
  private PaymentChooseAddressActivity injectPaymentChooseAddressActivity(
      PaymentChooseAddressActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentChooseAddressPresenter());
    return instance;
  }

  private PaymentEditAddressActivity injectPaymentEditAddressActivity(
      PaymentEditAddressActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentEditAddressPresenter());
    return instance;
  }

  /**
   * The detail activity receives a PaymentMainPresenterV2, built exactly as for the QR, landscape
   * and main activities, not a presenter of its own.
   */
  private PaymentDetailActivity injectPaymentDetailActivity(PaymentDetailActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  private PaymentQrActivity injectPaymentQrActivity(PaymentQrActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  private PaymentLenovoActivity injectPaymentLenovoActivity(PaymentLenovoActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  private PaymentLandActivity injectPaymentLandActivity(PaymentLandActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  private PaymentMainActivityV5 injectPaymentMainActivityV5(PaymentMainActivityV5 instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  /**
   * Fluent builder whose only state is the AppComponent; callers obtain it through builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent's canonical class name when appComponent()
     * was never called, so no component can exist without its dependency.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects a null module with a NullPointerException and returns the same builder so calls can
     * be chained.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Stores the dependency after a null check; if it is called twice, the last value wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
