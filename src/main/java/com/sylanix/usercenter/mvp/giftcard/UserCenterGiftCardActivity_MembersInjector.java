/*
 * Dagger members injector that gives the activity a GiftCardPresenter taken from the provider on
 * each injectMembers call.
 */
package com.sylanix.usercenter.mvp.giftcard;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.giftcard.presenter.GiftCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterGiftCardActivity_MembersInjector
    implements MembersInjector<UserCenterGiftCardActivity> {
  private final Provider<GiftCardPresenter> mPresenterProvider;

  public UserCenterGiftCardActivity_MembersInjector(Provider<GiftCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<UserCenterGiftCardActivity> create(
      Provider<GiftCardPresenter> mPresenterProvider) {
    return new UserCenterGiftCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterGiftCardActivity instance) {
    // Gets a presenter from the provider on every call and passes it to
    // MvpActivity_MembersInjector.injectMPresenter with the activity.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
