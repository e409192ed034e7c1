/*
 * Runs the story-list requests for the view. Each method subscribes to a MyStoryListModel Flowable
 * with a SimpleRequestSubscriber bound to mView, and registers the subscription through
 * RxPresenter's addSubscribe. Results come back through one callback pair, onDataLoadSucc and
 * onDataLoadFailed, tagged with REQ_INFO, REQ_DELETE or REQ_CLICK_SHARE so the view can tell them
 * apart. Every override calls the superclass handler before notifying the view.
 */
package com.sylanix.mystory.mvp.mystorylist.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.mystory.mvp.mystorylist.contract.MyStoryListContract;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;
import com.sylanix.mystory.mvp.mystorylist.model.MyStoryListModel;

import javax.inject.Inject;

public class MyStoryListPresenter extends RxPresenter<MyStoryListContract.View> implements MyStoryListContract.Presenter {
    /**
     * Request codes passed with each view callback; they must stay distinct because all results
     * share onDataLoadSucc and onDataLoadFailed.
     */
    public static final int REQ_INFO = 10101;
    public static final int REQ_DELETE = 10102;
    public static final int REQ_CLICK_SHARE = 10103;


    MyStoryListModel mMyStoryListModel;

    @Inject
    public MyStoryListPresenter(MyStoryListModel model) {
        this.mMyStoryListModel = model;
    }

    @Override
    public void doGetMyStoryList(int page, int num) {
        addSubscribe(mMyStoryListModel.getMyStoryList(page, num)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<MyStoryList>>
                        (mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<MyStoryList> response) {
                        super.onResponse(response);

                        // Three outcomes: success with data sends the MyStoryList under REQ_INFO,
                        // success with null data switches the view to setRecommendView, and a
                        // non-success response reaches the view only through the superclass
                        // handling.
                        if (response.isSuccess()) {
                            if (response.data != null){
                                MyStoryListPresenter.this.mView.onDataLoadSucc(REQ_INFO, response.data);
                            }else {
                                MyStoryListPresenter.this.mView.setRecommendView();
                            }

                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        MyStoryListPresenter.this.mView.onDataLoadFailed(REQ_INFO, e);
                    }
                }));
    }

    @Override
    public void doDeleteMyStory(String report_sn) {
        addSubscribe(mMyStoryListModel.postDeleteMyStory(report_sn)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<String>>
                        (mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        super.onResponse(response);

                        // A non-success delete response triggers no view callback here; only a
                        // success reports REQ_DELETE with the returned string.
                        if (response.isSuccess()) {
                            MyStoryListPresenter.this.mView.onDataLoadSucc(REQ_DELETE, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        MyStoryListPresenter.this.mView.onDataLoadFailed(REQ_DELETE, e);
                    }
                }));
    }

    @Override
    public void addStar() {
        addSubscribe(mMyStoryListModel.getAddStar()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<String>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        super.onResponse(response);
                        // No isSuccess check comes before this call, and the returned string is
                        // reported under REQ_CLICK_SHARE, so the view handles it in that branch.
                        MyStoryListPresenter.this.mView.onDataLoadSucc(REQ_CLICK_SHARE, response.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        MyStoryListPresenter.this.mView.onDataLoadFailed(REQ_CLICK_SHARE, e);
                    }
                }));
    }

    @Override
    public void myStoryShareNum(String report_sn) {
        // The share-count report uses the subscriber built with the view alone, so this class
        // forwards no result or failure to the view.
        addSubscribe(mMyStoryListModel.myStoryShareNum(report_sn)
                .subscribeWith(new SimpleRequestSubscriber<>(mView)));
    }


}
