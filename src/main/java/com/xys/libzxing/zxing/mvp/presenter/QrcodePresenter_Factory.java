/*
 * Dagger factory for QrcodePresenter: get() takes one QrcodeModel and one LoginModel from their
 * providers and passes them to the constructor in that order, building a new presenter on every
 * call.
 */
package com.xys.libzxing.zxing.mvp.presenter;

import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.xys.libzxing.zxing.mvp.model.QrcodeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrcodePresenter_Factory implements Factory<QrcodePresenter> {
  private final Provider<QrcodeModel> qrcodeModelProvider;
  private final Provider<LoginModel> loginModelProvider;

  public QrcodePresenter_Factory(Provider<QrcodeModel> qrcodeModelProvider, Provider<LoginModel> loginModelProvider) {
    this.qrcodeModelProvider = qrcodeModelProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public QrcodePresenter get() {
    // The arguments follow the constructor's order, QrcodeModel then LoginModel. The two types
    // differ, so a swapped order would not compile.
    return new QrcodePresenter(qrcodeModelProvider.get(),loginModelProvider.get());
  }

  public static Factory<QrcodePresenter> create(Provider<QrcodeModel> qrcodeModelProvider, Provider<LoginModel> loginModelProvider) {
    return new QrcodePresenter_Factory(qrcodeModelProvider,loginModelProvider);
  }
}
