/*
 * Sets the child V2 activity's presenter. The Provider passed to create or to the constructor is
 * kept, and each injectMembers call takes one value from it and stores it in mPresenter through
 * the base MvpActivity injector.
 */
package com.sylanix.usercenter.new_version.sharev2;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.child.presenter.UserCenterChildV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterChildV2Activity_MembersInjector implements MembersInjector<UserCenterChildV2Activity> {
  private final Provider<UserCenterChildV2Presenter> mPresenterProvider;

  public UserCenterChildV2Activity_MembersInjector(
      Provider<UserCenterChildV2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterChildV2Activity> create(
      Provider<UserCenterChildV2Presenter> mPresenterProvider) {
    return new UserCenterChildV2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterChildV2Activity instance) {
    // get() is called once per injection, so a repeated injection overwrites the presenter with
    // whatever the provider returns at that time.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
