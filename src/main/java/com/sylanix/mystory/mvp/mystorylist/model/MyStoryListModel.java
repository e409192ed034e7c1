/*
 * Builds each story-list request by creating MystoryApiService from the injected HttpHelper. It
 * then applies RxUtil's shared scheduler transformer before handing the Flowable to the presenter.
 * Only the list and delete calls add the member id from DataManager; the star and share-count
 * calls send no member id.
 */
package com.sylanix.mystory.mvp.mystorylist.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.mystory.mvp.MystoryApiService;
import com.sylanix.mystory.mvp.mystorylist.contract.MyStoryListContract;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MyStoryListModel implements MyStoryListContract.Model {
    private final HttpHelper mHttpHelper;

    @Inject
    public MyStoryListModel(HttpHelper mHttpHelper) {
        this.mHttpHelper = mHttpHelper;
    }

    @Override
    public Flowable<ApiResponse<MyStoryList>> getMyStoryList(int page, int num) {
        // The member id is read from DataManager when this method runs, so each request carries
        // whatever id is current at that moment.
        return mHttpHelper.create(MystoryApiService.class)
                .getMyStoryList(DataManager.getMemberid(), page, num)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<String>> postDeleteMyStory(String report_sn) {
        return mHttpHelper.create(MystoryApiService.class)
                .postDeleteMyStory(DataManager.getMemberid(), report_sn)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<String>> getAddStar() {
        return mHttpHelper.create(MystoryApiService.class)
                .getAddStar()
                .compose(RxUtil.rxSchedulerHelper());

    }

    @Override
    public Flowable<ApiResponse<Object>> myStoryShareNum(String report_sn) {
        // report_sn goes to the service unchanged, without a member id.
        return mHttpHelper.create(MystoryApiService.class)
                .myStoryShareNum(report_sn)
                .compose(RxUtil.rxSchedulerHelper());

    }


}
