/*
 * Supplies ThirdBindPresenter instances for Dagger: each get() pulls a ThirdBindModel from the
 * provider and builds a new presenter around it, so whether presenters share a model depends on
 * that provider's scope.
 */
package com.sylanix.model.login.mvp.presenter;

import com.sylanix.model.login.mvp.model.ThirdBindModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdBindPresenter_Factory implements Factory<ThirdBindPresenter> {
  private final Provider<ThirdBindModel> thirdBindModelProvider;

  public ThirdBindPresenter_Factory(Provider<ThirdBindModel> thirdBindModelProvider) {
    this.thirdBindModelProvider = thirdBindModelProvider;
  }

  @Override
  public ThirdBindPresenter get() {
    return new ThirdBindPresenter(thirdBindModelProvider.get());
  }

  public static Factory<ThirdBindPresenter> create(
      Provider<ThirdBindModel> thirdBindModelProvider) {
    return new ThirdBindPresenter_Factory(thirdBindModelProvider);
  }
}
