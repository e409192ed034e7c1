package com.xys.libzxing.zxing.mvp.presenter;

import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.xys.libzxing.zxing.mvp.model.QrcodeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrcodePresenter_Factory implements Factory<QrcodePresenter> {
  private final Provider<QrcodeModel> previewModelProvider;
  private final Provider<LoginModel> loginModelProvider;

  public QrcodePresenter_Factory(Provider<QrcodeModel> previewModelProvider, Provider<LoginModel> loginModelProvider) {
    this.previewModelProvider = previewModelProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public QrcodePresenter get() {
    return new QrcodePresenter(previewModelProvider.get(),loginModelProvider.get());
  }

  public static Factory<QrcodePresenter> create(Provider<QrcodeModel> previewModelProvider, Provider<LoginModel> loginModelProvider) {
    return new QrcodePresenter_Factory(previewModelProvider,loginModelProvider);
  }
}
