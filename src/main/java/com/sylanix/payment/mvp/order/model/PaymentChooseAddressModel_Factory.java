/*
 * Dagger factory that builds a new PaymentChooseAddressModel on each get() call, taking the
 * HttpHelper from its provider at that moment rather than when the factory is created.
 */
package com.sylanix.payment.mvp.order.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentChooseAddressModel_Factory implements Factory<PaymentChooseAddressModel> {
  private final Provider<HttpHelper> mHelperProvider;

  public PaymentChooseAddressModel_Factory(Provider<HttpHelper> mHelperProvider) {
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public PaymentChooseAddressModel get() {
    // The provider is read here on every call, not in the constructor.
    return new PaymentChooseAddressModel(mHelperProvider.get());
  }

  public static Factory<PaymentChooseAddressModel> create(Provider<HttpHelper> mHelperProvider) {
    return new PaymentChooseAddressModel_Factory(mHelperProvider);
  }
}
