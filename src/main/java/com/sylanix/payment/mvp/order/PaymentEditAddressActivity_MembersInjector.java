/*
 * Dagger members injector for the address screen. Each call to injectMembers takes a presenter
 * from the provider and passes it to MvpActivity_MembersInjector.injectMPresenter, which sets it
 * as the activity's mPresenter. create is a static factory that does the same as the constructor.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentEditAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentEditAddressActivity_MembersInjector implements MembersInjector<PaymentEditAddressActivity> {
  private final Provider<PaymentEditAddressPresenter> mPresenterProvider;

  public PaymentEditAddressActivity_MembersInjector(
      Provider<PaymentEditAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentEditAddressActivity> create(
      Provider<PaymentEditAddressPresenter> mPresenterProvider) {
    return new PaymentEditAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentEditAddressActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
