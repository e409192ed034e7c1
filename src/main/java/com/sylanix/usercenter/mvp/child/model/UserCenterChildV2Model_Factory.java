/*
 * Supplies UserCenterChildV2Model instances for dependency injection, taking an HttpHelper from
 * its provider each time one is built.
 */
package com.sylanix.usercenter.mvp.child.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterChildV2Model_Factory implements Factory<UserCenterChildV2Model> {
    private final Provider<HttpHelper> httpHelperProvider;

    public UserCenterChildV2Model_Factory(Provider<HttpHelper> httpHelperProvider) {
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public UserCenterChildV2Model get() {
        // Each call builds a new model. Whether the HttpHelper is shared depends on the provider.
        return new UserCenterChildV2Model(httpHelperProvider.get());
    }

    public static Factory<UserCenterChildV2Model> create(Provider<HttpHelper> httpHelperProvider) {
        return new UserCenterChildV2Model_Factory(httpHelperProvider);
    }
}
