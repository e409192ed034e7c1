/*
 * Implements the PK report Model. It creates the UserCenterApiService through an injected
 * HttpHelper and returns its getPkReport stream composed with RxUtil.rxSchedulerHelper().
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.report_book_infor.pk.contract.UserCenterReportBookInforPKContract;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterReportBookInforPkResponseBean;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterReportBookInforPKModel implements UserCenterReportBookInforPKContract.Model {

    HttpHelper httpHelper;

    /**
     * Dagger builds this model through this constructor, supplying the HttpHelper.
     */
    @Inject
    public UserCenterReportBookInforPKModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<UserCenterReportBookInforPkResponseBean>> getPKReport(String book_id, String course_id) {
        // A service is requested from httpHelper on every call. The explicit type argument on
        // rxSchedulerHelper matches the transformer to the ApiResponse element type.
        return httpHelper.create(UserCenterApiService.class).getPkReport(book_id, course_id).compose(RxUtil.<ApiResponse<UserCenterReportBookInforPkResponseBean>>rxSchedulerHelper());
    }
}
