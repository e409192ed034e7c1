/*
 * Dagger members injector for `PaymentDetailActivity`: each `injectMembers` call takes a new value
 * from the presenter provider and sets it through `MvpActivity_MembersInjector.injectMPresenter`.
 * `create` is a static factory for the same object.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDetailActivity_MembersInjector implements MembersInjector<PaymentDetailActivity> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public PaymentDetailActivity_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentDetailActivity> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new PaymentDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentDetailActivity instance) {
    // Each call asks the provider again, so the provider's scope decides whether the presenter is
    // shared.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
