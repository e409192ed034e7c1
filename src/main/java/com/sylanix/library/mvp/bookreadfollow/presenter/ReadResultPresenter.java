/*
 * Drives the read-result screen: each public method subscribes to one ReadResultModel Flowable and
 * registers the subscription with RxPresenter through addSubscribe. Outcomes reach the view
 * through onDataLoadSucc and onDataLoadFailed, tagged with a request code: 1 for result data and 2
 * for the star request. The base SimpleRequestSubscriber handles each response or failure before
 * the view is told. myStoryShareNum reports nothing to the view beyond what the default subscriber
 * does.
 */
package com.sylanix.library.mvp.bookreadfollow.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.library.mvp.bookreadfollow.contract.ReadResultContract;
import com.sylanix.library.mvp.bookreadfollow.data.ResultInfo;
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes;
import com.sylanix.library.mvp.bookreadfollow.model.ReadResultModel;

import javax.inject.Inject;

public class ReadResultPresenter extends RxPresenter<ReadResultContract.View> implements ReadResultContract.Presenter {

    ReadResultModel model;

    @Inject
    public ReadResultPresenter(ReadResultModel model) {
        this.model = model;
    }

    @Override
    public void loadResultInfo(String bookId, int planId) {
        // super.onResponse runs before the view callback, so whatever the base subscriber does
        // with the response happens before onDataLoadSucc sees response.data. The same order holds
        // for onFailed.
        addSubscribe(model.getReadResult(bookId,planId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ResultInfo>>(mView,true){
                    @Override
                    public void onResponse(ApiResponse<ResultInfo> response) {
                        super.onResponse(response);
                        mView.onDataLoadSucc(1,response.data);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        super.onFailed(ex);
                        mView.onDataLoadFailed(1,ex);
                    }
                }));
    }

    @Override
    public void loadResultInfoNew(String bookId, int uid, int page, int pageSize) {
        // Reports under code 1, the same code loadResultInfo uses, so a view running both must
        // tell them apart by the type of the data object.
        addSubscribe(model.getReadResultNew(bookId,uid,page,pageSize)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<WorksListRes>>(mView,true){
                    @Override
                    public void onResponse(ApiResponse<WorksListRes> response) {
                        super.onResponse(response);
                        mView.onDataLoadSucc(1,response.data);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        super.onFailed(ex);
                        mView.onDataLoadFailed(1,ex);
                    }
                }));
    }

    @Override
    public void addStar(int planId) {
        // Code 2 lets the view separate the star outcome from the code-1 result loads;
        // response.data is the reply's String payload.
        addSubscribe(model.getAddStar(planId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<String>>(mView,true){
                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        super.onResponse(response);
                        mView.onDataLoadSucc(2,response.data);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        super.onFailed(ex);
                        mView.onDataLoadFailed(2,ex);
                    }
                }));
    }

    @Override
    public void myStoryShareNum(String bookId) {
        // Uses the one-argument SimpleRequestSubscriber with no overrides, so the view gets no
        // onDataLoadSucc or onDataLoadFailed call for this request.
        addSubscribe(model.myStoryShareNum(bookId)
                .subscribeWith(new SimpleRequestSubscriber<>(mView)));
    }
}
