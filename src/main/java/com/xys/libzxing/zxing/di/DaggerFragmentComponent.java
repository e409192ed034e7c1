/*
 * Builds the scan fragment's injector on top of an AppComponent. appComponent(...) must be called
 * before build(), which refuses to run without it. The FragmentModule handed to the builder is
 * null-checked and then dropped. Each inject call makes a fresh QrcodePresenter whose QrcodeModel
 * and LoginModel both reach the network through the app component's retrofitHelper.
 */
package com.xys.libzxing.zxing.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.xys.libzxing.zxing.mvp.model.QrcodeModel_Factory;
import com.xys.libzxing.zxing.mvp.presenter.QrcodePresenter;
import com.xys.libzxing.zxing.mvp.presenter.QrcodePresenter_Factory;
import com.xys.libzxing.zxing.new_version.CaptureNewFragment;
import com.xys.libzxing.zxing.new_version.CaptureNewFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * In the form of Dagger's generated component: every inject builds a new presenter and models.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * This is the only dependency, and the providers read retrofitHelper from it at call time.
   */
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The QrcodeModel factory gets retrofitHelper lazily through a method reference. The LoginModel
   * supplier fails with the null-check message if the app component returns null.
   */
  private QrcodePresenter getQrcodePresenter() {
    return QrcodePresenter_Factory.create(
        QrcodeModel_Factory.create(appComponent::retrofitHelper),
        () -> new LoginModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"))).get();
  }

  @Override
  public void inject(CaptureNewFragment fragment) {
    // The presenter is passed as a provider, so getQrcodePresenter runs only when the members
    // injector asks for it.
    CaptureNewFragment_MembersInjector.create(this::getQrcodePresenter).injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked for null but kept nowhere, so it adds no binding.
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

    /**
     * Throws IllegalStateException, naming AppComponent, when appComponent(...) was not called
     * first.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
