/*
 * Fills in the activity's presenter: injectMembers takes a presenter from the provider and hands
 * it to MvpActivity_MembersInjector.injectMPresenter, which sets the mPresenter that the activity
 * uses to request the report. create wraps the provider for whoever performs the injection.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.view;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.report_book_infor.read.presenter.UserCenterReportBookInforReadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterReportBookInforReadActivity_MembersInjector implements MembersInjector<UserCenterReportBookInforReadActivity> {
    private final Provider<UserCenterReportBookInforReadPresenter> mPresenterProvider;

    public UserCenterReportBookInforReadActivity_MembersInjector(Provider<UserCenterReportBookInforReadPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(UserCenterReportBookInforReadActivity instance) {
        // Each injection pulls a new value from the provider, so the presenter is shared only as
        // far as the provider shares it.
        MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    public static MembersInjector<UserCenterReportBookInforReadActivity> create
            (Provider<UserCenterReportBookInforReadPresenter> mPresenterProvider) {
        return new UserCenterReportBookInforReadActivity_MembersInjector(mPresenterProvider);
    }
}
