/*
 * Dagger factory for the about presenter. create() always returns the one shared factory instance,
 * while each get() call builds a new presenter.
 */
package com.sylanix.usercenter.mvp.about.presenter;

import dagger.internal.Factory;

public final class UserCenterAboutPresenter_Factory
    implements Factory<UserCenterAboutPresenter> {
  private static final UserCenterAboutPresenter_Factory INSTANCE = new UserCenterAboutPresenter_Factory();

  @Override
  public UserCenterAboutPresenter get() {
    return new UserCenterAboutPresenter();
  }

  public static Factory<UserCenterAboutPresenter> create() {
    return INSTANCE;
  }
}
