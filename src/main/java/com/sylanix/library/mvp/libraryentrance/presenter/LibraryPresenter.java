/*
 * Loads three kinds of library-page data through LibraryModel and reports each result to the
 * attached view, tagging every callback with one of the request codes below so one pair of view
 * methods can tell the requests apart. getLibraryData regroups a flat list of book wrappers into a
 * two-level map keyed by sid, then cid, before delivery, while getLibraryEntrance and getPlanData
 * pass the response data straight through. Each stream is handed to addSubscribe from RxPresenter.
 * isVIP only reads the cached user from DataManager and makes no request.
 */
package com.sylanix.library.mvp.libraryentrance.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.StudyPlanData;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.businesslib.mvp.book.BookDataWraper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.library.mvp.libraryentrance.contract.LibraryContract;
import com.sylanix.library.mvp.libraryentrance.data.LibraryEntranceBean;
import com.sylanix.library.mvp.libraryentrance.model.LibraryModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class LibraryPresenter extends RxPresenter<LibraryContract.View> implements
        LibraryContract.Presenter {

    /**
     * Request codes passed as the first argument of onDataLoadSucc and onDataLoadFailed, so the
     * view can route one callback to the right handler.
     */
    public static final int GET_LIBRARY_DATA = 100;
    public static final int GET_LIBRARY_ENTRANCE = 200;
    public static final int CODE_GET_PLAN_DATA = 300;
    LibraryModel libraryModel;


    @Inject
    public LibraryPresenter(LibraryModel libraryModel) {
        this.libraryModel = libraryModel;
    }

    /**
     * Groups wrappers by sid, then cid, in first-seen order because both levels are
     * LinkedHashMaps. Wrappers with the same sid and cid have their rows joined: (s1,c1,[a,b]),
     * (s1,c2,[c]), (s1,c1,[d]) gives {s1: {c1: [a,b,d], c2: [c]}}. Null wrappers are skipped.
     */
    public void getLibraryData() {

        addSubscribe(
                libraryModel.getLibraryData()
                        .flatMap(new Function<List<BookDataWraper>, Publisher<Map<String, Map<String, List<BookData>>>>>() {
                            @Override
                            public Publisher<Map<String, Map<String, List<BookData>>>> apply(List<BookDataWraper> bookDataWrapers) throws Exception {

                                // sid -> (cid -> books)
                                Map<String, Map<String, List<BookData>>> arrayMap = new LinkedHashMap<>();
                                Map<String, String> category = new LinkedHashMap<>();
                                for (int j = 0; j < bookDataWrapers.size(); j++) {
                                    BookDataWraper dataWraper = bookDataWrapers.get(j);
                                    if (dataWraper != null) {
                                        String sid = dataWraper.sid;
                                        String cid = dataWraper.cid;
                                        Map<String, List<BookData>> subMap = null;
                                        // Each nested map or list is created on the first sight of
                                        // its key, so later wrappers with the same key append to
                                        // the same container.
                                        if (arrayMap.containsKey(sid)) {
                                            subMap = arrayMap.get(sid);
                                        } else {
                                            subMap = new LinkedHashMap<>();
                                            arrayMap.put(sid, subMap);
                                        }

                                        List<BookData> subArr = null;
                                        if (subMap.containsKey(cid)) {
                                            subArr = subMap.get(cid);
                                        } else {
                                            subArr = new ArrayList<>();
                                            subMap.put(cid, subArr);
                                        }
                                        List<BookData> rows = dataWraper.rows;
                                        // rows must not be null here; its items are copied in as
                                        // they are, null entries included.
                                        subArr.addAll(rows);

                                        for (int i = 0; i < rows.size(); i++) {
                                            BookData dataItem = rows.get(i);
                                            if (dataItem != null) {
                                                category.put(dataItem.cid, dataItem.cat_name);
                                            }
                                        }
                                    }
                                }

                                // The whole regrouped map goes out as one item, so the view gets
                                // one onDataLoadSucc for each list the model emits.
                                return Flowable.just(arrayMap);
                            }
                        })
                        .compose(RxUtil.<Map<String, Map<String, List<BookData>>>>rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<Map<String, Map<String, List<BookData>>>>() {
                            @Override
                            public void onNext(Map<String, Map<String, List<BookData>>> map) {
                                mView.onDataLoadSucc(GET_LIBRARY_DATA, map);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Any error, including one thrown inside the regrouping step,
                                // reaches the view wrapped as an ApiException with code 1 and the
                                // original message.
                                mView.onDataLoadFailed(GET_LIBRARY_DATA, new ApiException(t, 1, t.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

    }

    @Override
    public void getLibraryEntrance() {
        addSubscribe(libraryModel.getLibraryEntrance()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<LibraryEntranceBean>>(mView, true) {

                    @Override
                    public void onResponse(ApiResponse<LibraryEntranceBean> result) {
                        super.onResponse(result);
                        mView.onDataLoadSucc(GET_LIBRARY_ENTRANCE, result.data);
                    }

                    @Override
                    public void onFailed(ApiException failed) {
                        super.onFailed(failed);
                        mView.onDataLoadFailed(GET_LIBRARY_ENTRANCE, failed);
                    }
                })
        );

    }

    @Override
    public void getPlanData() {
        addSubscribe(
                libraryModel.getPlanData()
                        .subscribeWith(new SimpleRequestSubscriber<ApiResponse<StudyPlanData>>(mView) {
                            @Override
                            public void onResponse(ApiResponse<StudyPlanData> apiResponse) {
                                if (apiResponse.isSuccess() && mView != null) {
                                    mView.onDataLoadSucc(CODE_GET_PLAN_DATA, apiResponse.data);
                                }
                            }

                            @Override
                            public void onFailed(ApiException failed) {
                                // A failure still reaches the view through onDataLoadSucc, with
                                // null data, so the view has to treat a null plan as nothing
                                // loaded.
                                super.onFailed(failed);
                                if (mView != null) {
                                    mView.onDataLoadSucc(CODE_GET_PLAN_DATA, null);
                                }
                            }
                        })
        );
    }

    /**
     * True only when a cached user exists and its subcribe field equals 1; a missing user or any
     * other value gives false.
     */
    public boolean isVIP () {
        UserEntity user = DataManager.getUserInfo();
        if (user != null && user.subcribe == 1) {
            return true;
        }
        return false;
    }
}
