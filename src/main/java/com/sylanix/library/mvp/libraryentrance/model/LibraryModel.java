/*
 * Model that supplies library data. The cached book list comes from DataManager, falls back to
 * bundled asset data, and is parsed with Gson. The entrance config and study plan are fetched
 * through the API service created by the HTTP helper, with RxUtil's scheduler transformer applied.
 */
package com.sylanix.library.mvp.libraryentrance.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.StudyPlanData;
import com.sylanix.businesslib.mvp.book.BookDataWraper;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.library.mvp.LibraryApiService;
import com.sylanix.library.mvp.libraryentrance.contract.LibraryContract;
import com.sylanix.library.mvp.libraryentrance.data.LibraryEntranceBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

import javax.inject.Inject;

public class LibraryModel implements LibraryContract.Model {

    private final HttpHelper httpHelper;

    @Inject
    public LibraryModel(HttpHelper helper){
        this.httpHelper = helper;
    }

    @Override
    public Flowable<List<BookDataWraper>> getLibraryData() {
        // Emits one list and does not call onComplete. An exception thrown while reading or
        // parsing reaches onError through Flowable.create. No scheduler is applied here, so the
        // work runs on the thread that subscribes.
        return Flowable.create(new FlowableOnSubscribe<List<BookDataWraper>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BookDataWraper>> emitter) throws Exception {
                String json = DataManager.getLibraryData();
                // When DataManager returns null, the bundled asset data is read instead.
                if (json==null){
                    json = DataManager.getAssetLibraryData(AppContext.get());
                }
                // The TypeToken keeps the generic list type, so Gson builds BookDataWraper
                // elements rather than untyped maps.
                List<BookDataWraper> data = GsonUtil.GsonToType(json, new TypeToken<List<BookDataWraper>>(){});
                emitter.onNext(data);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ApiResponse<LibraryEntranceBean>> getLibraryEntrance() {
        // A service instance is requested from the helper on each call, then compose applies
        // RxUtil's scheduler transformer to the request.
        return httpHelper.create(LibraryApiService.class)
                .getLibraryEntrance()
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<StudyPlanData>> getPlanData() {
        // Built the same way as getLibraryEntrance, with the plan endpoint.
        return httpHelper.create(LibraryApiService.class)
                .getPlanData()
                .compose(RxUtil.rxSchedulerHelper());
    }
}
