/*
 * Declares the view, presenter and model roles for the settings screen, whose only operation is
 * clearing the cache, which the model exposes as a Flowable of Boolean.
 */
package com.sylanix.usercenter.mvp.setting.contract;

import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

public interface UserCenterSettingContract {

    interface View extends CommonDataLoadView {

    }

    interface Presenter extends BasePresenter<View> {
        void clearCache();
    }

    interface Model extends IBaseModle {
        Flowable<Boolean> clearCache();
    }
}
