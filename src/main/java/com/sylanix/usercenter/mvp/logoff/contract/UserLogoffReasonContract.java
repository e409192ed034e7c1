/*
 * Declares the three roles of the logoff-reason screen. The model fetches reasons as a map of
 * string keys to reason lists, and the presenter triggers that load. The view receives the result
 * through the CommonDataLoadView callbacks and adds no methods of its own.
 */
package com.sylanix.usercenter.mvp.logoff.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.mvp.logoff.ReasonData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface UserLogoffReasonContract {

    interface Model extends IBaseModle {
        Flowable<ApiResponse<Map<String, List<ReasonData>>>> getLogoffReasons();
    }

    interface Presenter extends BasePresenter<View> {
        void getLogoffReasons();
    }

    interface View extends CommonDataLoadView {

    }
}
