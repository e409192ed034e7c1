/*
 * Supplies UserCenterPresenter instances for Dagger. get() takes a model from the provider and
 * builds a new presenter on each call, with no caching.
 */
package com.sylanix.usercenter.mvp.main.presenter;

import com.sylanix.usercenter.mvp.main.model.UserCenterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  private final Provider<UserCenterModel> modelProvider;

  public UserCenterPresenter_Factory(Provider<UserCenterModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterPresenter get() {
    return new UserCenterPresenter(modelProvider.get());
  }

  public static Factory<UserCenterPresenter> create(Provider<UserCenterModel> modelProvider) {
    return new UserCenterPresenter_Factory(modelProvider);
  }

  /** Proxies {@link UserCenterPresenter#UserCenterPresenter(UserCenterModel)}. */
  public static UserCenterPresenter newUserCenterPresenter(UserCenterModel model) {
    // Builds a presenter directly from a given model without going through a provider.
    return new UserCenterPresenter(model);
  }
}
