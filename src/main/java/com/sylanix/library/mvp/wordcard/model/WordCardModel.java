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


    private final HttpHelper mHelper;

    @Inject
    public WordCardModel(HttpHelper helper) {
        mHelper = helper;
    }

    @Override
    public HttpHelper getHttpHelper() {
        return mHelper;
    }

    /**
     * Every request builds the service from the helper and then applies the shared RxUtil
     * scheduler transformer, the same as the other two methods.
     */
    @Override
    public Flowable<ApiResponse<ArrayList<WordCardData>>> getWordCards(String unit) {
        return mHelper.create(LibraryApiService.class).getWordCards(unit).compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Arguments go to the service in the same order they arrive. When the presenter's json is not
     * "1", the audio slot carries the score array JSON instead of an audio value.
     */
    @Override
    public Flowable<ApiResponse<StarData>> uploadWordScore(String unit, String word, String rec, String audio,
                                                           String json, int type, int ipaIndex) {
        return mHelper.create(LibraryApiService.class)
                .uploadWordsScore(unit, word, rec, audio, json, type, ipaIndex)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<FlashCardRecommend>> getFlashCardRecommend(String unit) {
        return mHelper.create(LibraryApiService.class).getFlashCardRecommend(unit).compose(RxUtil.rxSchedulerHelper());
    }
}
