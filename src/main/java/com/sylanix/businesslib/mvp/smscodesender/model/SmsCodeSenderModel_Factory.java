/*
 * Dagger factory that builds a new SmsCodeSenderModel on each get() call. It takes the HttpHelper
 * from the supplied provider at that moment, not at construction, so the provider decides whether
 * the helper is shared.
 */
package com.sylanix.businesslib.mvp.smscodesender.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsCodeSenderModel_Factory implements Factory<SmsCodeSenderModel> {
    private final Provider<HttpHelper> httpHelperProvider;

    public SmsCodeSenderModel_Factory(Provider<HttpHelper> httpHelperProvider) {
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public SmsCodeSenderModel get() {
        return new SmsCodeSenderModel(this.httpHelperProvider.get());
    }

    public static Factory<SmsCodeSenderModel> create(Provider<HttpHelper> httpHelperProvider) {
        return new SmsCodeSenderModel_Factory(httpHelperProvider);
    }
}
