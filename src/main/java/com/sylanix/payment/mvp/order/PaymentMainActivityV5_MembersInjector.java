/*
 * Dagger members injector for the main payment screen. injectMembers takes a
 * PaymentMainPresenterV2 from the provider on each call and passes it to
 * MvpActivity_MembersInjector.injectMPresenter as mPresenter. create is a static factory equal to
 * the constructor.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMainActivityV5_MembersInjector implements MembersInjector<PaymentMainActivityV5> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public PaymentMainActivityV5_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentMainActivityV5> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new PaymentMainActivityV5_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMainActivityV5 instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
