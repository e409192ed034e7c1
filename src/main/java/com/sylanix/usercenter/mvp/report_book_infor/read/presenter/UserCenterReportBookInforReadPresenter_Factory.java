/*
 * Supplies UserCenterReportBookInforReadPresenter instances from a model provider: create wraps
 * the provider, and each get call pulls a model from it and constructs a new presenter around that
 * model.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.presenter;

import com.sylanix.usercenter.mvp.report_book_infor.read.model.UserCenterReportBookInforReadModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterReportBookInforReadPresenter_Factory implements Factory<UserCenterReportBookInforReadPresenter> {
    private final Provider<UserCenterReportBookInforReadModel> modelProvider;

    public UserCenterReportBookInforReadPresenter_Factory(Provider<UserCenterReportBookInforReadModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public UserCenterReportBookInforReadPresenter get() {
        // Nothing is cached here, so two get calls give two presenters, each holding whatever
        // model the provider returned.
        return new UserCenterReportBookInforReadPresenter(modelProvider.get());
    }

    public static Factory<UserCenterReportBookInforReadPresenter> create
            (Provider<UserCenterReportBookInforReadModel> modelProvider) {
        return new UserCenterReportBookInforReadPresenter_Factory(modelProvider);
    }
}
