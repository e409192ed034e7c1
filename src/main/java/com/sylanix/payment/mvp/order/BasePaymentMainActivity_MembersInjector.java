/*
 * Dagger members injector that gets a PaymentMainPresenterV2 from its provider and sets it on a
 * BasePaymentMainActivity, handing the assignment to MvpActivity's injector.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePaymentMainActivity_MembersInjector
    implements MembersInjector<BasePaymentMainActivity> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public BasePaymentMainActivity_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BasePaymentMainActivity> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new BasePaymentMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasePaymentMainActivity instance) {
    // Calls get once per injection. Whether each activity receives a new presenter depends on the
    // provider's binding scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
