/*
 * Network model for the word card screen: each call builds a LibraryApiService from the injected
 * HttpHelper and returns the request as a Flowable with RxUtil's shared scheduler transformer
 * composed on. No request is subscribed here; the presenter subscribes and registers each one
 * through addSubscribe.
 */
package com.sylanix.library.mvp.wordcard.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.library.mvp.LibraryApiService;
import com.sylanix.library.mvp.wordcard.contract.WordCardContract;
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend;
import com.sylanix.library.mvp.wordcard.data.StarData;

import io.reactivex.Flowable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * <des>Model
 */

public class WordCardModel implements WordCardContract.Model {


    /**
     * Also handed to QiNiuUploadManager by the presenter through getHttpHelper.
     */
    private final HttpHelper mHelper;

    @Inject
    public WordCardModel(HttpHelper helper) {
        mHelper = helper;
    }

    @Override
    public HttpHelper getHttpHelper() {
        return mHelper;
    }

    @Override
    public Flowable<ApiResponse<ArrayList<WordCardData>>> getWordCards(String bookId) {
        return mHelper.create(LibraryApiService.class).getWordCards(bookId).compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Arguments go to the service in the same order they arrive. When the presenter's submitType
     * is not "1", wordsJson carries the score array JSON instead of the caller's value.
     */
    @Override
    public Flowable<ApiResponse<StarData>> uploadWordScore(String bookId, String duration, String cid, String wordsJson,
                                                           String submitType, int planId, int newPlanId) {
        // The first five arguments are all Strings, so this order must match the service signature
        // exactly; a swap would still compile.
        return mHelper.create(LibraryApiService.class)
                .uploadWordsScore(bookId, duration, cid, wordsJson, submitType, planId, newPlanId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * The presenter dereferences response.data on success, so the service must return data with
     * every successful response.
     */
    @Override
    public Flowable<ApiResponse<FlashCardRecommend>> getFlashCardRecommend(String memberId) {
        return mHelper.create(LibraryApiService.class).getFlashCardRecommend(memberId).compose(RxUtil.rxSchedulerHelper());
    }
}
