/*
 * Wraps the blocking ZipManager.unzipSync call in a Flowable that emits its single String result,
 * with scheduling applied through RxUtil.rxSchedulerHelper. The injected HttpHelper is stored but
 * not used by unzip.
 */
package com.sylanix.library.mvp.bookdownloadactivity.model;

import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.zip.ZipManager;
import com.sylanix.library.mvp.bookdownloadactivity.contract.BookDownloadContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import javax.inject.Inject;

public class BookDownloadModel implements BookDownloadContract.Model {
    private final HttpHelper mHttpHelper;

    @Inject
    public BookDownloadModel(HttpHelper helper) {
        mHttpHelper = helper;
    }

    /**
     * 解压
     *
     * @param targetZipFilePath     要解压缩的文件.zip
     * @param destinationFolderPath 解压后保存的文件夹
     * @param password              密码
     */
    @Override
    public Flowable<String> unzip(final String targetZipFilePath, final String destinationFolderPath, final String password) {

        // The unzip runs lazily, once per subscription. The emitter only gets onNext and never
        // onComplete. If unzipSync throws, Flowable.create routes the exception to the
        // subscriber's error consumer.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) {
                emitter.onNext(ZipManager.unzipSync(targetZipFilePath,destinationFolderPath,password));
            }
        }, BackpressureStrategy.BUFFER).compose(RxUtil.rxSchedulerHelper());
    }
}
