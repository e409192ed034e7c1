/*
 * Dagger members injector for PortraitPaymentMainFragmentV3; it works like the activity one but
 * delegates to the MvpFragment base injector.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortraitPaymentMainFragmentV3_MembersInjector implements MembersInjector<PortraitPaymentMainFragmentV3> {
  private final Provider<PaymentMainPresenterV2> mPresenterProvider;

  public PortraitPaymentMainFragmentV3_MembersInjector(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PortraitPaymentMainFragmentV3> create(
      Provider<PaymentMainPresenterV2> mPresenterProvider) {
    return new PortraitPaymentMainFragmentV3_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PortraitPaymentMainFragmentV3 instance) {
    // Takes one presenter from the provider per injectMembers call. Whether fragments share an
    // instance therefore depends on the provider's scoping.
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
