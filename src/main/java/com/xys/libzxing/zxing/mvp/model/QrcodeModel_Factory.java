/*
 * Dagger factory for QrcodeModel: each get() asks the HttpHelper provider for an instance and
 * builds a new model with it, so no model is cached here.
 */
package com.xys.libzxing.zxing.mvp.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrcodeModel_Factory implements Factory<QrcodeModel> {
  private final Provider<HttpHelper> httpHelperProvider;

  public QrcodeModel_Factory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public QrcodeModel get() {
    return new QrcodeModel(httpHelperProvider.get());
  }

  public static Factory<QrcodeModel> create(Provider<HttpHelper> httpHelperProvider) {
    return new QrcodeModel_Factory(httpHelperProvider);
  }
}
