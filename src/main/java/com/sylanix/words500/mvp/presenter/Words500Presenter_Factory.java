/*
 * Implements Dagger's Factory for Words500Presenter: get() takes a Words500Model from the stored
 * Provider and wraps it in a new presenter, so whether presenters share a model depends only on
 * that Provider. create() is a static shortcut for the constructor.
 */
package com.sylanix.words500.mvp.presenter;

import com.sylanix.words500.mvp.model.Words500Model;

import dagger.internal.Factory;

import javax.inject.Provider;

public
final class Words500Presenter_Factory implements Factory<Words500Presenter> {
    private final Provider<Words500Model> modelProvider;

    public
    Words500Presenter_Factory ( Provider<Words500Model> modelProvider ) {
        this.modelProvider = modelProvider;
    }

    @Override
    public
    Words500Presenter get () {

        return new Words500Presenter( modelProvider.get() );
    }

    public static
    Factory<Words500Presenter> create ( Provider<Words500Model> modelProvider ) {
        return new Words500Presenter_Factory( modelProvider );
    }
}
