/*
 * Network model behind GameContract.Model. Each method asks the injected HttpHelper to create a
 * GameApiService, calls one endpoint with the arguments passed straight through, and applies
 * RxUtil.rxSchedulerHelper so callers receive a Flowable whose scheduling is already set. Nothing
 * is cached in this class, and create is called again on every request.
 */
package com.sylanix.game.mvp.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.game.GameApiService;
import com.sylanix.game.mvp.contract.GameContract;
import com.sylanix.game.mvp.data.BookGameInfo;
import com.sylanix.game.mvp.data.PagesBean;
import com.sylanix.game.mvp.data.WordsBean;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;

import javax.inject.Inject;

public class GameModel implements GameContract.Model {
    /**
     * Set once by the injected constructor and exposed through getHttpHelper.
     */
    HttpHelper mHelper;

    public HttpHelper getHttpHelper() {
        return mHelper;
    }

    @Inject
    public GameModel(HttpHelper helper) {
        this.mHelper = helper;
    }

    @Override
    public Flowable<ApiResponse<ArrayList<WordsBean>>> requestWords(String game_type_id) {
        // Whether create returns a new or a reused service instance is decided inside HttpHelper.
        return mHelper.create(GameApiService.class)
                .requestWords(game_type_id)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<ArrayList<PagesBean>>> requestPages(String book_name, String read_num) {
        return mHelper.create(GameApiService.class)
                .requestPages(book_name, read_num)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse> requestWordResult(String game_type_id, String words_id, String answer) {
        // The response type is the raw ApiResponse, so the scheduler transformer is given an
        // explicit type argument to match it; the model method is requestWordResult but the
        // service call is requestWordsResult.
        return mHelper.create(GameApiService.class)
                .requestWordsResult(game_type_id, words_id, answer)
                .compose(RxUtil.<ApiResponse>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse> requestSentencesResult(String pageId, String answer, String bookGameId, String isTest, String load_num, int overPage, int readPage) {
        // The seven arguments are forwarded in the same order; overPage and readPage are ints
        // while the identifiers are strings.
        return mHelper.create(GameApiService.class)
                .requestSentencesResult(pageId, answer, bookGameId, isTest, load_num, overPage, readPage)
                .compose(RxUtil.<ApiResponse>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<BookGameInfo>> getBookActivity(String load_num, int read_num) {
        // Here read_num is an int, while requestPages takes read_num as a String.
        return mHelper.create(GameApiService.class)
                .getBookActivity(load_num, read_num)
                .compose(RxUtil.<ApiResponse<BookGameInfo>>rxSchedulerHelper());
    }
}
