/*
 * Runs the feature's five requests and reports each outcome to the attached view under an integer
 * request code. Each method subscribes to the matching Words500Model stream with a
 * SimpleRequestSubscriber and passes the result to addSubscribe, so RxPresenter holds it with the
 * others. A success response with data leads to onDataLoadSucc with that code, and a failure leads
 * to onDataLoadFailed with the same code and the ApiException. The subscriber is built with mView
 * at call time, and its callbacks call mView directly, so a view is expected to be attached when a
 * response arrives.
 */
package com.sylanix.words500.mvp.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.words500.mvp.contract.Words500Contract;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.data.SearchWordData;
import com.sylanix.words500.mvp.data.SubjectInfoBean;
import com.sylanix.words500.mvp.model.Words500Model;

import javax.inject.Inject;

public
class Words500Presenter extends RxPresenter<Words500Contract.View>
        implements Words500Contract.Presenter {
    /**
     * Injected through the constructor; each request method calls exactly one of its methods.
     */
    Words500Model mModel;
    /**
     * These codes are passed back to the view, so one onDataLoadSucc or onDataLoadFailed
     * implementation can tell which request answered; for example, a submit result arrives as code
     * 5 with a HomeBean, while the home request uses 1 with the same type.
     */
    public static final int REQUEST_CODE_HOME = 1;
    public static final int REQUEST_CODE_INFO = 2;
    public static final int REQUEST_CODE_SEARCH = 3;
    public static final int REQUEST_CODE_REWARD = 4;
    public static final int REQUEST_CODE_SUBMIT = 5;


    @Inject
    public Words500Presenter ( Words500Model model ) {this.mModel = model;}

    @Override
    public
    void doGetSubjectInfo ( String pass_type ) {
        // The first ActionConfig argument is true for the info, home and search requests and false
        // for submit and reward; the error action is a toast in all five.
        addSubscribe( mModel.getSubjectInfo( pass_type ).subscribeWith( new SimpleRequestSubscriber<ApiResponse<SubjectInfoBean>>( mView,
                new SimpleRequestSubscriber.ActionConfig( true, SimpleRequestSubscriber.ERROR_ACTION_TOAST ) ) {
            @Override
            public
            void onResponse ( ApiResponse<SubjectInfoBean> response ) {
                // super runs first so the base subscriber finishes its own response handling
                // before the view is told.
                super.onResponse( response );
                // A response that is not a success, or a success with null data, adds no view
                // callback here, neither success nor failure.
                if ( response.isSuccess() ) {
                    if ( response.data != null ) {
                        mView.onDataLoadSucc( REQUEST_CODE_INFO, response.data );
                    }
                }
            }

            @Override
            public
            void onFailed ( ApiException e ) {
                super.onFailed( e );
                // The view is told after super.onFailed, under the same code used on success.
                mView.onDataLoadFailed( REQUEST_CODE_INFO, e );
            }
        } ) );
    }

    @Override
    public
    void getWordsHome () {
        // Same flow as doGetSubjectInfo, reporting under REQUEST_CODE_HOME (1).
        addSubscribe( mModel.getWordsHome()
                .subscribeWith( new SimpleRequestSubscriber<ApiResponse<HomeBean>>( mView,
                        new SimpleRequestSubscriber.ActionConfig( true, SimpleRequestSubscriber.ERROR_ACTION_TOAST ) ) {
                    @Override
                    public
                    void onResponse ( ApiResponse<HomeBean> response ) {
                        super.onResponse( response );
                        if ( response.isSuccess() ) {
                            if ( response.data != null ) {
                                mView.onDataLoadSucc( REQUEST_CODE_HOME, response.data );
                            }
                        }
                    }


                    @Override
                    public
                    void onFailed ( ApiException e ) {
                        super.onFailed( e );
                        mView.onDataLoadFailed( REQUEST_CODE_HOME, e );
                    }
                } ) );
    }

    @Override
    public
    void getSearchWord ( String cid, String name ) {
        // cid and name go to the model unchanged, and results come back under REQUEST_CODE_SEARCH
        // (3) as a SearchWordData.
        addSubscribe( mModel.getSearchWords( cid, name ).subscribeWith( new SimpleRequestSubscriber<ApiResponse<SearchWordData>>( mView,
                new SimpleRequestSubscriber.ActionConfig( true, SimpleRequestSubscriber.ERROR_ACTION_TOAST ) ) {
            @Override
            public
            void onResponse ( ApiResponse<SearchWordData> response ) {
                super.onResponse( response );
                if ( response.isSuccess() ) {
                    if ( response.data != null ) {
                        mView.onDataLoadSucc( REQUEST_CODE_SEARCH, response.data );
                    }
                }
            }


            @Override
            public
            void onFailed ( ApiException e ) {
                super.onFailed( e );
                mView.onDataLoadFailed( REQUEST_CODE_SEARCH, e );
            }
        } ) );
    }

    @Override
    public
    void doSubmit ( String pass_type, String answer ) {
        // Submit answers with a HomeBean, like the home request, but reports under
        // REQUEST_CODE_SUBMIT so the view can tell the two apart.
        addSubscribe( mModel.submit( pass_type, answer ).subscribeWith( new SimpleRequestSubscriber<ApiResponse<HomeBean>>( mView,
                new SimpleRequestSubscriber.ActionConfig( false, SimpleRequestSubscriber.ERROR_ACTION_TOAST ) ) {
            @Override
            public
            void onResponse ( ApiResponse<HomeBean> response ) {
                super.onResponse( response );
                if ( response.isSuccess() ) {
                    if ( response.data != null ) {
                        mView.onDataLoadSucc( REQUEST_CODE_SUBMIT, response.data );
                    }
                }
            }


            @Override
            public
            void onFailed ( ApiException e ) {
                super.onFailed( e );
                mView.onDataLoadFailed( REQUEST_CODE_SUBMIT, e );
            }
        } ) );
    }

    @Override
    public
    void doReward ( String pass_type ) {
        // The raw ApiResponse type leaves data untyped, so the view receives whatever object it
        // holds.
        addSubscribe( mModel.reward( pass_type ).subscribeWith( new SimpleRequestSubscriber<ApiResponse>( mView,
                new SimpleRequestSubscriber.ActionConfig( false, SimpleRequestSubscriber.ERROR_ACTION_TOAST ) ) {
            @Override
            public
            void onResponse ( ApiResponse response ) {
                super.onResponse( response );
                if ( response.isSuccess() ) {
                    // Unlike the other four requests, success is reported without a null check on
                    // data, so onDataLoadSucc(4, null) can reach the view.
                    mView.onDataLoadSucc( REQUEST_CODE_REWARD, response.data );
                }
            }

            @Override
            public
            void onFailed ( ApiException e ) {
                super.onFailed( e );
                mView.onDataLoadFailed( REQUEST_CODE_REWARD, e );
            }
        } ) );
    }

}
