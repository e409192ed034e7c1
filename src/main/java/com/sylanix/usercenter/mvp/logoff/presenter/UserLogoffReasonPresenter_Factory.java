/*
 * Dagger Factory for UserLogoffReasonPresenter: get() asks the provider for a model and constructs
 * a new presenter on every call. create wraps a provider in a new factory instance.
 */
package com.sylanix.usercenter.mvp.logoff.presenter;

import com.sylanix.usercenter.mvp.logoff.model.UserLogoffReasonModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLogoffReasonPresenter_Factory
    implements Factory<UserLogoffReasonPresenter> {
  private final Provider<UserLogoffReasonModel> modelProvider;

  public UserLogoffReasonPresenter_Factory(Provider<UserLogoffReasonModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserLogoffReasonPresenter get() {
    return new UserLogoffReasonPresenter(modelProvider.get());
  }

  public static Factory<UserLogoffReasonPresenter> create(
      Provider<UserLogoffReasonModel> modelProvider) {
    return new UserLogoffReasonPresenter_Factory(modelProvider);
  }
}
