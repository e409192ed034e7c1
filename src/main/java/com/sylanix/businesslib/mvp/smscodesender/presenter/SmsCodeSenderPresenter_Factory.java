/*
 * Dagger factory that creates a new SmsCodeSenderPresenter on each get() call and resolves the
 * SmsCodeSenderModel from its provider each time. The static create method only wraps a provider
 * so a component can hold this as a Factory.
 */
package com.sylanix.businesslib.mvp.smscodesender.presenter;

import com.sylanix.businesslib.mvp.smscodesender.model.SmsCodeSenderModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsCodeSenderPresenter_Factory implements Factory<SmsCodeSenderPresenter> {
    private final Provider<SmsCodeSenderModel> smsCodeSenderModelProvider;

    public SmsCodeSenderPresenter_Factory(Provider<SmsCodeSenderModel> smsCodeSenderModelProvider) {
        this.smsCodeSenderModelProvider = smsCodeSenderModelProvider;
    }

    @Override
    public SmsCodeSenderPresenter get() {
        return new SmsCodeSenderPresenter(this.smsCodeSenderModelProvider.get());
    }

    public static Factory<SmsCodeSenderPresenter> create(Provider<SmsCodeSenderModel> smsCodeSenderModelProvider) {
        return new SmsCodeSenderPresenter_Factory(smsCodeSenderModelProvider);
    }
}
