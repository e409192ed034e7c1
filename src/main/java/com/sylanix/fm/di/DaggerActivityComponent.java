package com.sylanix.fm.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.fm.mvp.fmentrance.FMEntranceActivity;

import dagger.internal.Preconditions;

/**
 * FM's activity graph (DiHelper.getActivityComponent). FMEntranceActivity has no injected members,
 * so injecting it sets nothing.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  private DaggerActivityComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FMEntranceActivity activity) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
