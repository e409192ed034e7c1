/*
 * Supplies UserCenterCouponModel instances for dependency injection, each built around a
 * HttpHelper taken from the given provider.
 */
package com.sylanix.usercenter.mvp.coupon.model;

import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterCouponModel_Factory implements Factory<UserCenterCouponModel> {
    private final Provider<HttpHelper> httpHelperProvider;

    public UserCenterCouponModel_Factory(Provider<HttpHelper> httpHelperProvider) {
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override // javax.inject.Provider
    public UserCenterCouponModel get() {
        // The provider is asked on every get, so whether the HttpHelper is shared depends on how
        // that provider is scoped.
        return new UserCenterCouponModel(this.httpHelperProvider.get());
    }

    public static Factory<UserCenterCouponModel> create(Provider<HttpHelper> httpHelperProvider) {
        return new UserCenterCouponModel_Factory(httpHelperProvider);
    }
}
