/*
 * Dagger factory that builds a new PaymentMainModelV2 on each get() call, taking the HttpHelper
 * from its provider at that moment.
 */
package com.sylanix.payment.mvp.order.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMainModelV2_Factory implements Factory<PaymentMainModelV2> {
  private final Provider<HttpHelper> mHelperProvider;

  public PaymentMainModelV2_Factory(Provider<HttpHelper> mHelperProvider) {
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public PaymentMainModelV2 get() {
    // The provider is read on every call rather than once at construction.
    return new PaymentMainModelV2(mHelperProvider.get());
  }

  public static Factory<PaymentMainModelV2> create(Provider<HttpHelper> mHelperProvider) {
    return new PaymentMainModelV2_Factory(mHelperProvider);
  }
}
