/*
 * Uploads local files to object storage through the OSS Android SDK, either as single put requests
 * or as multipart uploads, and reports batch progress, completion or failure to a
 * QiNiuUploadCallBack on the main thread. A lazily created singleton holds one client
 * configuration and credential provider. Each upload call builds a fresh OSSClient for the given
 * endpoint, generates a unique object key per file, starts one async task per file and keeps the
 * tasks so clearTask and cancelAll can stop them. SDK callbacks record finished keys in a shared
 * map and post messages to a Handler. The mIsComplete flag then makes the handler ignore success
 * and progress messages once an outcome is delivered.
 */
package com.sylanix.businesslib.qiniu;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class OSSUtils {
    /**
     * Maps object key to local path for each upload of the current batch that has succeeded. Its
     * size is compared with the batch size to choose between a progress message and a completion
     * message, and it is recreated at the start of every batch.
     */
    private ConcurrentHashMap<String, String> uploadTaskConcurrentHashMap;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private volatile static OSSUtils instance;
    private OSSClient mOssClient;
    private ClientConfiguration mConfig;
    private OSSCredentialProvider mOssCredentialProviderEx;
    /**
     * True once the batch outcome has been delivered or the tasks were cleared, and the handler
     * branches check it before calling back. Each upload call resets it to false.
     */
    private boolean mIsComplete = false;
    /**
     * Timer handed in by multipartUploadDataList. clearTask cancels it and drops the reference.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Object keys of the most recent batch. checkName rejects a newly generated key that equals
     * one of them.
     */
    private ArrayList<String> keyList;
    /**
     * Async tasks of the latest batch, kept so clearTask can cancel those still running.
     */
    private ArrayList<OSSAsyncTask> mTaskList;
    /**
     * Static and concurrent, so every timestamp handed out by getCurrentTimeMillisNoRepeat in this
     * process is remembered across batches and threads.
     */
    private static Set<Long> reportedTime = new ConcurrentSkipListSet<Long>();

    //定义错误码类型
    static final String ERROR_TYPE_MULTIPART_UPLOAD_ERROR = "multipart_upload_error";
    static final String ERROR_TYPE_MULTIPART_UPLOAD_ERROR_THROW = "multipart_upload_error_throw";
    static final String ERROR_TYPE_UPLOAD_ERROR = "upload_error";
    static final String ERROR_TYPE_UPLOAD_ERROR_THROW = "upload_error_throw";
    static final String ERROR_TYPE_END_POINT_NET = "end_point_net";
    static final String ERROR_TYPE_END_POINT_HTTP = "end_point_http";
    static final String ERROR_TYPE_END_POINT_EMPTY = "end_point_empty";

    /**
     * Main-thread handler of the current batch. Each upload call replaces it, and cancelAll sets
     * it to null, which makes SDK callbacks that are still running return without posting
     * anything.
     */
    private Handler handler;
    /**
     * Bundle key under which a failure message carries the combined client and service error text.
     */
    private String ERROR_MESSAGE = "error_message";

    /**
     * Private, so the only instance comes from getInstance.
     */
    private OSSUtils() {
        initConfig();
    }

    /**
     * Builds the shared ClientConfiguration from the OSSConfig limits and creates the credential
     * provider. It is called from the constructor, and the upload methods call it again if mConfig
     * is null. Debug builds also turn on SDK logging with a cap of 10 * 1024 * 1024 = 10485760
     * bytes.
     */
    private void initConfig() {
        mConfig = new ClientConfiguration();
        mConfig.setConnectionTimeout(OSSConfig.OSS_CONNECT_TIMEOUT); // 连接超时
        mConfig.setSocketTimeout(OSSConfig.OSS_SOCKET_TIMEOUT); // socket超时
        mConfig.setMaxConcurrentRequest(OSSConfig.OSS_MAX_REQUEST); // 最大并发请求数
        mConfig.setMaxErrorRetry(OSSConfig.OSS_MAX_ERRO_RETRY); // 失败后最大重试次数
        if (BuildConfig.DEBUG) {
            OSSLog.enableLog();
            mConfig.setMaxLogSize(10 * 1024 * 1024);
        }

        mOssCredentialProviderEx = new OSSAuthCredentialsProviderEx();
    }

    /**
     * The outer check avoids locking once the instance exists. The inner check, made while holding
     * the class lock, stops two threads that both saw null from creating two instances.
     */
    public static OSSUtils getInstance() {
        if (instance == null) {
            synchronized (OSSUtils.class) {
                if (instance == null) {
                    instance = new OSSUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the bucket, key prefix and extension from the type, then builds the key as prefix +
     * member id + "_" + unique millisecond value + extension. It builds a new key again while the
     * result matches a key of the latest batch. For example, TYPE_AUDIO with member id 42 and
     * millisecond value 1000 gives oss_audio_42_1000.wav in the audio bucket.
     */
    private PutObjectRequest generateRequest(int type, String filePath) {
        String bucketName = "";
        String objectKeyStart = "";
        String objectKeyEnd = "";
        switch (type) {
            case OSSConfig.TYPE_BUG:
                bucketName = "evdania-bug";
                objectKeyStart = "oss_ATLog_Android_";
                objectKeyEnd = ".zip";
                break;
            case OSSConfig.TYPE_AUDIO:

                bucketName = "evdania-audio";
                objectKeyStart = "oss_audio_";
                objectKeyEnd = ".wav";
                break;
            case OSSConfig.TYPE_IMAGE:
                bucketName = "evdania-file";
                objectKeyStart = "oss_b_head_";
                objectKeyEnd = ".jpeg";
                break;
            case OSSConfig.TYPE_IMAGE_FEED:
                bucketName = "evdania-feed";
                objectKeyStart = "oss_feed_";
                objectKeyEnd = ".jpeg";
                break;
            case OSSConfig.TYPE_PUNCH_PROOF:
                bucketName = "evdania-file";
                objectKeyStart = "oss_proof_";
                objectKeyEnd = ".zip";
                break;
            // Unknown types leave the bucket name empty and give the key no prefix, only the .zip
            // extension.
            default:
                objectKeyStart = "";
                objectKeyEnd = ".zip";
                break;
        }
        String objectKey;
        do {
            objectKey = objectKeyStart + DataManager.getMemberid() + "_" +
                    getCurrentTimeMillisNoRepeat() + objectKeyEnd;
        } while (checkName(objectKey));

        // Proof uploads go under the punch/proof/ folder of their bucket.
        if (type == OSSConfig.TYPE_PUNCH_PROOF) {
            objectKey = "punch/proof/" + objectKey;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        // Asks the SDK to verify the uploaded object with a CRC-64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        return put;
    }

    /**
     * 获取不重复的时间戳
     */
    private long getCurrentTimeMillisNoRepeat() {
        // Starts from the wall clock and steps up one millisecond at a time until it finds a value
        // not handed out before. If 1000 and 1001 are already taken, a call made at 1000 returns
        // 1002. Holding the set's lock makes the lookup and the add a single step, so two threads
        // cannot both get the same value.
        long current;
        current = System.currentTimeMillis();
        synchronized (reportedTime) {
            while (reportedTime.contains(current)) {
                ++current;
            }
            reportedTime.add(current);
        }
        return current;
    }

    /**
     * Linear scan of keyList. It returns false before any batch has set the list.
     */
    private boolean checkName(String key) {
        if (keyList == null) {
            return false;
        }
        for (String str : keyList) {
            if (key.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same bucket and key scheme as generateRequest but builds a MultipartUploadRequest.
     * Here proof files get a .jpeg extension instead of .zip, and no CRC-64 setting is made.
     */
    private MultipartUploadRequest generateMultipartRequest(int type, String filePath) {
        String bucketName = "";
        String objectKeyStart = "";
        String objectKeyEnd = "";
        switch (type) {
            case OSSConfig.TYPE_BUG:
                bucketName = "evdania-bug";
                objectKeyStart = "oss_ATLog_Android_";
                objectKeyEnd = ".zip";
                break;
            case OSSConfig.TYPE_AUDIO:
                //语音文件上传
                bucketName = "evdania-audio";
                objectKeyStart = "oss_audio_";
                objectKeyEnd = ".wav";
                break;
            case OSSConfig.TYPE_IMAGE:
                //头像上传
                bucketName = "evdania-file";
                objectKeyStart = "oss_b_head_";
                objectKeyEnd = ".jpeg";
                break;
            case OSSConfig.TYPE_IMAGE_FEED:
                bucketName = "evdania-feed";
                objectKeyStart = "oss_feed_";
                objectKeyEnd = ".jpeg";
                break;
            case OSSConfig.TYPE_PUNCH_PROOF:
                bucketName = "evdania-file";
                objectKeyStart = "oss_proof_";
                objectKeyEnd = ".jpeg";
                break;
            default:
                objectKeyStart = "";
                objectKeyEnd = ".zip";
                break;
        }
        String objectKey;
        do {
            objectKey = objectKeyStart + DataManager.getMemberid() + "_" +
                    getCurrentTimeMillisNoRepeat() + objectKeyEnd;
        } while (checkName(objectKey));
        if (type == OSSConfig.TYPE_PUNCH_PROOF) {
            objectKey = "punch/proof/" + objectKey;
        }
        // 构造上传请求
        MultipartUploadRequest put = new MultipartUploadRequest<>(bucketName, objectKey, filePath);
        return put;

    }

    /**
     * 多文件上传
     */
    public void multipartUploadDataList(Context context, String endPoint, int type
            , List<String> filePathsExist, final QiNiuUploadManager.QiNiuUploadCallBack callBack, final CountDownTimer countDownTimer) {
        // Starts one multipart upload per valid file and returns as soon as all tasks are started.
        // Results arrive later through callBack on the main thread: a count change after each
        // success, onUploadFinish with the path-to-key map after the last one, or onUploadFailed
        // for the first failure that is not a cancellation. On either outcome the given timer is
        // cancelled.
        mIsComplete = false;
        this.mCountDownTimer = countDownTimer;
        //处理无效文件
        final List<String> filePaths = checkFileExist(filePathsExist);
        final int size = filePaths.size();
        if (size == 0) {
            if (callBack != null) {
                callBack.onUploadFailed("所有的文件都无效");
            }

            return;
        }

        //用于线程池外部共享对象
        mTaskList = new ArrayList<>();
        // The keys collected here become keyList only after the loop. Until then, checkName
        // compares new keys with those of the previous batch.
        ArrayList<String> result = new ArrayList<>();
        uploadTaskConcurrentHashMap = new ConcurrentHashMap<>();
        // Local file path to object key, returned to the caller on success. Each entry is put
        // before its task is started.
        final HashMap mMapForFinish = new HashMap();
        // SDK callbacks arrive on worker threads. This handler moves OSS_HANDLER_SUCCESS (all
        // done), OSS_HANDLER_CHANGE (progress) and OSS_HANDLER_FAILED onto the main thread.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case OSSConfig.OSS_HANDLER_SUCCESS:

                        if (!mIsComplete) {
                            mIsComplete = true;
                            loadFinish(countDownTimer, callBack, mMapForFinish);
                        }
                        break;
                    case OSSConfig.OSS_HANDLER_CHANGE:
                        if (!mIsComplete) {
                            callBack.onUploadFileCountChange(size, size - uploadTaskConcurrentHashMap.size());
                        }
                        break;
                    case OSSConfig.OSS_HANDLER_FAILED:
                        // A message with no obj counts as a cancellation, so it is ignored.
                        boolean isCancel = true;
                        if (msg != null && msg.obj != null) {
                            isCancel = (boolean) msg.obj;
                        }
                        Bundle bundle = msg.getData();
                        // Cancelled tasks, such as those stopped by clearTask, report nothing. A
                        // real failure marks the batch complete, cancels the remaining tasks and
                        // the timer, and then calls failed with the error text.
                        if (!mIsComplete && !isCancel) {
                            mIsComplete = true;
                            OSSUtils.this.clearTask();
                            OSSUtils.this.failed(countDownTimer, callBack, bundle.getString(ERROR_MESSAGE, ""));
                        }
                }
            }
        };
        if (mConfig==null) {
            initConfig();
        }
        // A new client is built for each batch so that the endpoint passed in is the one used.
        mOssClient = new OSSClient(context, endPoint, mOssCredentialProviderEx, mConfig);
        for (int index = 0; index < filePaths.size(); index++) {
            String filePath = filePaths.get(index);
            final MultipartUploadRequest request = generateMultipartRequest(type, filePath);
            result.add(request.getObjectKey());
            mMapForFinish.put(filePath, request.getObjectKey());
            // Parts are OSS_PART_SIZE = 262144 bytes, so a 1 MB file goes up in 4 parts.
            request.setPartSize(OSSConfig.OSS_PART_SIZE);
            // Logs the file's position in the batch, its path and its generated key to the
            // statistics record.
            new StatisticsRecord("文件位置 index =" + " " + index + "filePath = " + filePath + " , key = " + request.getObjectKey()).write();
            request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    new StatisticsRecord("upload progress: filePath = " +
                            request.getUploadFilePath() + " key = " + request.getObjectKey() + "当前文件大小：" + totalSize
                            + "，已经上传 ==" + currentSize).write();
                }
            });
            // The task starts at once on SDK threads. Its callbacks only touch the concurrent map
            // and post to the handler, leaving all callBack calls to the main thread.
            final OSSAsyncTask<CompleteMultipartUploadResult> task = mOssClient.asyncMultipartUpload(request,
                    new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                        @Override
                        public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                            new StatisticsRecord("上传完成的是 ==" + request.getUploadFilePath()).write();
                            // Reads the field once, so a cancelAll that nulls it between the check
                            // and the send cannot cause a NullPointerException.
                            final Handler currentHandler = handler;
                            if (currentHandler == null) {
                                return;
                            }
                            // Completion is counted by distinct object key. The batch is done when
                            // the count reaches size.
                            uploadTaskConcurrentHashMap.put(request.getObjectKey(), request.getUploadFilePath());
                            if (uploadTaskConcurrentHashMap.size() == size) {
                                new StatisticsRecord("上传完成").write();
                                currentHandler.sendEmptyMessage(OSSConfig.OSS_HANDLER_SUCCESS);
                            } else {
                                new StatisticsRecord("这是第 == " + uploadTaskConcurrentHashMap.size() + "总共 ==" + size).write();
                                currentHandler.sendEmptyMessage(OSSConfig.OSS_HANDLER_CHANGE);
                            }
                        }

                        @Override
                        public void onFailure(MultipartUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            String clientMessage = "";
                            String serviceMessage = "";
                            if (clientExcepion != null) {
                                clientMessage = clientExcepion.getMessage();
                            }
                            if (serviceException != null) {
                                // The service part joins the error code and the message with
                                // nothing between them.
                                serviceMessage = serviceException.getErrorCode() + "" + serviceException.getMessage();
                            }
                            new StatisticsRecord("上传文件失败文件 ==" + request.getUploadFilePath() + "失败原因clientException ==" + clientMessage + " , server exception = " + serviceMessage).write();
                            if (clientExcepion != null) {
                                CrashReport.postCatchedException(new Throwable("OSS上传文件失败 clientException，uid = " + DataManager.getMemberid(), clientExcepion));
                            }
                            if (serviceException != null) {
                                CrashReport.postCatchedException(new Throwable("OSS上传文件失败 serviceException，uid = " + DataManager.getMemberid(), serviceException));
                            }
                            // Sends the failure to the monitor event in addition to the statistics
                            // record and crash reports above.
                            trackError(ERROR_TYPE_MULTIPART_UPLOAD_ERROR, "clientException=" + clientMessage + " , serviceException=" + serviceMessage);

                            final Handler currentHandler = handler;
                            if (currentHandler == null) {
                                return;
                            }
                            Message msg = currentHandler.obtainMessage();
                            msg.what = OSSConfig.OSS_HANDLER_FAILED;
                            // The cancellation flag travels in obj so the handler can tell a
                            // cancelled task from a real failure.
                            msg.obj = clientExcepion != null && clientExcepion.isCanceledException();
                            Bundle bundle = new Bundle();
                            bundle.putString(ERROR_MESSAGE, clientMessage + serviceMessage);
                            msg.setData(bundle);
                            currentHandler.sendMessage(msg);
                        }

                    });
            mTaskList.add(task);
        }
        keyList = result;
    }

    /**
     * 多文件上传
     */
    public void upLoadDataList(Context context, String endPoint, int type
            , List<String> filePaths, final QiNiuUploadManager.QiNiuUploadCallBack callBack) {
        // Single-request counterpart of multipartUploadDataList. It starts one put per valid file,
        // takes no timer, and calls onUploadFinish directly when every file has succeeded.
        mIsComplete = false;
        filePaths = checkFileExist(filePaths);
        if (filePaths.isEmpty()) {
            if (callBack != null) {
                callBack.onUploadFailed("所有的文件都无效");
            }
            return;
        }

        // size counts every path passed in, and the OSS_HANDLER_SUCCESS message needs that many
        // successes.
        final int size = filePaths.size();

        // keyList is reset here and filled inside the loop, so checkName also rejects keys already
        // generated earlier in this batch.
        mTaskList = new ArrayList<>();
        keyList = new ArrayList<>();
        uploadTaskConcurrentHashMap = new ConcurrentHashMap<>();
        final HashMap mMapForFinish = new HashMap();
        // A one-element array lets the anonymous handler flip a flag that belongs to this call, so
        // a second failure message in the same batch is dropped.
        final boolean[] failureReported = new boolean[1];
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case OSSConfig.OSS_HANDLER_SUCCESS:
                        if (!mIsComplete) {
                            mIsComplete = true;
                            callBack.onUploadFinish(mMapForFinish);
                        }
                        break;
                    case OSSConfig.OSS_HANDLER_CHANGE:
                        if (!mIsComplete) {
                            callBack.onUploadFileCountChange(size, size - uploadTaskConcurrentHashMap.size());
                        }
                        break;
                    case OSSConfig.OSS_HANDLER_FAILED:
                        // Unlike the multipart handler, this one reports the first failure
                        // message, cancellations included.
                        if (failureReported[0]) {
                            break;
                        }
                        failureReported[0] = true;
                        mIsComplete = true;
                        Bundle bundle = msg.getData();
                        OSSUtils.this.clearTask();
                        callBack.onUploadFailed(bundle.getString(ERROR_MESSAGE, ""));
                }
            }
        };
        if (mConfig==null) {
            initConfig();
        }
        mOssClient = new OSSClient(context, endPoint, mOssCredentialProviderEx, mConfig);
        for (String filePath : filePaths) {
            new StatisticsRecord("文件位置：" + filePath).write();
            // Each request is a single put of the whole file, with CRC-64 checking turned on by
            // generateRequest.
            PutObjectRequest request = generateRequest(type, filePath);
            keyList.add(request.getObjectKey());
            mMapForFinish.put(filePath, request.getObjectKey());
            final OSSAsyncTask<PutObjectResult> task = mOssClient.asyncPutObject(request,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult) {
                            final Handler currentHandler = handler;
                            if (currentHandler == null) {
                                return;
                            }

                            // Keyed by object key, so a second success report for the same key
                            // does not raise the count.
                            uploadTaskConcurrentHashMap.put(request.getObjectKey(), request.getUploadFilePath());
                            new StatisticsRecord("上传完成的是 ==" + request.getUploadFilePath()).write();
                            if (uploadTaskConcurrentHashMap.size() == size) {
                                currentHandler.sendEmptyMessage(OSSConfig.OSS_HANDLER_SUCCESS);
                            } else {
                                new StatisticsRecord("这是第 == " + uploadTaskConcurrentHashMap.size() + "总共 ==" + size).write();
                                currentHandler.sendEmptyMessage(OSSConfig.OSS_HANDLER_CHANGE);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                            String clientMessage = "";
                            String serviceMessage = "";
                            if (clientExcepion != null) {
                                clientMessage = clientExcepion.getMessage();
                            }
                            if (serviceException != null) {
                                serviceMessage = serviceException.getErrorCode() + "" + serviceException.getMessage();

                            }
                            new StatisticsRecord("上传文件失败文件 ==" + request.getUploadFilePath() + "失败原因==" + clientMessage).write();

                            // One crash report holds the file path together with both error texts.
                            CrashReport.postCatchedException(new Throwable("OSS上传文件失败" + "文件: ClientException"
                                    + request.getUploadFilePath() + "失败原因==" + clientMessage + " ServiceException=" + serviceMessage));
                            trackError(ERROR_TYPE_UPLOAD_ERROR, "clientException=" + clientMessage + " , serviceException=" + serviceMessage);
                            final Handler currentHandler = handler;
                            if (currentHandler == null) {
                                return;
                            }
                            // Set before posting OSS_HANDLER_FAILED, so any success or change
                            // messages queued afterwards are ignored.
                            mIsComplete = true;

                            Message msg = currentHandler.obtainMessage();
                            msg.what = OSSConfig.OSS_HANDLER_FAILED;
                            // obj carries the cancellation flag here too, but this handler does
                            // not read it.
                            msg.obj = clientExcepion != null && clientExcepion.isCanceledException();
                            Bundle bundle = new Bundle();
                            bundle.putString(ERROR_MESSAGE, clientMessage + "" + serviceMessage);
                            msg.setData(bundle);
                            currentHandler.sendMessage(msg);

                        }
                    });
            mTaskList.add(task);
        }

    }

    /**
     * Keeps, in input order, each path that is non-empty and names an existing regular file of at
     * least one byte. Duplicate paths are kept, and an empty input gives an empty list, which both
     * upload methods report as a failure.
     */
    private List<String> checkFileExist(List<String> paths) {
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile() && file.length() > 0) {
                    result.add(path);
                }
            }
        }
        return result;
    }

    /**
     * Cancels the timer and sends onUpCountDown(null, -1) before reporting the failure message,
     * then writes a statistics record.
     */
    public void failed(CountDownTimer countDownTimer, QiNiuUploadManager.QiNiuUploadCallBack callBack, String exception) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            callBack.onUpCountDown(null, -1);
        }
        if (callBack != null) {
            callBack.onUploadFailed(exception);
        }
        new StatisticsRecord("OSS上传失败，method = failed" + " , message = " + exception).write();
    }

    /**
     * Cancels the timer and sends onUpCountDown(null, -1) before passing the path-to-key map to
     * onUploadFinish.
     */
    public void loadFinish(CountDownTimer countDownTimer, QiNiuUploadManager.QiNiuUploadCallBack callBack, HashMap<String, String> map) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            callBack.onUpCountDown(null, -1);
        }
        if (callBack != null) {
            callBack.onUploadFinish(map);
        }
        new StatisticsRecord("OSS上传成功，method = loadFinish").write();
    }

    /**
     * Nulling the handler makes SDK callbacks still in flight return early. clearTask then stops
     * the timer and the running tasks.
     */
    public void cancelAll() {
        if (handler != null) {
            // Clears pending success, change and failure messages, so no outcome is delivered for
            // the current batch.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        clearTask();

        new StatisticsRecord("OSS上传取消，method = cancelAll").write();

    }

    /**
     * 上报错误
     */
    void trackError(String errType, String errMsg) {
        // Sends the error type and message as properties of the OSS upload error monitor event.
        Map<String, String> properties = new HashMap<>();
        properties.put("oss_err_type", errType);
        properties.put("oss_err_msg", errMsg);
        SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.Monitor.INSTANCE.getMonitorOssUploadError(), properties);
    }

    /**
     * Marks the batch complete so any queued messages are ignored, stops and drops the timer, and
     * cancels only tasks that are neither cancelled nor completed. If the SDK then reports a
     * cancelled task through onFailure, its obj is true, and the multipart handler ignores it.
     */
    public void clearTask() {
        mIsComplete = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mTaskList != null) {
            for (OSSAsyncTask task : mTaskList) {
                if (task != null && !task.isCanceled() && !task.isCompleted()) {
                    task.cancel();
                }
            }
        }
    }
}
