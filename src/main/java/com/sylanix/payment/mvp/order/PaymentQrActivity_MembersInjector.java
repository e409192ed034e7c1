/*
 * Dagger members injector that gives PaymentQrActivity a PaymentMainPresenterV2 from the supplied
 * provider.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentQrActivity_MembersInjector implements MembersInjector<PaymentQrActivity> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public PaymentQrActivity_MembersInjector(Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentQrActivity> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new PaymentQrActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentQrActivity instance) {
    // Takes one value from the provider on each call and hands it to the MvpActivity base
    // injector, which sets mPresenter.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
