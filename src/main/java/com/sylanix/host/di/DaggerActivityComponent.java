package com.sylanix.host.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.sylanix.businesslib.mvp.login.presenter.LoginPresenter;
import com.sylanix.host.mvp.main.LaunchActivity;

import dagger.internal.Preconditions;

/**
 * Nothing is cached here. Every inject call builds a new LoginPresenter whose model is handed the
 * AppComponent's retrofitHelper.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private LoginModel getLoginModel() {
    // Throws NullPointerException with this message if the AppComponent returns a null
    // retrofitHelper.
    return new LoginModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(getLoginModel());
  }

  private void initialize(final Builder builder) {
    // Only the AppComponent is kept. The ActivityModule given to the builder is never stored.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LaunchActivity activity) {
    injectLaunchActivity(activity);
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    // LaunchActivity only receives the base mPresenter field, typed as LoginPresenter.
    MvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      // appComponent is mandatory. build() fails fast rather than failing later inside a getter.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is no longer required.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The argument must be non-null but is discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument throws at once, so build() only ever sees a non-null value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
