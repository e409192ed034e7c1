/*
 * Implements the feature's data calls by turning each method into a request on Words500ApiService.
 * Every method asks the injected HttpHelper for the service and forwards its arguments unchanged.
 * It then applies RxUtil.rxSchedulerHelper() to the resulting Flowable, so callers receive only
 * the composed stream. No state is kept between calls apart from the helper itself.
 */
package com.sylanix.words500.mvp.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.words500.Words500ApiService;
import com.sylanix.words500.mvp.contract.Words500Contract;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.data.SearchWordData;
import com.sylanix.words500.mvp.data.SubjectInfoBean;

import io.reactivex.Flowable;

import javax.inject.Inject;

public
class Words500Model implements Words500Contract.Model {
    /**
     * Sole dependency, supplied once through the injected constructor and shared by all five
     * calls.
     */
    private final HttpHelper httpHelper;

    @Inject
    public Words500Model ( HttpHelper httpHelper ) {this.httpHelper = httpHelper;}


    @Override
    public
    Flowable<ApiResponse<SubjectInfoBean>> getSubjectInfo ( String pass_type ) {
        // Composing the shared transformer here means each stream leaves this class already
        // prepared by RxUtil, so the presenter subscribes to it directly.
        return httpHelper.create( Words500ApiService.class )
                .getSubjectInfo( pass_type )
                .compose( RxUtil.rxSchedulerHelper() );
    }

    @Override
    public
    Flowable<ApiResponse<HomeBean>> getWordsHome () {
        return httpHelper.create( Words500ApiService.class )
                .getWordsHome()
                .compose( RxUtil.rxSchedulerHelper() );
    }

    @Override
    public
    Flowable<ApiResponse<SearchWordData>> getSearchWords ( String cid, String name ) {
        return httpHelper.create( Words500ApiService.class )
                .getSearchWord( cid, name )
                .compose( RxUtil.rxSchedulerHelper() );
    }

    @Override
    public
    Flowable<ApiResponse<HomeBean>> submit ( String pass_type, String answers ) {
        // answers is forwarded as a single string; any joining of several answers is left to the
        // caller.
        return httpHelper.create( Words500ApiService.class )
                .submit( pass_type, answers )
                .compose( RxUtil.rxSchedulerHelper() );
    }

    @Override
    public
    Flowable<ApiResponse> reward ( String pass_type ) {
        return httpHelper.create( Words500ApiService.class )
                .reward( pass_type )
                .compose( RxUtil.rxSchedulerHelper() );
    }

}
