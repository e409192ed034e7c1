/*
 * Dagger members injector for CaptureFragment: it keeps a QrcodePresenter provider and, on each
 * injectMembers call, takes a presenter from it and passes it to the shared MvpFragment injector,
 * which sets the fragment's presenter field.
 */
package com.xys.libzxing.zxing.mvp.fragment;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.xys.libzxing.zxing.mvp.presenter.QrcodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureFragment_MembersInjector implements MembersInjector<CaptureFragment> {
  private final Provider<QrcodePresenter> mPresenterProvider;

  public CaptureFragment_MembersInjector(Provider<QrcodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CaptureFragment> create(Provider<QrcodePresenter> mPresenterProvider) {
    return new CaptureFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CaptureFragment instance) {
    // The provider is asked again on every injection, so its scope decides whether fragments share
    // one presenter.
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
