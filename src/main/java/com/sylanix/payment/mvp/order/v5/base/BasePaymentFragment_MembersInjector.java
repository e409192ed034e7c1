/*
 * Dagger member injector for BasePaymentFragment. It holds a PaymentMainPresenterV2 provider. On
 * each injectMembers call it takes a presenter from the provider and assigns it to the fragment
 * through MvpFragment_MembersInjector.injectMPresenter.
 */
package com.sylanix.payment.mvp.order.v5.base;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePaymentFragment_MembersInjector implements
    MembersInjector<BasePaymentFragment> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public BasePaymentFragment_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that is equivalent to the constructor.
   */
  public static MembersInjector<BasePaymentFragment> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new BasePaymentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasePaymentFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
