/*
 * Deletes every entry in the app's cache directory except one named folder, and emits true when
 * the loop ends. The work is wrapped in a Flowable that runs on the schedulers from RxUtil, and
 * the presenter subscribes to it.
 */
package com.sylanix.usercenter.mvp.setting.model;

import android.text.TextUtils;

import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.usercenter.mvp.setting.contract.UserCenterSettingContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;

import javax.inject.Inject;

public class UserCenterSettingModel implements UserCenterSettingContract.Model {
    /**
     * Name of the cache-directory entry that clearCache keeps; every other child, file or folder,
     * is deleted.
     */
    private static final String ABC_CACHE_NAME = "sylanixCache";

    @Inject
    public UserCenterSettingModel() {

    }

    @Override
    public Flowable<Boolean> clearCache() {
        // Nothing is deleted until a subscriber arrives. An exception thrown inside subscribe is
        // passed to the subscriber's error callback by Flowable.create.
        Flowable<Boolean> flowable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                File file = AppContext.get().getCacheDir();
                if (file != null && file.isDirectory()) {
                    for (File child : file.listFiles()) {
                        String name = child.getName();
                        LogUtil.d("cacheName: " + name);

                        // TextUtils.equals compares by content and accepts null, so only an entry
                        // with exactly this name survives.
                        if (!TextUtils.equals(name, ABC_CACHE_NAME)) {
                            FileUtils.delete(child);
                        }
                    }
                }
                // True is emitted even when the cache directory is null or not a directory.
                emitter.onNext(true);
            }
        }, BackpressureStrategy.BUFFER);

        return flowable.compose(RxUtil.rxSchedulerHelper());
    }
}
