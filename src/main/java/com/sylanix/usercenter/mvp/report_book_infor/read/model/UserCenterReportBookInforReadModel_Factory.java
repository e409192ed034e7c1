/*
 * Supplies UserCenterReportBookInforReadModel instances from an HttpHelper provider: the static
 * create wraps the provider, and each get call asks it for a helper and builds a new model around
 * that helper.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportBookInforReadModel_Factory implements Factory<UserCenterReportBookInforReadModel> {
    private final Provider<HttpHelper> httpHelperProvider;

    public UserCenterReportBookInforReadModel_Factory(Provider<HttpHelper> httpHelperProvider) {
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public UserCenterReportBookInforReadModel get() {
        // Each call yields a new model; whether the helper is shared between models depends only
        // on the provider.
        return new UserCenterReportBookInforReadModel(httpHelperProvider.get());
    }

    public static Factory<UserCenterReportBookInforReadModel> create(Provider<HttpHelper> httpHelperProvider) {
        return new UserCenterReportBookInforReadModel_Factory(httpHelperProvider);
    }
}
