/*
 * Dagger factory that builds a GiftCardPresenter from a provider of GiftCardModel.
 */
package com.sylanix.usercenter.mvp.giftcard.presenter;

import com.sylanix.usercenter.mvp.giftcard.model.GiftCardModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardPresenter_Factory implements Factory<GiftCardPresenter> {
  private final Provider<GiftCardModel> modelProvider;

  public GiftCardPresenter_Factory(Provider<GiftCardModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public GiftCardPresenter get() {
    // The model provider is asked again on each get, so whether presenters share a model depends
    // on that provider, not on this factory.
    return new GiftCardPresenter(modelProvider.get());
  }

  public static Factory<GiftCardPresenter> create(Provider<GiftCardModel> modelProvider) {
    return new GiftCardPresenter_Factory(modelProvider);
  }
}
