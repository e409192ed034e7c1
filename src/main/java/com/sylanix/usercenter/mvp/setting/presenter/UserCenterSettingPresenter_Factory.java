/*
 * Builds UserCenterSettingPresenter instances for injection. Each get call asks the stored
 * provider for a model and wraps it in a new presenter. create is a static shortcut for the
 * constructor.
 */
package com.sylanix.usercenter.mvp.setting.presenter;

import com.sylanix.usercenter.mvp.setting.model.UserCenterSettingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterSettingPresenter_Factory implements Factory<UserCenterSettingPresenter> {
  private final Provider<UserCenterSettingModel> modelProvider;

  public UserCenterSettingPresenter_Factory(Provider<UserCenterSettingModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterSettingPresenter get() {
    return new UserCenterSettingPresenter(modelProvider.get());
  }

  public static Factory<UserCenterSettingPresenter> create(
      Provider<UserCenterSettingModel> modelProvider) {
    return new UserCenterSettingPresenter_Factory(modelProvider);
  }
}
