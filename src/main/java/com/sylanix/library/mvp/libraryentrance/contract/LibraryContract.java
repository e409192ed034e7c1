/*
 * Groups the view, model and presenter roles for one screen. The model returns Flowables for
 * cached library books, the entrance config and the study plan. The presenter triggers the
 * entrance and plan fetches. The view extends the common data-loading view.
 */
package com.sylanix.library.mvp.libraryentrance.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.StudyPlanData;
import com.sylanix.businesslib.mvp.book.BookDataWraper;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.library.mvp.libraryentrance.data.LibraryEntranceBean;

import io.reactivex.Flowable;

import java.util.List;

public interface LibraryContract {
    interface View extends CommonDataLoadView {
    }
    interface Model extends IBaseModle {
        Flowable<List<BookDataWraper>> getLibraryData();
        Flowable<ApiResponse<LibraryEntranceBean>> getLibraryEntrance();
        Flowable<ApiResponse<StudyPlanData>> getPlanData();
    }
    interface Presenter extends BasePresenter<View> {
        void getLibraryEntrance();
        void getPlanData();
    }

}
