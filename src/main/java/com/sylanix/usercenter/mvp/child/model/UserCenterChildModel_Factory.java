/*
 * Supplies UserCenterChildModel instances for dependency injection, taking an HttpHelper from its
 * provider each time one is built.
 */
package com.sylanix.usercenter.mvp.child.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterChildModel_Factory implements Factory<UserCenterChildModel> {
    private final Provider<HttpHelper> httpHelperProvider;

    public UserCenterChildModel_Factory(Provider<HttpHelper> httpHelperProvider) {
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public UserCenterChildModel get() {
        // Each call builds a new model. Whether the HttpHelper is shared between models depends on
        // the provider.
        return new UserCenterChildModel(httpHelperProvider.get());
    }

    public static Factory<UserCenterChildModel> create(Provider<HttpHelper> httpHelperProvider) {
        return new UserCenterChildModel_Factory(httpHelperProvider);
    }
}
