/*
 * Dagger member injector for LandscapePaymentFragmentV5. It keeps a provider of
 * PaymentMainPresenterV2. On each injectMembers call it gets a presenter from that provider and
 * passes it to MvpFragment_MembersInjector.injectMPresenter, which assigns it to the fragment.
 */
package com.sylanix.payment.mvp.order.v5;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandscapePaymentFragmentV5_MembersInjector implements
    MembersInjector<LandscapePaymentFragmentV5> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public LandscapePaymentFragmentV5_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector<LandscapePaymentFragmentV5> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new LandscapePaymentFragmentV5_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LandscapePaymentFragmentV5 instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
