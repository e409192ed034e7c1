/*
 * Location-aware presenter for the image upload screen. It compresses and uploads an image, saves
 * the profile with the upload result, fetches an area from the server, and submits an area change.
 * Every request goes through UserCenterChildV2Model and reports back through the V2 view
 * callbacks. Save and area failures pass only a code, and upload failures are not logged.
 * detachView cancels uploads on the stored QiNiuUploadManager.
 */
package com.sylanix.usercenter.mvp.child.presenter;

import android.os.CountDownTimer;
import android.os.Looper;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.child.contract.UserCenterChildV2Contract;
import com.sylanix.usercenter.mvp.child.model.UserCenterChildV2Model;
import com.sylanix.usercenter.new_version.sharev2.ChangeLocationEntry;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Describe:用户头像上传   v2
 */

public class UserCenterChildV2Presenter extends RxPresenter<UserCenterChildV2Contract.View> implements UserCenterChildV2Contract.Presenter {

    /**
     * Holds the V2 model, which serves saves and area requests and supplies the HttpHelper given
     * to the upload manager.
     */
    UserCenterChildV2Model mUserCenterChildModel;

    /**
     * Assigned only when a compressed file arrives; detachView uses it to cancel uploads.
     */
    QiNiuUploadManager qiniuManager;

    @Inject
    public UserCenterChildV2Presenter(UserCenterChildV2Model mUserCenterChildModel) {
        this.mUserCenterChildModel = mUserCenterChildModel;
    }

    /**
     * Non-null data means success. A response without data, or any ApiException other than a
     * connection error, becomes onSaveFailed carrying only the code.
     */
    @Override
    public void saveUserInfor(UserCenterChildRequestBean bean) {
        addSubscribe(mUserCenterChildModel.saveUserInfor(bean)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(this.mView, new SimpleRequestSubscriber.ActionConfig(false, 3)) {
                    @Override
                    public void onResponse(ApiResponse<UserEntity> userEntityApiResponse) {
                        // The base subscriber handles the response before the view is told.
                        super.onResponse(userEntityApiResponse);
                        if (userEntityApiResponse.data != null)
                            mView.onSaveSuccessed(userEntityApiResponse.data);
                        else mView.onSaveFailed(userEntityApiResponse.code);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // Connection errors go to onNetworkFailed instead of onSaveFailed.
                        if (e.isNetworkConnectError())
                            mView.onNetworkFailed();
                        else {
                            int code = e.code;
                            mView.onSaveFailed(code);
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
                        // begins.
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
                                // bean. The save is skipped if the view has detached.
                                if (mView != null)
                                    saveUserInfor(mView.generateUserBean(completedFiles.get(filePath)));
                            }

                            @Override
                            public void onUploadFailed(String s) {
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
                        // Besides compression errors, this also receives exceptions thrown by the
                        // success consumer above; nothing is logged. The loading dialog closes here
                        // too.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            ToastUtil.show(mView.getContext(), "上传失败");
                        }
                    }
                }));
    }

    /**
     * A response with data reaches the view through the location overload of onSaveSuccessed. A
     * response without data triggers requestLocationFail.
     */
    @Override
    public void getIPArea() {
        addSubscribe(mUserCenterChildModel.getIPArea()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ChangeLocationEntry>>(this.mView, new SimpleRequestSubscriber.ActionConfig(false, 3)) {
                    @Override
                    public void onResponse(ApiResponse<ChangeLocationEntry> userEntityApiResponse) {
                        super.onResponse(userEntityApiResponse);
                        if (userEntityApiResponse.data != null)
                            mView.onSaveSuccessed(userEntityApiResponse.data);
                        else mView.requestLocationFail();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // On a connection error the view gets onNetworkFailed and then
                        // requestLocationFail as well. Any other ApiException triggers only
                        // requestLocationFail.
                        if (e.isNetworkConnectError())
                            mView.onNetworkFailed();

                        mView.requestLocationFail();
                    }
                })
        );
    }

    /**
     * Submits the chosen area. On success the view receives the same entry that was sent, not
     * anything read from the response.
     */
    @Override
    public void modifyArea(ChangeLocationEntry city) {
        addSubscribe(mUserCenterChildModel.modifyArea(city)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Map<Object, Object>>>(this.mView, new SimpleRequestSubscriber.ActionConfig(false, 3)) {
                    @Override
                    public void onResponse(ApiResponse<Map<Object, Object>> userEntityApiResponse) {
                        super.onResponse(userEntityApiResponse);
                        if (userEntityApiResponse != null) {
                            // A code of 99998 is reported as an update failure and returns early,
                            // even if data is present.
                            if (userEntityApiResponse.code == 99998) {
                                mView.onUpdateLocationFail(userEntityApiResponse.code);
                                return;
                            }
                        }

                        // Otherwise non-null data counts as success, and the payload itself is not
                        // read.
                        if (userEntityApiResponse.data != null)
                            mView.onUpdateLocationSuccessed(city);
                        else mView.onUpdateLocationFail(userEntityApiResponse.code);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // Connection errors go to onNetworkFailed. Other errors pass their code to
                        // onUpdateLocationFail.
                        if (e.isNetworkConnectError())
                            mView.onNetworkFailed();
                        else {
                            int code = e.code;
                            mView.onUpdateLocationFail(code);
                        }
                    }
                })
        );
    }


    @Override
    public void detachView() {
        // The parent detaches first, and then any uploads on the stored manager are cancelled.
        super.detachView();
        if (qiniuManager != null)
            qiniuManager.cancelAll();
    }
}
