/*
 * Supplies the story info network calls to the presenter, using the HttpHelper that is injected
 * through the constructor. Each method builds the MystoryApiService from HttpHelper and calls the
 * matching endpoint. It then composes RxUtil.rxSchedulerHelper onto the Flowable, so the caller
 * only needs to subscribe.
 */
package com.sylanix.mystory.mvp.mystoryinfo.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.mystory.mvp.MystoryApiService;
import com.sylanix.mystory.mvp.mystoryinfo.contract.MyStoryInfoContract;
import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;
import com.sylanix.mystory.mvp.mystoryinfo.data.StudyResultDetail;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MyStoryInfoModel implements MyStoryInfoContract.Model {

    private final HttpHelper mHttpHelper;

    @Inject
    public MyStoryInfoModel(HttpHelper httpHelper) {
        mHttpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<MyStoryInfoData>> getMyStoryInfo(String reportSn) {
        return mHttpHelper.create(MystoryApiService.class)
                .getMyStoryInfo(reportSn)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Passes both ints to the service's getMyStoryInfoV5 in the same order they arrive, so the
     * presenter's second argument reaches the service as its second argument.
     */
    @Override
    public Flowable<ApiResponse<StudyResultDetail>> getMyStoryInfoV5(int page, int pageSize) {
        return mHttpHelper.create(MystoryApiService.class)
                .getMyStoryInfoV5(page, pageSize)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
