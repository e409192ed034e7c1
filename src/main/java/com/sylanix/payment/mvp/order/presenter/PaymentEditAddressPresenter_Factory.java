/*
 * Dagger factory that builds a new PaymentEditAddressPresenter on each get() call, taking the
 * PaymentEditAddressModel from its provider at that moment rather than at construction.
 */
package com.sylanix.payment.mvp.order.presenter;

import com.sylanix.payment.mvp.order.model.PaymentEditAddressModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentEditAddressPresenter_Factory implements Factory<PaymentEditAddressPresenter> {
  private final Provider<PaymentEditAddressModel> modelProvider;

  public PaymentEditAddressPresenter_Factory(Provider<PaymentEditAddressModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentEditAddressPresenter get() {
    // The model is read from the provider on every call, so each presenter gets whatever instance
    // the provider yields then.
    return new PaymentEditAddressPresenter(modelProvider.get());
  }

  public static Factory<PaymentEditAddressPresenter> create(
      Provider<PaymentEditAddressModel> modelProvider) {
    return new PaymentEditAddressPresenter_Factory(modelProvider);
  }
}
