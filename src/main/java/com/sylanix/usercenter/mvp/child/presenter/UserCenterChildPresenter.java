/*
 * Compresses a chosen image, uploads it through QiNiuUploadManager, and then saves the profile
 * using the upload result. postImageToQiniu runs the compression Flowable and hands the file to
 * the upload manager. When the upload finishes, it asks the view to build a request bean, which
 * saveUserInfor sends through the model. Outcomes go back to the attached view, and upload
 * problems are also written as statistics records. detachView cancels uploads on the last stored
 * upload manager.
 */
package com.sylanix.usercenter.mvp.child.presenter;

import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.BuildConfig;
import com.sylanix.usercenter.mvp.child.contract.UserCenterChildContract;
import com.sylanix.usercenter.mvp.child.model.UserCenterChildModel;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Describe:用户头像上传
 */

public class UserCenterChildPresenter extends RxPresenter<UserCenterChildContract.View> implements UserCenterChildContract.Presenter {

    /**
     * Provides both the save request and the HttpHelper given to the upload manager.
     */
    UserCenterChildModel mUserCenterChildModel;

    /**
     * Assigned only when a compressed file arrives; detachView uses it to cancel uploads.
     */
    QiNiuUploadManager qiniuManager;

    @Inject
    public UserCenterChildPresenter(UserCenterChildModel mUserCenterChildModel) {
        this.mUserCenterChildModel = mUserCenterChildModel;
    }

    /**
     * Maps the outcome of the save. Non-null data means success. A response without data, or any
     * ApiException other than a connection error, becomes onSaveFailed with its code and message.
     */
    @Override
    public void saveUserInfor(UserCenterChildRequestBean bean) {
        addSubscribe(mUserCenterChildModel.saveUserInfor(bean)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(this.mView, new SimpleRequestSubscriber.ActionConfig(false, 3)) {
                    @Override
                    public void onResponse(ApiResponse<UserEntity> userEntityApiResponse) {
                        // The base subscriber handles the response first; the view is told
                        // afterwards.
                        super.onResponse(userEntityApiResponse);
                        if (userEntityApiResponse.data != null)
                            mView.onSaveSuccessed(userEntityApiResponse.data);
                        else mView.onSaveFailed(userEntityApiResponse.code, userEntityApiResponse.msg);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // Connection errors go to onNetworkFailed, so the view can tell them apart
                        // from rejected saves.
                        if (e.isNetworkConnectError())
                            mView.onNetworkFailed();
                        else{
                          int code = e.code;
                          mView.onSaveFailed(code,e.getMessage());
                        }
                    }
                })
        );

    }

    @Override
    public void postImageToQiniu(String path) {
        // Without a view there is no context for the compressor, so nothing starts.
        if (mView == null)
            return;
        // The compressor scales the image to fit within 200 by 200 pixels and emits the written
        // file.
        addSubscribe(new Compressor(mView.getContext().getApplicationContext())
                .setMaxHeight(200)
                .setMaxWidth(200)
                .compressToFileAsFlowable(new File(path))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // The loading dialog closes once compression is done, before the upload
                        // starts.
                        if (mView != null)
                            mView.hideLoadingDialog();

                        String filePath = file.getAbsolutePath();
                        // The manager is a shared instance, and it is given this model's
                        // HttpHelper before each upload.
                        qiniuManager = QiNiuUploadManager.getInstance();
                        qiniuManager.setHttpHelper(mUserCenterChildModel.getHttpHelper());
                        qiniuManager.uploadImage(mView.getContext().getApplicationContext(), filePath, new QiNiuUploadManager.QiNiuUploadCallBack() {
                            @Override
                            public void onUploadFinish(HashMap<String, String> completedFiles) {
                                // The compressed file's absolute path is the key into
                                // completedFiles, and its value goes to the view to build the save
                                // bean. If the view detached in the meantime, the save is skipped.
                                if (mView != null)
                                    saveUserInfor(mView.generateUserBean(completedFiles.get(filePath)));
                            }

                            @Override
                            public void onUploadFailed(String s) {
                                // The failure text from the upload manager is recorded before the
                                // toast is shown.
                                writeLog("onUploadFailed " + s);
                                if (mView != null) {
                                    // If showing the toast throws, a Looper is prepared on the
                                    // current thread and the toast is retried. Looper.loop then
                                    // runs that thread's message queue and does not return until
                                    // the looper quits.
                                    try {
                                        ToastUtil.show(mView.getContext(), "上传失败");
                                    } catch (Exception e) {
                                        Looper.prepare();
                                        ToastUtil.show(mView.getContext(), "上传失败");

                                        Looper.loop();
                                    }
                                }
                            }

                            // Progress and countdown callbacks are not used.
                            @Override
                            public void onUploadFileCountChange(long i, long i1) {

                            }

                            @Override
                            public void onUpCountDown(CountDownTimer countDownTimer, long l) {

                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This receives compression errors and exceptions thrown by the success
                        // consumer above. The message is logged when a throwable is present, then
                        // the dialog closes and a failure toast shows.
                        if (throwable!=null)
                            writeLog("subscribe error = "+throwable.getMessage());
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            ToastUtil.show(mView.getContext(), "上传失败");
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        // The parent detaches first, and then any uploads on the stored manager are cancelled.
        super.detachView();
        if (qiniuManager != null)
            qiniuManager.cancelAll();
    }

    /**
     * Writes each message as a statistics record under a fixed prefix, and also to Logcat in debug
     * builds only.
     */
    private void writeLog(String s){
        new StatisticsRecord("上传用户形象：" + s).write();
        if (BuildConfig.DEBUG){
            Log.d("上传用户形象",s);
        }
    }
}
