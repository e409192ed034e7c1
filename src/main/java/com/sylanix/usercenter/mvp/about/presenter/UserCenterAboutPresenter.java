/*
 * Presenter for the about screen that adds no logic of its own. Its empty injectable constructor
 * lets Dagger build it with no dependencies.
 */
package com.sylanix.usercenter.mvp.about.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.usercenter.mvp.about.contract.UserCenterAboutContract;

import javax.inject.Inject;

public class UserCenterAboutPresenter extends RxPresenter<UserCenterAboutContract.View>
        implements UserCenterAboutContract.Presenter {

    @Inject
    public UserCenterAboutPresenter() {
    }
}
