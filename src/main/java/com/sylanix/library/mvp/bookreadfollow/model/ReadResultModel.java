/*
 * Supplies the read-result screen's remote data as Flowables. Each one is created from
 * LibraryApiService through the injected HttpHelper and composed with RxUtil.rxSchedulerHelper().
 * The methods share nothing but that helper, so they can be called in any order, and each call
 * builds its own Flowable.
 */
package com.sylanix.library.mvp.bookreadfollow.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.library.mvp.LibraryApiService;
import com.sylanix.library.mvp.bookreadfollow.contract.ReadResultContract;
import com.sylanix.library.mvp.bookreadfollow.data.ResultInfo;
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class ReadResultModel implements ReadResultContract.Model {

    private final HttpHelper httpHelper;

    @Inject
    public ReadResultModel(HttpHelper httpHelper){
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<ResultInfo>> getReadResult(String bookId, int planId) {
        return httpHelper.create(LibraryApiService.class)
                .getReadResult(bookId,planId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<WorksListRes>> getReadResultNew(String bookId, int uid, int page, int pageSize) {
        return httpHelper.create(LibraryApiService.class)
                .getReadResultNew(bookId,uid,page,pageSize)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<String>> getAddStar(int planId) {
        return httpHelper.create(LibraryApiService.class)
                .getAddStar()
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> myStoryShareNum(String bookId) {
        return httpHelper.create(LibraryApiService.class)
                .myStoryShareNum(bookId)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
