/*
 * Dagger members injector for the landscape shop screen. injectMembers takes a
 * PaymentMainPresenterV2 from the provider on each call and stores it as the activity's mPresenter
 * through MvpActivity_MembersInjector. create wraps the constructor.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentLandActivity_MembersInjector implements MembersInjector<PaymentLandActivity> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public PaymentLandActivity_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentLandActivity> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new PaymentLandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentLandActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
