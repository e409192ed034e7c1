/*
 * Implements FragmentComponent. The Builder must receive an AppComponent before build, and each
 * inject call creates a new FMModel wrapping the app's retrofitHelper, wraps that model in a new
 * FMPresenter, and sets the presenter on the fragment.
 */
package com.sylanix.fm.di;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.fm.mvp.fmentrance.FMEntranceNewFragment;
import com.sylanix.fm.mvp.fmentrance.model.FMModel;
import com.sylanix.fm.mvp.fmentrance.presenter.FMPresenter;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Copied from the Builder once during construction; the component keeps no other state.
   */
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws NullPointerException with the given message if the app component returns a null
   * retrofitHelper.
   */
  private FMModel getFMModel() {
    return new FMModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private FMPresenter getFMPresenter() {
    return new FMPresenter(getFMModel());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FMEntranceNewFragment fragment) {
    injectFMEntranceNewFragment(fragment);
  }

  /**
   * Nothing is cached, so two injected fragments each get their own presenter and model.
   */
  private FMEntranceNewFragment injectFMEntranceNewFragment(FMEntranceNewFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, getFMPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Only appComponent is checked here. Calling build without it fails with
      // IllegalStateException, and passing null to appComponent fails earlier in checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
