/*
 * Builds PaymentMainPresenterV2 instances for Dagger from a provider of PaymentMainModelV2.
 */
package com.sylanix.payment.mvp.order.presenter;

import com.sylanix.payment.mvp.order.model.PaymentMainModelV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMainPresenterV2_Factory implements Factory<PaymentMainPresenterV2> {
  private final Provider<PaymentMainModelV2> modelV2Provider;

  public PaymentMainPresenterV2_Factory(Provider<PaymentMainModelV2> modelV2Provider) {
    this.modelV2Provider = modelV2Provider;
  }

  /**
   * Each call pulls a model from the provider and constructs a new presenter, so no instance is
   * shared.
   */
  @Override
  public PaymentMainPresenterV2 get() {
    return new PaymentMainPresenterV2(modelV2Provider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<PaymentMainPresenterV2> create(
      Provider<PaymentMainModelV2> modelV2Provider) {
    return new PaymentMainPresenterV2_Factory(modelV2Provider);
  }
}
