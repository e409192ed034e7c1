/*
 * Drives the feedback screen: it issues the model's requests and reports each outcome to the view
 * as a request code plus data or error. Results flow from the model's Flowables through
 * SimpleRequestSubscriber callbacks into onDataLoadSucc or onDataLoadFailed. Feedback with photos
 * takes a longer path: compression on an io thread, collection on the main thread, a
 * QiNiuUploadManager upload, then doPostFeedback with the returned links added to the parameters.
 * attachView must run before detachView can cancel uploads, since the upload manager field is set
 * there.
 */
package com.sylanix.usercenter.mvp.feedback;

import android.os.CountDownTimer;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoBean;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListBean;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackTypeBean;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements
        FeedbackContract.Presenter {

    /**
     * Request codes let the view tell which call finished: loads use 1 to 3 and submissions use 10
     * and 11. Compression and upload failures are reported under REQUEST_SUBMIT, like post
     * failures.
     */
    public static final int REQUEST_GET_CAT = 1;

    public static final int REQUEST_GET_MY_LIST = 2;

    public static final int REQUEST_GET_MY_INFO = 3;

    public static final int REQUEST_SUBMIT = 10;

    public static final int REQUEST_SCORE_SUBMIT = 11;

    private FeedbackModle mModel;

    /**
     * Set in attachView and read only by detachView; doPostImageToQiniu fetches its own instance
     * for the upload.
     */
    private QiNiuUploadManager qiNiuUploadManager;

    @Override
    public void attachView(FeedbackContract.View view) {
        super.attachView(view);
        // The manager gets the model's HttpHelper here so its requests use the same helper as the
        // API calls.
        qiNiuUploadManager = QiNiuUploadManager.getInstance();
        qiNiuUploadManager.setHttpHelper(mModel.getHttpHelper());
    }

    @Inject
    public FeedbackPresenter(FeedbackModle modle) {
        mModel = modle;
    }

    /**
     * 请求创建反馈的分类
     */
    @Override
    public void doGetFeedbackCat() {
        addSubscribe(mModel.getFeedbackCat()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ArrayList<FeedbackTypeBean>>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
                    @Override
                    public void onResponse(ApiResponse<ArrayList<FeedbackTypeBean>> response) {
                        super.onResponse(response);
                        // An unsuccessful response, or a successful one with null data, produces
                        // no view callback here; only the base onResponse has run.
                        if (response.isSuccess() && response.data != null) {
                            mView.onDataLoadSucc(REQUEST_GET_CAT, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(REQUEST_GET_CAT, e);
                    }
                }));
    }

    /**
     * 查询用户反馈列表
     */
    @Override
    public void doGetMyFeedbackList(int superClassId) {
        // ActionConfig is built with false here, while the category and detail loads pass true;
        // results are reported under REQUEST_GET_MY_LIST.
        addSubscribe(mModel.getMyFeedbackList(superClassId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<FeedbackListBean>>(mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<FeedbackListBean> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null) {
                            mView.onDataLoadSucc(REQUEST_GET_MY_LIST, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(REQUEST_GET_MY_LIST, e);
                    }
                }));
    }

    /**
     * 查询用户给出的反馈详情
     */
    @Override
    public void getMyFeedbackInfo(String id) {
        addSubscribe(mModel.getMyFeedbackInfo(id)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<FeedbackInfoBean>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
                    @Override
                    public void onResponse(ApiResponse<FeedbackInfoBean> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null) {
                            mView.onDataLoadSucc(REQUEST_GET_MY_INFO, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(REQUEST_GET_MY_INFO, e);
                    }
                }));
    }

    /**
     * 上传在线反馈
     */
    @Override
    public void doPostFeedback(Map<String, String> params) {
        addSubscribe(mModel.postFeedback(params)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse>(
                        mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Only a successful response calls the base onResponse, hides the loading
                        // dialog and reports REQUEST_SUBMIT with null data; an unsuccessful
                        // response that reaches this method triggers none of these.
                        if (response.isSuccess()) {
                            super.onResponse(response);
                            mView.hideLoadingDialog();
                            mView.onDataLoadSucc(REQUEST_SUBMIT, null);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // The dialog is hidden here because doPostImageToQiniu shows it and relies
                        // on this request to close it after a successful upload.
                        mView.hideLoadingDialog();
                        mView.onDataLoadFailed(REQUEST_SUBMIT, e);
                    }
                })
        );
    }

    /**
     * 压缩图片并上传至七牛，完成后提交反馈
     */
    @Override
    public void doPostImageToQiniu(Map<String, String> params, List<String> sourceList) {
        // index is shared by every repetition of the source below, so each resubscription
        // compresses the next path; targetList collects the compressed paths in emission order.
        final AtomicInteger index = new AtomicInteger(0);
        final ArrayList<String> targetList = new ArrayList<>();
        // Returns before showing the dialog if no view is attached, since compression needs the
        // view's context.
        if (mView == null) {
            return;
        }
        mView.showLoadingDialog("");
        // Each subscription compresses one file, emits its path and completes. repeat resubscribes
        // sourceList.size() times in total, so a list of three paths compresses indexes 0, 1 and 2
        // in turn. With an empty list, repeat(0) completes without emitting, so no upload or post
        // starts.
        addSubscribe(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    LogUtil.i("doPostImageToQiniu  =  " + index.intValue());
                    new StatisticsRecord("用户反馈 压缩前 " + index.intValue()).write();
                    // Images are scaled so neither side exceeds 500 pixels; getAndIncrement reads
                    // the current index and advances it for the next repetition.
                    String compressPath = new Compressor(mView.getContext())
                            .setMaxHeight(500)
                            .setMaxWidth(500)
                            .compressToFile(new File(sourceList.get(index.getAndIncrement()))).getAbsolutePath();
                    emitter.onNext(compressPath);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        })
                .repeat(sourceList.size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        LogUtil.i("文件path = " + index.intValue() + "   " + path);
                        new StatisticsRecord("用户反馈 压缩后 " + index.intValue() + " " + path).write();
                        targetList.add(path);
                        // targetList reaches the source list size only after the last path is
                        // added. With three paths, the third emission sees 3 and starts the upload.
                        if (targetList.size() == sourceList.size()) {
                            new StatisticsRecord("用户反馈 开始上传 size = " + targetList.size()).write();
                            //然后上传文件至七牛
                            QiNiuUploadManager mQiNiuUpload = QiNiuUploadManager.getInstance();
                            mQiNiuUpload.setHttpHelper(mModel.getHttpHelper());
                            mQiNiuUpload.uploadFeed(mView.getContext(), targetList, new QiNiuUploadManager.QiNiuUploadCallBack() {
                                @Override
                                public void onUploadFinish(HashMap<String, String> map) {
                                    // The links are joined with commas and the trailing comma is
                                    // removed, so values a and b become a,b; their order follows
                                    // the HashMap's iteration, not the order of sourceList.
                                    StringBuilder imgs = new StringBuilder();
                                    for (String url : map.values()) {
                                        imgs.append(url).append(",");
                                    }
                                    imgs = imgs.deleteCharAt(imgs.length() - 1);
                                    // The caller's params map is changed in place so it carries
                                    // the image links into the post.
                                    params.put("imgs", imgs.toString());
                                    new StatisticsRecord("用户反馈 上传完成 准备post imgs = " + imgs.toString()).write();
                                    if (mView != null) {
                                        // doPostFeedback hides the loading dialog and reports
                                        // REQUEST_SUBMIT when the post finishes.
                                        doPostFeedback(params);
                                    }
                                }

                                @Override
                                public void onUploadFailed(String hint) {
                                    new StatisticsRecord("用户反馈 上传失败").write();
                                    if (mView != null) {
                                        ToastUtil.show(mView.getContext(), "上传失败");
                                        // The manager's hint is not shown; the toast uses a fixed
                                        // message and the view gets REQUEST_SUBMIT with a null
                                        // error.
                                        mView.onDataLoadFailed(REQUEST_SUBMIT, null);
                                        mView.hideLoadingDialog();
                                    }
                                }

                                // Progress and countdown callbacks are ignored.
                                @Override
                                public void onUploadFileCountChange(long currFileIndex, long fileCount) {

                                }

                                @Override
                                public void onUpCountDown(CountDownTimer timer, long millisUntilFinished) {

                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Compression errors reach the view as REQUEST_SUBMIT failures with a null
                        // exception, the same as upload failures.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onDataLoadFailed(REQUEST_SUBMIT, null);
                        }
                    }
                }));
    }

    @Override
    public void reportScore(Map<String, String> params) {
        // Mirrors doPostFeedback but reports under REQUEST_SCORE_SUBMIT, and it checks that a view
        // is still attached before touching it.
        mModel.reportScore(params)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse>(
                        mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (mView != null && response.isSuccess()) {
                            super.onResponse(response);
                            mView.hideLoadingDialog();
                            mView.onDataLoadSucc(REQUEST_SCORE_SUBMIT, null);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (null != mView) {
                            mView.hideLoadingDialog();
                            mView.onDataLoadFailed(REQUEST_SCORE_SUBMIT, e);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers detachView being called before attachView has fetched the manager.
        if (null != qiNiuUploadManager) {
            qiNiuUploadManager.cancelAll();
        }
    }
}
