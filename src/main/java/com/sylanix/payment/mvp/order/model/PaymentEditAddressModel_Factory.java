/*
 * Dagger factory that builds a new PaymentEditAddressModel on each get() call, taking the
 * HttpHelper from its provider at that moment rather than at construction.
 */
package com.sylanix.payment.mvp.order.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentEditAddressModel_Factory implements Factory<PaymentEditAddressModel> {
  private final Provider<HttpHelper> mHelperProvider;

  public PaymentEditAddressModel_Factory(Provider<HttpHelper> mHelperProvider) {
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public PaymentEditAddressModel get() {
    // The provider is read on every call, not stored as a helper.
    return new PaymentEditAddressModel(mHelperProvider.get());
  }

  public static Factory<PaymentEditAddressModel> create(Provider<HttpHelper> mHelperProvider) {
    return new PaymentEditAddressModel_Factory(mHelperProvider);
  }
}
