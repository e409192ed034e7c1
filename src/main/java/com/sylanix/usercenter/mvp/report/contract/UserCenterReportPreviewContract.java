/*
 * Declares the MVP roles for the report preview: the Model returns a Flowable of ApiResponse
 * wrapping ReportPreviewInfo, the Presenter takes no arguments, and the View adds nothing to
 * CommonDataLoadView.
 */
package com.sylanix.usercenter.mvp.report.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.mvp.report.data.ReportPreviewInfo;

import io.reactivex.Flowable;

public interface UserCenterReportPreviewContract {
    interface Model extends IBaseModle {
        Flowable<ApiResponse<ReportPreviewInfo>> getReportPreviewInfo();
    }
    interface View extends CommonDataLoadView {

    }
    interface Presenter extends BasePresenter<View> {
        void getReportPreviewInfo();
    }
}
