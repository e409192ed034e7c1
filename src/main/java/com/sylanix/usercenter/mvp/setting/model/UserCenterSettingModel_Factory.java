/*
 * Supplies UserCenterSettingModel instances for injection: create returns one shared factory
 * instance, and each get call builds a new model with the no-argument constructor.
 */
package com.sylanix.usercenter.mvp.setting.model;

import dagger.internal.Factory;

public final class UserCenterSettingModel_Factory implements Factory<UserCenterSettingModel> {
  private static final UserCenterSettingModel_Factory INSTANCE = new UserCenterSettingModel_Factory();

  @Override
  public UserCenterSettingModel get() {
    return new UserCenterSettingModel();
  }

  public static Factory<UserCenterSettingModel> create() {
    return INSTANCE;
  }
}
