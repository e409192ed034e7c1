/*
 * Dagger factory that builds a new WordCardPresenter on every get(), using whatever model the
 * provider gives at that moment.
 */
package com.sylanix.library.mvp.wordcard.presenter;

import com.sylanix.library.mvp.wordcard.model.WordCardModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordCardPresenter_Factory implements Factory<WordCardPresenter> {

    private final Provider<WordCardModel> modelProvider;

    public WordCardPresenter_Factory(Provider<WordCardModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public WordCardPresenter get() {
        return new WordCardPresenter(modelProvider.get());
    }

    /**
     * Wraps the given provider; same as calling the constructor.
     */
    public static Factory<WordCardPresenter> create(Provider<WordCardModel> wordCardModel) {
        return new WordCardPresenter_Factory(wordCardModel);
    }
}
