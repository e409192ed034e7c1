/*
 * Singleton front end for file uploads: each public upload method puts its path or paths in a list
 * with an OSSConfig type flag and passes it to requestTokenAndUpLoadFile. That method starts a
 * countdown timer that reports to the caller's callback. It also fires fetchEndPoint to refresh
 * the endpoint cached in MMKV, and then, through RxUtil.rxSchedulerHelper, reads the cached
 * endpoint and hands the files, the callback and, for non-feed types, the timer to OSSUtils. The
 * endpoint request and the upload are not chained, so an upload uses whatever endpoint is cached
 * when it starts. setHttpHelper must be called before any upload, and cancelAll stops OSSUtils
 * work and disposes both Rx subscriptions.
 */
package com.sylanix.businesslib.qiniu;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 七牛上传管理类
 */
public class QiNiuUploadManager {
    /**
     * Double-checked locking in getInstance depends on this field being volatile, so another
     * thread never sees a partly constructed instance.
     */
    public static volatile QiNiuUploadManager qiNiuUploadManager;
    /**
     * Only the latest subscriptions are kept: each upload call overwrites both fields, so
     * cancelAll can dispose only the most recent endpoint request and upload start.
     */
    private Disposable fetchEndPointDisposable;
    private Disposable uploadDisposable;
    /**
     * Must be set through setHttpHelper before fetchEndPoint runs, because fetchEndPoint calls
     * create on it directly.
     */
    private HttpHelper httpHelper;
    private static final String DEFAULT_END_POINT="https://oss-cn-beijing.aliyuncs.com";
    private static final String MMKV_END_POINT="MMKV_END_POINT";
    public static final int TYPE_FROM_HOME = 100;

    private QiNiuUploadManager() {
        //空构造器，防止外部调用。
    }

    public static QiNiuUploadManager getInstance() {
        if (qiNiuUploadManager == null) {
            synchronized (QiNiuUploadManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (qiNiuUploadManager == null) {
                    qiNiuUploadManager = new QiNiuUploadManager();
                }
            }
        }
        return qiNiuUploadManager;
    }

    public void setHttpHelper(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * 终止全部的上传
     *
     * @return 返回结果
     */
    public boolean cancelAll() {
        // OSSUtils transfers are cancelled first, and then the pending Rx chains are disposed so
        // no new upload starts from them; the method returns true in every case.
        OSSUtils.getInstance().cancelAll();
        if (fetchEndPointDisposable != null && !fetchEndPointDisposable.isDisposed()) {
            fetchEndPointDisposable.dispose();
        }
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        return true;
    }

    /**
     * 说说音频上传
     *
     * @param context           上下文
     * @param uploadPath        上传的多个文件
     * @param qiNiuUploadCallBack 回调
     */
    public void uploadAudio(Context context, List<String> uploadPath, QiNiuUploadCallBack qiNiuUploadCallBack) {
        requestTokenAndUpLoadFile(context, OSSConfig.TYPE_AUDIO, uploadPath, qiNiuUploadCallBack);
    }

    /**
     * 说说图片上传
     *
     * @param context           上下文
     * @param uploadPath        上传的文件
     * @param qiNiuUploadCallBack 回调
     */
    public void uploadImage(Context context, String uploadPath, QiNiuUploadCallBack qiNiuUploadCallBack) {
        // Single-file uploads wrap the path in a one-element list so that every type goes through
        // the same list-based path.
        List<String> uploadPaths = new ArrayList<>();
        uploadPaths.add(uploadPath);
        requestTokenAndUpLoadFile(context, OSSConfig.TYPE_IMAGE, uploadPaths, qiNiuUploadCallBack);
    }

    /**
     * 打卡
     */
    public void uploadPunchProof(Context context, String uploadPath, QiNiuUploadCallBack qiNiuUploadCallBack) {
        List<String> uploadPaths = new ArrayList<>();
        uploadPaths.add(uploadPath);
        requestTokenAndUpLoadFile(context, OSSConfig.TYPE_PUNCH_PROOF, uploadPaths, qiNiuUploadCallBack);
    }

    /**
     * 上传Bug日志
     *
     * @param context           上下文
     * @param uploadPath        上传的日志路径.
     * @param qiNiuUploadCallBack 回调
     */
    public void uploadBugLog(Context context, String uploadPath, QiNiuUploadCallBack qiNiuUploadCallBack) {
        List<String> uploads = new ArrayList<>();
        uploads.add(uploadPath);
        requestTokenAndUpLoadFile(context, OSSConfig.TYPE_BUG, uploads, qiNiuUploadCallBack);
    }

    /**
     * 说说音频图片混合上传
     *
     * @param context           上下文
     * @param uploadPath        上传的多个文件
     * @param qiNiuUploadCallBack 回调
     */
    public void uploadFeed(Context context, ArrayList<String> uploadPath, QiNiuUploadCallBack qiNiuUploadCallBack) {
        requestTokenAndUpLoadFile(context, OSSConfig.TYPE_IMAGE_FEED, uploadPath, qiNiuUploadCallBack);
    }

    public void fetchEndPoint(int uploadType){
        // The endpoint is requested with an empty parameter map and parsed as
        // ApiResponse<JsonObject>. Only a non-empty EndPoint is saved. An empty one, a non-success
        // response or a network error is logged, reported to CrashReport and tracked through
        // OSSUtils.trackError, and the cached value stays as it was. uploadType appears only in
        // log text.
        fetchEndPointDisposable=httpHelper.create(OssService.class).getEndPoint(new HashMap<>())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.rxGsonFormat(new TypeToken<ApiResponse<JsonObject>>() {
                }))
                .subscribe(	response-> {
                    if (response.isSuccess()) {
                        // 成功
                        JsonObject returnData = (JsonObject) response.data;
                        new StatisticsRecord("fetchEndPoint: oss gson token " + returnData.toString()).write();
                        EndPointBean endPointBean = GsonUtil.GsonToBean(returnData.toString(), EndPointBean.class);
                        // TextUtils.isEmpty catches both null and empty, and the early return
                        // keeps such a value out of saveEndPoint.
                        if (TextUtils.isEmpty(endPointBean.EndPoint)) {
                            new StatisticsRecord("fetchEndPoint: upload type = " + uploadType + " finish but endPointBean.EndPoint is null or empty.").write();
                            CrashReport.postCatchedException(new Throwable("fetchEndPoint Throwable EndPoint is null"));
                            OSSUtils.getInstance().trackError("end_point_http","endPoint="+endPointBean.EndPoint+"json="+returnData);
                            return;
                        }
                        saveEndPoint(endPointBean.EndPoint);

                    } else {
                        // 失败
                        new StatisticsRecord("fetchEndPoint : upload type = " + uploadType + " finish but response.isSuccess = false, msg = " + response.msg).write();
                        CrashReport.postCatchedException(new Throwable("fetchEndPoint Throwable response.isNotSuccess()"));
                        OSSUtils.getInstance().trackError("end_point_http","code="+response.code+",msg="+response.msg);
                    }

                }, throwable-> {
                    new StatisticsRecord("endPoint : upload type = " + uploadType + " failed but throwable = " + throwable.getMessage()).write();
                    CrashReport.postCatchedException(new Throwable("fetchEndPoint Throwable" + throwable + " , message =  " + throwable.getMessage()));
                    OSSUtils.getInstance().trackError("end_point_net","throwable="+throwable.getMessage());
                });
    }
    /**
     * @param context  上下文
     * @param fileFlag 文件上传标志 1/audio 2/image 3/feed 4/punch 0/feedBack
     * @param path     上传的文件路径
     * @param qiNiuUploadCallBack 回调
     */
    private void requestTokenAndUpLoadFile(Context context, int fileFlag, List<String> path, QiNiuUploadCallBack qiNiuUploadCallBack) {
        //60秒倒计时，剩余时间通过回调传出。
        CountDownTimer countDownTimer = createTimer(qiNiuUploadCallBack);

        countDownTimer.start();

        // This is not awaited: the result is saved asynchronously and may land after the upload
        // below has already read the cache.
        fetchEndPoint(fileFlag);

        // Flowable.just with a placeholder item only moves the upload onto the schedulers applied
        // by rxSchedulerHelper; the emitted string is ignored.
        uploadDisposable =Flowable.just("start").compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String token) {
                // Reads the cache at this moment, which gives DEFAULT_END_POINT until some fetch
                // has saved a value.
                String endPoint = getEndPoint();
                // TYPE_IMAGE_FEED goes through upLoadDataList, which is not given the countdown
                // timer. All other flags use the multipart path, which receives it.
                if (fileFlag==OSSConfig.TYPE_IMAGE_FEED){
                    OSSUtils.getInstance().upLoadDataList(context, endPoint, fileFlag, path, qiNiuUploadCallBack);
                }else {
                    OSSUtils.getInstance().multipartUploadDataList(context,endPoint,fileFlag,path,qiNiuUploadCallBack,countDownTimer);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                new StatisticsRecord("requestTokenAndUpLoadFile : upload type = " + fileFlag + " failed but throwable = " + throwable.getMessage()).write();
                // OSSUtils.failed receives the timer on both branches, including feed uploads,
                // which were never given it.
                OSSUtils.getInstance().failed(countDownTimer, qiNiuUploadCallBack, throwable.getMessage());
                CrashReport.postCatchedException(new Throwable("requestTokenAndUpLoadFile Throwable" + throwable + " , message =  " + throwable.getMessage()));
                // The tracking key separates errors on the list upload path from errors on the
                // multipart path.
                if (fileFlag ==OSSConfig.TYPE_IMAGE_FEED){
                    OSSUtils.getInstance().trackError("upload_error_throw","throwable="+throwable.getMessage());
                }else {
                    OSSUtils.getInstance().trackError("multipart_upload_error_throw","throwable="+throwable.getMessage());
                }

            }
        });
    }

    public static String getEndPoint() {
        String cacheEndPoint= MMKVStore.INSTANCE.getValue(MMKV_END_POINT,DEFAULT_END_POINT);
        return cacheEndPoint;
    }
    private void saveEndPoint(String endPoint){
        // Empty strings are dropped so the cache keeps its previous endpoint.
        if (endPoint.isEmpty()){
            return;
        }
        MMKVStore.INSTANCE.setValue(MMKV_END_POINT,endPoint);
    }

    /**
     * Stays false until a fetch has saved an endpoint; until then getEndPoint returns the default.
     */
    public boolean hasCacheEndPoint(){
        return MMKVStore.INSTANCE.contains(MMKV_END_POINT);
    }

    private CountDownTimer createTimer(QiNiuUploadCallBack qiNiuUploadCallBack) {
        // The total length and tick interval come from OSSConfig. Each tick passes the remaining
        // milliseconds, and onFinish sends 0, so a non-null callback always gets a final zero.
        return new CountDownTimer(OSSConfig.OSS_TIME_TOTAL, OSSConfig.OSS_TIME_CURRENT) {
            @Override
            public void onTick(long millisUntilFinished) {
                //需要把剩下的时间传递出去，让用户知道。
                if (qiNiuUploadCallBack != null) {
                    qiNiuUploadCallBack.onUpCountDown(this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (qiNiuUploadCallBack != null) {
                    qiNiuUploadCallBack.onUpCountDown(this, 0);
                }
            }
        };
    }

    /**
     * 上传回调
     */
    public interface QiNiuUploadCallBack {
        /**
         * The timer itself is passed along with the remaining time, so the receiver can act on it,
         * for example by cancelling it.
         */
        void onUpCountDown(CountDownTimer countDownTimer, long millisUntilFinished);

        void onUploadFinish(HashMap<String, String> map);

        void onUploadFailed(String message);

        void onUploadFileCountChange(long currentIndex, long totalCount);
    }
}
