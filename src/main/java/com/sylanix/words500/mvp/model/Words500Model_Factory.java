/*
 * Implements Dagger's Factory for Words500Model: get() asks the stored Provider for an HttpHelper
 * on every call and passes it to a new model, so each get() returns a fresh instance. create() is
 * a static shortcut for the constructor.
 */
package com.sylanix.words500.mvp.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public
final class Words500Model_Factory implements Factory<Words500Model> {
    private final Provider<HttpHelper> helperProvider;

    public
    Words500Model_Factory ( Provider<HttpHelper> helperProvider ) {
        this.helperProvider = helperProvider;
    }

    @Override
    public
    Words500Model get () {

        return new Words500Model( helperProvider.get() );
    }

    public static
    Factory<Words500Model> create ( Provider<HttpHelper> helperProvider ) {
        return new Words500Model_Factory( helperProvider );
    }
}
