/*
 * Dagger factory that builds a UserCenterHistoryPresenter from a provider of
 * UserCenterHistoryModel.
 */
package com.sylanix.usercenter.mvp.history.presenter;

import com.sylanix.usercenter.mvp.history.model.UserCenterHistoryModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterHistoryPresenter_Factory implements Factory<UserCenterHistoryPresenter> {
  private final Provider<UserCenterHistoryModel> modelProvider;

  public UserCenterHistoryPresenter_Factory(Provider<UserCenterHistoryModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterHistoryPresenter get() {
    // The model provider is asked again on each get, so whether presenters share a model is
    // decided by that provider, not by this factory.
    return new UserCenterHistoryPresenter(modelProvider.get());
  }

  public static Factory<UserCenterHistoryPresenter> create(Provider<UserCenterHistoryModel> modelProvider) {
    return new UserCenterHistoryPresenter_Factory(modelProvider);
  }
}
