/*
 * Dagger members injector for the coupon activity. It holds a provider of the presenter.
 * injectMembers takes a presenter from that provider and passes it to the base MvpActivity
 * injector, which sets the activity's presenter field.
 */
package com.sylanix.usercenter.mvp.coupon;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.coupon.presenter.UserCenterCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterCouponActivity_MembersInjector implements MembersInjector<UserCenterCouponActivity> {
  private final Provider<UserCenterCouponPresenter> mPresenterProvider;

  public UserCenterCouponActivity_MembersInjector(
      Provider<UserCenterCouponPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterCouponActivity> create(
      Provider<UserCenterCouponPresenter> mPresenterProvider) {
    return new UserCenterCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterCouponActivity instance) {
    // Whether each injection gets a new presenter or a shared one depends on the scope the
    // provider was built with.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
