/*
 * Dagger members injector that gets a PaymentChooseAddressPresenter from its provider and sets it
 * on a PaymentChooseAddressActivity, handing the assignment to MvpActivity's injector.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentChooseAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentChooseAddressActivity_MembersInjector
    implements MembersInjector<PaymentChooseAddressActivity> {
  private final Provider<PaymentChooseAddressPresenter> mPresenterProvider;

  public PaymentChooseAddressActivity_MembersInjector(
      Provider<PaymentChooseAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentChooseAddressActivity> create(
      Provider<PaymentChooseAddressPresenter> mPresenterProvider) {
    return new PaymentChooseAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentChooseAddressActivity instance) {
    // The provider is asked once per injection. Whether the presenter is shared or new each time
    // depends on the provider's binding scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
