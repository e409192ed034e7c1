/*
 * Groups the view, presenter and model roles for the FM entrance screen. The presenter starts each
 * request, and the model returns it as an RxJava Flowable. The three requests cover a list of ids,
 * the books for a given list of ids, and the page data of one book.
 */
package com.sylanix.fm.mvp.fmentrance.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.fmentrance.data.FMNewListData;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

import java.util.List;

public interface FMContract {

    interface View extends CommonDataLoadView {
    }

    interface Presenter extends BasePresenter<View> {
        void getFmIdList();
        void getBookList(List<String> list);
        void getBookInfo(String bookId);
    }

    interface Model extends IBaseModle {

        Flowable<ApiResponse<FMNewListData>> getFmIdList();
        /**
         * Unlike the other two requests, book results come without an ApiResponse wrapper.
         */
        Flowable<List<BookData>> getBookList(List<String> list);
        Flowable<ApiResponse<List<FmPageData>>> getBookInfo(String bookId);
    }
}
