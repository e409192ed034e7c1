/*
 * Dagger Factory for UserLogoffVerifyPresenter, whose constructor is package-private. get() builds
 * a new presenter from the provider's model on every call, and create wraps a provider in a new
 * factory. newUserLogoffVerifyPresenter builds one directly from a model already in hand.
 */
package com.sylanix.usercenter.mvp.logoff.presenter;

import com.sylanix.usercenter.mvp.logoff.model.UserLogoffVerifyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLogoffVerifyPresenter_Factory
    implements Factory<UserLogoffVerifyPresenter> {
  private final Provider<UserLogoffVerifyModel> modelProvider;

  public UserLogoffVerifyPresenter_Factory(Provider<UserLogoffVerifyModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserLogoffVerifyPresenter get() {
    return new UserLogoffVerifyPresenter(modelProvider.get());
  }

  public static Factory<UserLogoffVerifyPresenter> create(
      Provider<UserLogoffVerifyModel> modelProvider) {
    return new UserLogoffVerifyPresenter_Factory(modelProvider);
  }

  public static UserLogoffVerifyPresenter newUserLogoffVerifyPresenter(
      UserLogoffVerifyModel model) {
    return new UserLogoffVerifyPresenter(model);
  }
}
