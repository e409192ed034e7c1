/*
 * Dagger factory that builds a new PaymentChooseAddressPresenter on each get() call, taking the
 * PaymentChooseAddressModel from its provider at that moment rather than at construction.
 */
package com.sylanix.payment.mvp.order.presenter;

import com.sylanix.payment.mvp.order.model.PaymentChooseAddressModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentChooseAddressPresenter_Factory implements Factory<PaymentChooseAddressPresenter> {
  private final Provider<PaymentChooseAddressModel> modelProvider;

  public PaymentChooseAddressPresenter_Factory(Provider<PaymentChooseAddressModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentChooseAddressPresenter get() {
    // The model is read from the provider on every call, so each presenter gets whatever instance
    // the provider yields then.
    return new PaymentChooseAddressPresenter(modelProvider.get());
  }

  public static Factory<PaymentChooseAddressPresenter> create(
      Provider<PaymentChooseAddressModel> modelProvider) {
    return new PaymentChooseAddressPresenter_Factory(modelProvider);
  }
}
