/*
 * Implements the feedback model by turning each request into a call on the user-center API
 * service. Every method creates the service from the injected HttpHelper and calls the matching
 * endpoint with its argument unchanged. It then passes the resulting Flowable through
 * RxUtil.rxSchedulerHelper and returns it, so nothing is requested until a caller subscribes. The
 * helper is also exposed so the presenter can hand it to the image upload manager.
 */
package com.sylanix.usercenter.mvp.feedback;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoBean;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListBean;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackTypeBean;
import com.sylanix.usercenter.service.UserCenterApiService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FeedbackModle implements FeedbackContract.Model {
    /**
     * Lets the presenter give this same HttpHelper to QiNiuUploadManager, so uploads and API calls
     * go through one helper.
     */
    public HttpHelper getHttpHelper() {
        return httpHelper;
    }

    private final HttpHelper httpHelper;

    @Inject
    public FeedbackModle(HttpHelper helper) {
        httpHelper = helper;
    }

    @Override
    public Flowable<ApiResponse<ArrayList<FeedbackTypeBean>>> getFeedbackCat() {
        // A service instance is created on each call rather than kept in a field.
        return httpHelper.create(UserCenterApiService.class)
                .getFeedbackType()
                .compose(RxUtil.<ApiResponse<ArrayList<FeedbackTypeBean>>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<FeedbackListBean>> getMyFeedbackList(int superClassId) {
        return httpHelper.create(UserCenterApiService.class)
                .getMyFeedbackList(superClassId)
                .compose(RxUtil.<ApiResponse<FeedbackListBean>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<FeedbackInfoBean>> getMyFeedbackInfo(String id) {
        return httpHelper.create(UserCenterApiService.class)
                .getMyFeedbackInfo(id)
                .compose(RxUtil.<ApiResponse<FeedbackInfoBean>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse> postFeedback(Map<String, String> params) {
        return httpHelper.create(UserCenterApiService.class)
                .postFeedback(params)
                .compose(RxUtil.<ApiResponse>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse> reportScore(Map<String, String> params) {
        return httpHelper.create(UserCenterApiService.class)
                .reportScore(params)
                .compose(RxUtil.<ApiResponse>rxSchedulerHelper());
    }
}
