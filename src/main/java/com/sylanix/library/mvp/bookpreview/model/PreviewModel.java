/*
 * Wraps three network calls on the library API service. Each method builds the service from the
 * injected HttpHelper and applies the shared RxUtil scheduler transformer, so callers receive a
 * Flowable that already has its threading set. The model keeps no state besides the helper, so the
 * calls can be made in any order.
 */
package com.sylanix.library.mvp.bookpreview.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.library.mvp.LibraryApiService;
import com.sylanix.library.mvp.bookpreview.data.BookInfo;
import com.sylanix.library.mvp.bookpreview.data.TopicData;

import io.reactivex.Flowable;

import java.util.ArrayList;

import javax.inject.Inject;

public class PreviewModel
{

    HttpHelper httpHelper;

    @Inject
    public PreviewModel(HttpHelper httpHelper)
    {
        this.httpHelper = httpHelper;
    }

    public Flowable<ApiResponse<BookInfo>> getBookInfo(String book_id, int plan_id)
    {
        return httpHelper.create(LibraryApiService.class)
            .getBookInfo(book_id, plan_id)
            .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * The areas argument is passed through unchanged, and the response holds the topics as an
     * ArrayList of TopicData.
     */
    public Flowable<ApiResponse<ArrayList<TopicData>>> getTopic(String areas)
    {
        return httpHelper.create(LibraryApiService.class)
            .getTopicData(areas)
            .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Sends the given string as the batch payload; the reply carries a single string.
     */
    public Flowable<ApiResponse<String>> uploadLookBatch(String s)
    {
        return httpHelper.create(LibraryApiService.class)
            .uploadLookBatch(s)
            .compose(RxUtil.rxSchedulerHelper());
    }
}
