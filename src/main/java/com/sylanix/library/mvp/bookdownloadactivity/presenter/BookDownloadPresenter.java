/*
 * Drives the book download screen through the contract's view. unzip shows a loading dialog,
 * subscribes to the model's Flowable and, on success or error, reports a string to unzipFinish,
 * hides the dialog and writes a statistics record. uploadLookBatch forwards the JSON to
 * PreviewModel. parseSVGA decodes an SVGA asset and returns a drawable to the view under the
 * caller's request code. The callbacks check that mView is not null before using it.
 */
package com.sylanix.library.mvp.bookdownloadactivity.presenter;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.library.mvp.bookdownloadactivity.contract.BookDownloadContract;
import com.sylanix.library.mvp.bookdownloadactivity.model.BookDownloadModel;
import com.sylanix.library.mvp.bookpreview.model.PreviewModel;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class BookDownloadPresenter extends RxPresenter<BookDownloadContract.View> implements BookDownloadContract.Presenter {
    /**
     * The codes callers pass to parseSVGA, echoed back in onDataLoadSucc to tell the four
     * animations apart.
     */
    public static final int REQUEST_PARSE_SVGA_DAY_STAR = 1001;
    public static final int REQUEST_PARSE_SVGA_NIGHT_STAR = 1002;
    public static final int REQUEST_PARSE_SVGA_DR_PANDA = 1003;//熊猫
    public static final int REQUEST_PARSE_SVGA_DR_TORTOISE = 1004;//乌龟

    private BookDownloadModel mModel;
    private PreviewModel previewModel;

    @Inject
    public BookDownloadPresenter(BookDownloadModel model, PreviewModel previewModel) {
        this.mModel = model;
        this.previewModel = previewModel;
    }

    /**
     * 解压
     */
    @Override
    public void unzip(String targetZipFilePath, String destinationFolderPath, String password) {
        if (mView != null)
            mView.showLoadingDialog("解压中...");

        // The resulting Disposable is handed to RxPresenter's addSubscribe.
        addSubscribe(mModel.unzip(targetZipFilePath, destinationFolderPath, password).subscribe(new Consumer<String>() {
            @Override
            public void accept(String target) {
                if (mView != null) {
                    // The view gets the string that unzipSync returned before the dialog is
                    // hidden. The same string also goes into the statistics record.
                    mView.unzipFinish(target);
                    mView.hideLoadingDialog();
                }
                new StatisticsRecord("绘本解压完成 状态：" + target).write();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the view gets a non-empty error, as for a failed unzip, and the
                // loading dialog is hidden.
                if (mView != null) {
                    mView.unzipFinish("unzip exception: " + throwable);
                    mView.hideLoadingDialog();
                }
                new StatisticsRecord("绘本解压失败").write();
            }
        }));
    }

    @Override
    public void uploadLookBatch(String lookBatchJsonStr) {
        // The upload's result is handled by a SimpleRequestSubscriber given the current view.
        addSubscribe(previewModel.uploadLookBatch(lookBatchJsonStr)
                .subscribeWith(new SimpleRequestSubscriber<Object>(mView)));
    }

    @Override
    public void parseSVGA(String property, final int reqeustCode) {
        //如果是静图模式 则return
        if (DataManager.isJustShowStaticPic()) {
            return;
        }

        //解析svga
        SVGAParser shareParser = SVGAParser.Companion.shareParser();
        // mView is dereferenced here without a null check, so parseSVGA must only be called while
        // a view is attached.
        shareParser.init(mView.getContext());
        // The path is read from the app's assets. On a decode error the view is not notified.
        shareParser.decodeFromAssets(property, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                SVGADrawable drawable = new SVGADrawable(videoEntity);
                if (mView != null) {
                    mView.onDataLoadSucc(reqeustCode, drawable);
                }
            }

            @Override
            public void onError() {

            }
        }, null);
    }
}
