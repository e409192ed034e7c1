/*
 * Builds a FragmentComponent that holds no dependencies and injects nothing. The Builder requires
 * an AppComponent before build, throwing IllegalStateException otherwise, yet the built component
 * does not keep it. fragmentModule only checks its argument for null and then drops it.
 */
package com.sylanix.library.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;

import dagger.internal.Preconditions;

/**
 * In the form of Dagger's generated component: FragmentComponent injects nothing yet.
 */
public final class DaggerFragmentComponent implements FragmentComponent {

  private DaggerFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null is rejected here
      // rather than at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent();
    }
  }
}
