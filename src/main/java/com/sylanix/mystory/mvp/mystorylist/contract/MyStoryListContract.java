/*
 * Declares the three roles of the story-list screen. The Presenter starts list, delete, star and
 * share-count requests, and the Model returns each one as a Flowable of ApiResponse. The View
 * receives results through onDataLoadSucc with a request code, or through setRecommendView when
 * the list data is empty.
 */
package com.sylanix.mystory.mvp.mystorylist.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;

import io.reactivex.Flowable;

public interface MyStoryListContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * page and num are passed unchanged to the Model's getMyStoryList.
         */
        void doGetMyStoryList(int page, int num);

        void doDeleteMyStory(String report_sn);
        void addStar();

        void myStoryShareNum(String report_sn);
    }

    interface View extends CommonDataLoadView {
        @Override
        void onDataLoadSucc(int requestCode, Object data);

        void  setRecommendView();
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<MyStoryList>> getMyStoryList(int page, int num);

        Flowable<ApiResponse<String>> postDeleteMyStory(String report_sn);

        Flowable<ApiResponse<String>> getAddStar();

        Flowable<ApiResponse<Object>> myStoryShareNum(String ord_id);

    }
}
