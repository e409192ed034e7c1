/*
 * Connects the FM view to FMModel. Each request subscribes to a model Flowable and registers the
 * subscription with RxPresenter through addSubscribe. The outcome goes to the view through
 * onDataLoadSucc or onDataLoadFailed, tagged with one of the REQ_ codes. Book-info responses have
 * their audio paths rewritten by decryptPlayAuth before the view sees them.
 */
package com.sylanix.fm.mvp.fmentrance.presenter;

import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.fmentrance.contract.FMContract;
import com.sylanix.fm.mvp.fmentrance.data.FMNewListData;
import com.sylanix.fm.mvp.fmentrance.model.FMModel;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.AppUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

public class FMPresenter extends RxPresenter<FMContract.View> implements FMContract.Presenter {


    private FMModel mModel;
    /**
     * Holds the latest book-info subscription. It is also registered through addSubscribe like the
     * other requests.
     */
    private Disposable mBookInfoRequest;

    /**
     * Request codes passed back to the view so it can tell which load finished or failed.
     */
    public static final int REQ_FM_LIST = 1002;
    public static final int REQ_ALL_BOOK = 1003;
    public static final int REQ_FM_INFO = 1004;


    @Inject
    public FMPresenter(FMModel mModel) {
        this.mModel = mModel;
    }

    @Override
    public void getFmIdList() {
        Flowable<ApiResponse<FMNewListData>> fmIdList = mModel.getFmIdList();
        // The extra true argument is passed only for the id list; the book-info request uses the
        // one-argument constructor.
        addSubscribe(fmIdList.subscribeWith(new SimpleRequestSubscriber<ApiResponse<FMNewListData>>(mView, true) {
            @Override
            public void onResponse(ApiResponse<FMNewListData> response) {
                super.onResponse(response);
                mView.onDataLoadSucc(REQ_FM_LIST, response.data);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                mView.onDataLoadFailed(REQ_FM_LIST, e);
            }
        }));
    }

    @Override
    public void getBookList(List<String> bookIds) {
        addSubscribe(mModel.getBookList(bookIds).subscribeWith(new ResourceSubscriber<List<BookData>>() {
            @Override
            public void onNext(List<BookData> data) {
                mView.onDataLoadSucc(REQ_ALL_BOOK, data);
            }

            @Override
            public void onError(Throwable t) {
                // Any Throwable from the local lookup is wrapped in an ApiException, so the view
                // receives the same failure type as for network requests.
                mView.onDataLoadFailed(REQ_ALL_BOOK, new ApiException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void getBookInfo(String bookId) {
        // Only the latest book's pages are delivered: a request still loading for an earlier book
        // is dropped.
        if (mBookInfoRequest != null) mBookInfoRequest.dispose();
        Flowable<ApiResponse<List<FmPageData>>> fmInfo = mModel.getBookInfo(bookId);
        // The assignment inside addSubscribe stores the new subscription before it is registered,
        // so the next call can dispose it.
        addSubscribe(mBookInfoRequest = fmInfo.subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<FmPageData>>>(mView) {
            @Override
            public void onResponse(ApiResponse<List<FmPageData>> response) {
                super.onResponse(response);
                // Paths are rewritten in place before the view is notified, so the view only gets
                // the rewritten data.
                decryptPlayAuth(response);
                mView.onDataLoadSucc(REQ_FM_INFO, response.data);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                mView.onDataLoadFailed(REQ_FM_INFO, e);
            }
        }));
    }

    /**
     * Replaces each page's audio_path with PlayAuthDecrypt.decryptAudioUrl of it, but only when
     * the app's version code is 200 or more; below that the response is passed on as received.
     */
    private void decryptPlayAuth(ApiResponse<List<FmPageData>> response) {
        if (AppUtil.getVersionCode(AppContext.get()) >= 200) {
            for (FmPageData pageData : response.data) {
                pageData.audio_path = PlayAuthDecrypt.decryptAudioUrl(pageData.audio_path);
            }
        }
    }
}
