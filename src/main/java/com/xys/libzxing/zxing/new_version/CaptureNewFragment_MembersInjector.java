/*
 * Gives a CaptureNewFragment its QrcodePresenter: create wraps a presenter provider, and
 * injectMembers takes a presenter from it and stores it through
 * MvpFragment_MembersInjector.injectMPresenter.
 */
package com.xys.libzxing.zxing.new_version;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.xys.libzxing.zxing.mvp.presenter.QrcodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureNewFragment_MembersInjector implements MembersInjector<CaptureNewFragment> {
    private final Provider<QrcodePresenter> mPresenterProvider;

    public CaptureNewFragment_MembersInjector(Provider<QrcodePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CaptureNewFragment> create(Provider<QrcodePresenter> mPresenterProvider) {
        return new CaptureNewFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CaptureNewFragment instance) {
        // Calls get() on every injection; whether the same presenter comes back depends on how the
        // provider is bound.
        MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
