/*
 * Dagger factory that builds a new GamePresenter on each get(). Each time it takes a GameModel
 * from the injected provider, so every presenter gets whatever model the provider supplies at that
 * moment.
 */
package com.sylanix.game.mvp.presenter;

import com.sylanix.game.mvp.model.GameModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
  private final Provider<GameModel> mGameModelProvider;

  public GamePresenter_Factory(Provider<GameModel> mGameModelProvider) {
    this.mGameModelProvider = mGameModelProvider;
  }

  @Override
  public GamePresenter get() {
    return new GamePresenter(mGameModelProvider.get());
  }

  public static Factory<GamePresenter> create(Provider<GameModel> mGameModelProvider) {
    return new GamePresenter_Factory(mGameModelProvider);
  }
}
