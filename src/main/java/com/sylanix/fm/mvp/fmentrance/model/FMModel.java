/*
 * Supplies the FM screen's data as RxJava Flowables: two network calls made through HttpHelper's
 * FmApiService, and one local database lookup of books by id. Each Flowable has
 * RxUtil.rxSchedulerHelper composed onto it before it is returned. The local lookup splits a long
 * id list into batches, queries each batch, and emits one combined list.
 */
package com.sylanix.fm.mvp.fmentrance.model;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.db.dao.DAOFactory;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.mvp.FmApiService;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.fmentrance.contract.FMContract;
import com.sylanix.fm.mvp.fmentrance.data.FMNewListData;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.LogUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FMModel implements FMContract.Model {

    private final HttpHelper httpHelper;
    /**
     * Largest number of ids handed to a single queryByTemp call.
     */
    private static final int COUNT = 2000;

    @Inject
    public FMModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<FMNewListData>> getFmIdList() {
        return httpHelper.create(FmApiService.class)
                .getFmIdList()
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<List<BookData>> getBookList(final List<String> bookIds) {
        return Flowable.create(new FlowableOnSubscribe<List<BookData>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BookData>> emitter) throws Exception {
                long time = System.currentTimeMillis();
                List<List<String>> chunk = new ArrayList<>();
                final int length = bookIds.size();
                if (length > COUNT) {
                    // Each pass takes up to COUNT ids starting at idx. For 4500 ids, idx goes 0 to
                    // 2000, then 2000 to 4000, then 4000 to 4500, and the loop stops after three
                    // batches.
                    for (int idx = 0; idx < length; ) {
                        int end;
                        if (length - idx > COUNT) {
                            end = idx + COUNT;
                        } else {
                            end = length;
                        }
                        // subList returns views into bookIds, so the caller's list must not change
                        // while the query runs.
                        chunk.add(bookIds.subList(idx, end));
                        idx = end;
                    }
                } else {
                    // A list of COUNT or fewer ids, including an empty list, is queried as a
                    // single batch.
                    chunk.add(bookIds);
                }
                List<BookData> books = new ArrayList<>();
                for (List<String> list : chunk) {
                    String[] array = new String[list.size()];
                    list.toArray(array);
                    // Results are appended in batch order into one list.
                    books.addAll(DAOFactory.getBookDao().queryByTemp(array));
                }
                // Records how many books were found locally against how many ids were asked for,
                // then logs the elapsed query time in milliseconds.
                new StatisticsRecord("FM 本地查询绘本数量 " + books.size() + " 本， 接口返回 " + length + " 本").write();
                LogUtil.w("FMModel sql time " + (System.currentTimeMillis() - time));
                // Emits exactly one list. With the BUFFER strategy, the list is held until the
                // subscriber requests it.
                emitter.onNext(books);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtil.<List<BookData>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<List<FmPageData>>> getBookInfo(String bookId) {
        return httpHelper.create(FmApiService.class)
                .getBookInfo(bookId)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
