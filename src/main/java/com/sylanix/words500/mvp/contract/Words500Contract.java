/*
 * Declares the three roles of the 500-word feature: a view that only inherits load callbacks, a
 * presenter with five methods that start requests, and a model whose matching methods return
 * Flowable streams of ApiResponse. Each presenter method has one model counterpart taking the same
 * arguments, and the presenter reports results to the view through the inherited callbacks.
 */
package com.sylanix.words500.mvp.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.data.SearchWordData;
import com.sylanix.words500.mvp.data.SubjectInfoBean;

import io.reactivex.Flowable;

public
interface Words500Contract {

    public interface View extends CommonDataLoadView {
    }

    public interface Presenter extends BasePresenter<Words500Contract.View> {

        void getWordsHome();

        void getSearchWord(String cid, String name);

        void doGetSubjectInfo(String pass_type);

        void doSubmit(String pass_type, String answer);

        void doReward(String pass_type);
    }

    public interface Model extends IBaseModle {

        Flowable<ApiResponse<HomeBean>> getWordsHome();

        Flowable<ApiResponse<SearchWordData>> getSearchWords(String cid, String name);

        Flowable<ApiResponse<SubjectInfoBean>> getSubjectInfo(String pass_type);

        /**
         * Submitting answers returns a HomeBean, the same payload type as the home request.
         */
        Flowable<ApiResponse<HomeBean>> submit(String pass_type, String answer);

        Flowable<ApiResponse> reward(String pass_type);

    }
}
