/*
 * Dagger factory that builds a GiftCardModel from a provider of HttpHelper.
 */
package com.sylanix.usercenter.mvp.giftcard.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardModel_Factory implements Factory<GiftCardModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public GiftCardModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public GiftCardModel get() {
    // The provider is asked again on each get, so every new model gets whatever HttpHelper the
    // provider returns at that moment, and this factory keeps no instance.
    return new GiftCardModel(httpHelperProvider.get());
  }

  public static Factory<GiftCardModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new GiftCardModel_Factory(httpHelperProvider);
  }
}
