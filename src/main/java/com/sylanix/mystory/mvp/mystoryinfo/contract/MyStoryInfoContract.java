/*
 * Declares the model, view and presenter interfaces for the story info screen. The model returns
 * Flowables of ApiResponse wrappers, and each presenter method mirrors one model call. The view
 * gets either result type through the untyped onDataLoadSucc, or gets an error through
 * onDataLoadFailed.
 */
package com.sylanix.mystory.mvp.mystoryinfo.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;
import com.sylanix.mystory.mvp.mystoryinfo.data.StudyResultDetail;

import io.reactivex.Flowable;

public interface MyStoryInfoContract {
    interface Model extends IBaseModle {
        Flowable<ApiResponse<MyStoryInfoData>> getMyStoryInfo(String reportSn);
        Flowable<ApiResponse<StudyResultDetail>> getMyStoryInfoV5(int page, int speak_type);
    }

    interface View extends BaseView {

        void onDataLoadSucc(Object item);

        void onDataLoadFailed(Object error);
    }

    interface Presenter extends BasePresenter<View> {

        void doGetMyStoryInfo(String reportSn);
        void doGetMyStoryInfoV5(int page, int speak_type);
    }
}
