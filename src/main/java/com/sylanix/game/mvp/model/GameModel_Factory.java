/*
 * Dagger factory for GameModel: create wraps an HttpHelper provider, and each get builds a new
 * GameModel from it.
 */
package com.sylanix.game.mvp.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameModel_Factory implements Factory<GameModel> {
  private final Provider<HttpHelper> helperProvider;

  public GameModel_Factory(Provider<HttpHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public GameModel get() {
    // Each call constructs a new GameModel and asks the provider for a helper again; this factory
    // applies no caching of its own.
    return new GameModel(helperProvider.get());
  }

  public static Factory<GameModel> create(Provider<HttpHelper> helperProvider) {
    return new GameModel_Factory(helperProvider);
  }
}
