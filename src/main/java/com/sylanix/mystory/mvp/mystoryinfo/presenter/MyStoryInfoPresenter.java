/*
 * Runs the two story info requests and routes their outcomes to the attached view. Each method
 * subscribes a SimpleRequestSubscriber to the model's Flowable and registers the subscription with
 * addSubscribe from RxPresenter. Both success paths call the same onDataLoadSucc(Object), so the
 * view must tell MyStoryInfoData and StudyResultDetail apart by type.
 */
package com.sylanix.mystory.mvp.mystoryinfo.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.mystory.mvp.mystoryinfo.contract.MyStoryInfoContract;
import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;
import com.sylanix.mystory.mvp.mystoryinfo.data.StudyResultDetail;
import com.sylanix.mystory.mvp.mystoryinfo.model.MyStoryInfoModel;

import javax.inject.Inject;

public class MyStoryInfoPresenter extends RxPresenter<MyStoryInfoContract.View>
        implements MyStoryInfoContract.Presenter {

    MyStoryInfoModel mMyStoryInfoModel;

    @Inject
    public MyStoryInfoPresenter(MyStoryInfoModel myStoryInfoModel) {
        mMyStoryInfoModel = myStoryInfoModel;
    }

    @Override
    public void doGetMyStoryInfo(String reportSn) {
        // Builds the subscriber with the current mView, so a view attached after this call is not
        // the one given to the base subscriber.
        addSubscribe(mMyStoryInfoModel.getMyStoryInfo(reportSn)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<MyStoryInfoData>>(mView,
                        new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<MyStoryInfoData> response) {
                        // The base handling runs first, before the view hears of the response.
                        super.onResponse(response);
                        // A response that is not successful, or that has null data, triggers
                        // neither view callback on this path.
                        if (response.isSuccess() && response.data != null) {
                            MyStoryInfoPresenter.this.mView.onDataLoadSucc(response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // After the base failure handling, the view receives the ApiException
                        // itself as its Object argument.
                        MyStoryInfoPresenter.this.mView.onDataLoadFailed(e);
                    }
                }));

    }

    @Override
    public void doGetMyStoryInfoV5(int page, int speak_type) {
        // Follows the same success and failure routing as doGetMyStoryInfo, but the view receives
        // a StudyResultDetail.
        addSubscribe(mMyStoryInfoModel.getMyStoryInfoV5(page, speak_type)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<StudyResultDetail>>(mView,
                        new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<StudyResultDetail> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null) {
                            MyStoryInfoPresenter.this.mView.onDataLoadSucc(response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        MyStoryInfoPresenter.this.mView.onDataLoadFailed(e);
                    }
                }));

    }
}
