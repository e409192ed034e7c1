/*
 * Keeps a process-wide cache of which books the user has unlocked and answers lock-status queries
 * against it. init() or a login event fires two independent background requests whose results
 * replace the cached lock data and new-book data, and a fresh lock result also posts a
 * BookLockEvent so listeners can re-read status. Getters read the cache synchronously and fall
 * back to empty lists or LOCKED while nothing has arrived.
 */
package com.sylanix.businesslib.manager;

import android.text.TextUtils;

import com.sylanix.businesslib.UserDataManager;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.BookLockData;
import com.sylanix.businesslib.data.BookLockEvent;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.NewBookData;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.lib_common.utils.AppContext;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绘本解锁管理
 */
public enum BookLockManager {
    INSTANCE;
    /**
     * Zero-capacity fallback returned by the list getters; every caller receives this same
     * instance, so none may add to it.
     */
    private final List<Integer> mEmptyList = new ArrayList<>(0);
    /**
     * Stays null until the first book-lock response arrives; the getters treat null as no data.
     */
    private BookLockData mBookLockData = null;
    private BookUnlockApi mBookUnlockApi;
    private NewBookData mNewBookData;

    /**
     * Skips all work once lock data has loaded, but calling again before a response arrives
     * re-sends both requests; the isRegistered check keeps repeated calls from registering twice,
     * which EventBus rejects.
     */
    public void init() {
        if (mBookLockData != null) {
            return;
        }
        queryBookData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on a background thread; refreshes experiments first and then re-fetches both data
     * sets for the new login state.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserLoginStatusChanged(EventLogin event) {
        SensorABManager.INSTANCE.refreshExperiments();

        queryBookData();
    }

    public List<Integer> getFreeList() {
        if (mBookLockData != null) {
            return mBookLockData.free;
        }
        return mEmptyList;
    }

    public List<Integer> getLevelList() {
        if (mBookLockData != null && mBookLockData.level != null) {
            return mBookLockData.level;
        }
        return mEmptyList;
    }

    public List<Integer> getStageList() {
        if (mBookLockData != null && mBookLockData.stage != null) {
            return mBookLockData.stage;
        }
        return mEmptyList;
    }

    public boolean isFreeBook(final int cid) {
        return mBookLockData != null && mBookLockData.free != null && mBookLockData.free.contains(cid);
    }

    public boolean isStageBook(final int cid) {
        return mBookLockData != null && mBookLockData.stage != null && mBookLockData.stage.contains(cid);
    }

    public boolean isLevelBook(final int level) {
        return mBookLockData != null && mBookLockData.level != null && mBookLockData.level.contains(level);
    }

    /**
     * 是否是拼读卡绘本
     */
    public boolean isPhonicsBook(final int level) {
        return mBookLockData != null && mBookLockData.phonics != null && mBookLockData.phonics.contains(level);
    }

    /**
     * Parses the id and delegates to the int overload; any string that is not a valid int, such as
     * null or "12a", yields LOCKED.
     */
    public BookUnlockStatus getUnlockStatus(String cid) {
        try {
            int id = Integer.parseInt(cid);
            return getUnlockStatus(id);
        } catch (NumberFormatException e) {
            return BookUnlockStatus.LOCKED;
        }
    }

    public NewBookData getNewBookData() {
        return mNewBookData;
    }

    /**
     * 查询书籍解锁状态 取交集的最高优先级状态
     */
    public BookUnlockStatus getUnlockStatus(int cid) {
        // Set when the user's level list has an entry with cid "0", which unlocks every book that
        // is not already free, even with no lock data loaded.
        boolean defaultlevel = false;
        UserEntity user = UserDataManager.getInstance().getUser();
        if (user != null && user.levelList != null) {
            for (UserEntity.LevelListBean levelListBean : user.levelList) {
                if (TextUtils.equals(levelListBean.cid, "0")) {//默认级
                    defaultlevel = true;
                    break;
                }
            }
        }

        if (mBookLockData == null && !defaultlevel) {
            return BookUnlockStatus.LOCKED;
        }

        if (mBookLockData != null && mBookLockData.free != null && mBookLockData.free.contains(cid)) {
            return BookUnlockStatus.UNLOCK_FREE;
        }

        // Checked after free but before stage, so a book in the free list gives UNLOCK_FREE, while
        // for a default-level user a stage-only book gives UNLOCK_LEVEL.
        if (defaultlevel) {
            return BookUnlockStatus.UNLOCK_LEVEL;
        }

        // Stage outranks level: book 12 in both lists, for a user without a default level, gives
        // UNLOCK_STAGE.
        if (mBookLockData != null && mBookLockData.stage != null && mBookLockData.stage.contains(cid)) {
            return BookUnlockStatus.UNLOCK_STAGE;
        }

        if (mBookLockData != null && mBookLockData.level != null && mBookLockData.level.contains(cid)) {
            return BookUnlockStatus.UNLOCK_LEVEL;
        }


        return BookUnlockStatus.LOCKED;
    }


    /**
     * Returns without a request when no user is logged in, leaving cached data as it was; onError
     * does nothing, so a failed request also keeps the old data.
     */
    private void getBookLockData() {
        if (DataManager.isNotLogin()) {
            return;
        }
        getBookUnlockApi().getBookLockData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<ApiResponse<BookLockData>>() {
                    @Override
                    public void onNext(ApiResponse<BookLockData> bookLockDataApiResponse) {
                        // Null data inside a non-null response still replaces the cache, after
                        // which status checks give LOCKED unless the user has a default level.
                        if (bookLockDataApiResponse != null) {
                            mBookLockData = bookLockDataApiResponse.data;
                            EventBusUtil.post(new BookLockEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same login guard as getBookLockData; the result is only cached, with no event posted.
     */
    private void queryNewBookData() {
        if (DataManager.isNotLogin()) {
            return;
        }

        getBookUnlockApi().queryNewBookData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<ApiResponse<NewBookData>>() {
                    @Override
                    public void onNext(ApiResponse<NewBookData> newBookApiResponse) {
                        if (newBookApiResponse != null) {
                            mNewBookData = newBookApiResponse.data;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Built lazily on first use from the application's Retrofit helper, which requires AppContext
     * to hold a BaseApplication.
     */
    private BookUnlockApi getBookUnlockApi() {
        if (mBookUnlockApi == null) {
            mBookUnlockApi = ((BaseApplication) AppContext.get()).getAppComponent()
                    .retrofitHelper()
                    .create(BookUnlockApi.class);
        }
        return mBookUnlockApi;
    }

    /**
     * Fires both requests back to back; they run independently, so either cache may update first.
     */
    private void queryBookData() {
        getBookLockData();

        queryNewBookData();
    }
}
