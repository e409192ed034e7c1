/*
 * Dagger members injector for ThirdBindActivity; each injectMembers call takes one
 * ThirdBindPresenter from the provider and sets it into the MvpActivity base field.
 */
package com.sylanix.model.login.mvp;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.model.login.mvp.presenter.ThirdBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdBindActivity_MembersInjector implements MembersInjector<ThirdBindActivity> {
  private final Provider<ThirdBindPresenter> mPresenterProvider;

  public ThirdBindActivity_MembersInjector(Provider<ThirdBindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThirdBindActivity> create(
      Provider<ThirdBindPresenter> mPresenterProvider) {
    return new ThirdBindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThirdBindActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
