/*
 * Declares the presenter, view and model roles of the about screen. None of them adds a method
 * beyond its base interface.
 */
package com.sylanix.usercenter.mvp.about.contract;

import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;

public interface UserCenterAboutContract {

    interface Presenter extends BasePresenter<UserCenterAboutContract.View> {
    }

    interface View extends BaseView {
    }

    interface Model extends IBaseModle {
    }

}
