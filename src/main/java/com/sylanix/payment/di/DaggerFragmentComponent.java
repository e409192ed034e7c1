/*
 * Implements FragmentComponent for two payment fragments using the same pattern as the activity
 * graph. Builder supplies the AppComponent. Each inject call builds a fresh PaymentMainModelV2
 * from appComponent.retrofitHelper(), wraps it in a new PaymentMainPresenterV2 and assigns it
 * through MvpFragment_MembersInjector. The portrait and landscape fragments therefore get the same
 * kind of presenter but never the same instance.
 */
package com.sylanix.payment.di;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.payment.mvp.order.PortraitPaymentMainFragmentV3;
import com.sylanix.payment.mvp.order.model.PaymentMainModelV2;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.sylanix.payment.mvp.order.v5.LandscapePaymentFragmentV5;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fails with a NullPointerException carrying this message if the AppComponent returns a null
   * retrofitHelper, instead of building a model around null.
   */
  private PaymentMainModelV2 getPaymentMainModelV2() {
    return new PaymentMainModelV2(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PaymentMainPresenterV2 getPaymentMainPresenterV2() {
    return new PaymentMainPresenterV2(getPaymentMainModelV2());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Both inject methods ignore the returned instance and only rely on the side effect of the
   * presenter being set.
   */
  @Override
  public void inject(PortraitPaymentMainFragmentV3 fragment) {
    injectPortraitPaymentMainFragmentV3(fragment);
  }

  @Override
  public void inject(LandscapePaymentFragmentV5 fragment) {
    injectLandscapePaymentFragmentV5(fragment);
  }

  /**
   * The fragment is passed to MvpFragment_MembersInjector.injectMPresenter, which assigns the new
   * presenter to it.
   */
  private PortraitPaymentMainFragmentV3 injectPortraitPaymentMainFragmentV3(
      PortraitPaymentMainFragmentV3 instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  private LandscapePaymentFragmentV5 injectLandscapePaymentFragmentV5(
      LandscapePaymentFragmentV5 instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, getPaymentMainPresenterV2());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when appComponent() was never called, so the field read by the
     * model factory is always set.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects a null module with a NullPointerException and returns this builder for chaining.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
