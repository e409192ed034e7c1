/*
 * Dagger factory that builds a new WordCardModel on every get(), asking the provider for the
 * HttpHelper at that moment.
 */
package com.sylanix.library.mvp.wordcard.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordCardModel_Factory implements Factory<WordCardModel> {
    private final Provider<HttpHelper> helperProvider;

    public WordCardModel_Factory(Provider<HttpHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }


    @Override
    public WordCardModel get() {
        return new WordCardModel(helperProvider.get());
    }

    /**
     * Wraps the given provider; same as calling the constructor.
     */
    public static Factory<WordCardModel> create(Provider<HttpHelper> helper) {
        return new WordCardModel_Factory(helper);
    }
}
