/*
 * Supplies UserCenterCouponPresenter instances for dependency injection, each built around a model
 * taken from the given provider.
 */
package com.sylanix.usercenter.mvp.coupon.presenter;

import com.sylanix.usercenter.mvp.coupon.model.UserCenterCouponModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterCouponPresenter_Factory implements Factory<UserCenterCouponPresenter> {
    private final Provider<UserCenterCouponModel> modelProvider;

    public UserCenterCouponPresenter_Factory(Provider<UserCenterCouponModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public UserCenterCouponPresenter get() {
        // A new presenter is built on every get; the provider decides whether the model is shared.
        return new UserCenterCouponPresenter(modelProvider.get());
    }

    public static Factory<UserCenterCouponPresenter> create(Provider<UserCenterCouponModel> modelProvider) {
        return new UserCenterCouponPresenter_Factory(modelProvider);
    }
}
