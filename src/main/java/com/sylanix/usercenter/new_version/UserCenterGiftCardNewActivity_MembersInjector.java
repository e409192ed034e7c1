/*
 * Sets the gift-card activity's presenter. The Provider given to create or to the constructor is
 * kept, and each injectMembers call takes one value from it and stores it in mPresenter through
 * the base MvpActivity injector.
 */
package com.sylanix.usercenter.new_version;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.giftcard.presenter.GiftCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterGiftCardNewActivity_MembersInjector implements MembersInjector<UserCenterGiftCardNewActivity> {

  private final Provider<GiftCardPresenter> mPresenterProvider;

  public UserCenterGiftCardNewActivity_MembersInjector(
      Provider<GiftCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterGiftCardNewActivity> create(
      Provider<GiftCardPresenter> mPresenterProvider) {
    return new UserCenterGiftCardNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterGiftCardNewActivity instance) {
    // get() is called once per injection, so injecting the same activity again replaces its
    // presenter with whatever the provider returns at that time.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
