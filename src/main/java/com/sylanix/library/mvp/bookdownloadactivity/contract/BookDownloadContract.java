/*
 * Sets the roles for the book download screen. The presenter unzips an archive, uploads a JSON
 * string and parses an SVGA animation tagged with a request code. The model exposes unzip as a
 * Flowable of a result string, and the view receives that string through unzipFinish.
 */
package com.sylanix.library.mvp.bookdownloadactivity.contract;

import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

public interface BookDownloadContract {

    interface View extends CommonDataLoadView {
        /**
         * 解压完成
         */
        void unzipFinish(String zipTarget);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 解压
         * @param targetZipFilePath 压缩文件地址
         * @param destinationFolderPath 解压的文件夹
         * @param password 压缩密码
         */
        void unzip(String targetZipFilePath, String destinationFolderPath, String password);

        void uploadLookBatch(String lookBatchJsonStr);

        /**
         * In BookDownloadPresenter the request code is passed back with the parsed drawable in
         * onDataLoadSucc, so the view can tell which animation finished.
         */
        void parseSVGA(String svgaPath, int reqeustCode);
    }

    interface Model extends IBaseModle {
        Flowable<String> unzip(String targetZipFilePath, String destinationFolderPath, String password);
    }
}
