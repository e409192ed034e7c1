/*
 * Sets a fragment's presenter from a provider: create wraps the provider, and injectMembers asks
 * it for a presenter on each call and passes that presenter to injectMPresenter. injectMPresenter
 * writes it straight into the fragment's mPresenter field, so a caller that already holds a
 * presenter can also use it directly.
 */
package com.sylanix.businesslib.base;

import com.sylanix.lib_common.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<MvpFragment<T>> {
    private final Provider<T> mPresenterProvider;

    public MvpFragment_MembersInjector(Provider<T> p_Provider) {
        this.mPresenterProvider = p_Provider;
    }

    public static <T extends BasePresenter> MembersInjector<MvpFragment<T>> create(Provider<T> p_Provider) {
        return new MvpFragment_MembersInjector<>(p_Provider);
    }

    @Override
    public void injectMembers(MvpFragment<T> instance) {
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(MvpFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
