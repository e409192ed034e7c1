/*
 * Supplies the user-center data streams: one empties the app cache directory, and two are network
 * requests built from service interfaces obtained through HttpHelper. Every stream passes through
 * RxUtil.rxSchedulerHelper, so callers get the same threading setup. The model keeps no results;
 * each call builds a new Flowable.
 */
package com.sylanix.usercenter.mvp.main.model;

import android.text.TextUtils;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.usercenter.mvp.main.contract.UserCenterContract;
import com.sylanix.usercenter.mvp.main.data.KFInfo;
import com.sylanix.usercenter.service.UserCenterApiService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;

import javax.inject.Inject;

public class UserCenterModel implements UserCenterContract.Model {
    private HttpHelper mHttpHelper;
    /**
     * Name of the one cache entry that clearCache keeps; every other top-level entry of the cache
     * directory is deleted.
     */
    private static final String ABC_CACHE_NAME = "sylanixCache";

    @Inject
    UserCenterModel(HttpHelper httpHelper) {
        this.mHttpHelper = httpHelper;
    }

    @Override
    public Flowable<Boolean> clearCache() {
        // The work runs only when a subscriber arrives; an exception thrown inside subscribe goes
        // to the subscriber's error path instead of the caller.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                File dir = AppContext.get().getCacheDir();
                if (dir != null && dir.isDirectory()) {
                    for (File item : dir.listFiles()) {
                        String cacheName = item.getName();
                        LogUtil.d("cacheName: " + cacheName);
                        // Compares exact names and only at the top level, so an entry whose name
                        // differs even in letter case is deleted.
                        if (!TextUtils.equals(cacheName, ABC_CACHE_NAME)) {
                            FileUtils.delete(item);
                        }
                    }
                }
                // Emits true once after the loop, even when the directory was missing or held
                // nothing to delete.
                emitter.onNext(true);
            }
        }, BackpressureStrategy.BUFFER).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<KFInfo>> getKFInfo() {
        return mHttpHelper.create(UserCenterApiService.class)
                .getKFInfo().compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> getUserInfo(String memberId) {
        // Builds the service proxy on every call and requests the record for the given member id.
        return mHttpHelper.create(CommonApiService.class)
                .requestUserInfo(memberId)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
