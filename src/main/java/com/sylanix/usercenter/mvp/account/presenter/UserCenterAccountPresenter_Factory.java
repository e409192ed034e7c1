/*
 * Dagger factory for the account presenter. It holds a provider of the account model; on each
 * get() it pulls a model from that provider and passes it to the presenter's constructor. The
 * static create() wraps a given provider in a new factory.
 */
package com.sylanix.usercenter.mvp.account.presenter;

import com.sylanix.usercenter.mvp.account.model.UserCenterAccountModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterAccountPresenter_Factory
    implements Factory<UserCenterAccountPresenter> {
  private final Provider<UserCenterAccountModel> userCenterAccountModelProvider;

  public UserCenterAccountPresenter_Factory(
      Provider<UserCenterAccountModel> userCenterAccountModelProvider) {
    this.userCenterAccountModelProvider = userCenterAccountModelProvider;
  }

  @Override
  public UserCenterAccountPresenter get() {
    return new UserCenterAccountPresenter(userCenterAccountModelProvider.get());
  }

  public static Factory<UserCenterAccountPresenter> create(
      Provider<UserCenterAccountModel> userCenterAccountModelProvider) {
    return new UserCenterAccountPresenter_Factory(userCenterAccountModelProvider);
  }
}
