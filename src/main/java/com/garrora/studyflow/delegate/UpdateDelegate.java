/*
 * Decides from server config whether to offer an app update, shows an update dialog, and then
 * either downloads and installs the APK or sends the user to an app market. check() drives the
 * flow: it compares the remote version with the installed one, applies the channel and reminder
 * rules, and calls show(), which wires up the dialog buttons. A commit click with _upSource 0 runs
 * download(), whose callback updates the same dialog and, on completion, hands the file to
 * installAPK(). The dialog is kept in a field so the download callbacks can still reach it after
 * show() returns.
 */
package com.garrora.studyflow.delegate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsError;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.UpdateHelper;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.UpdateDialogNew;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.AbcDownLoadManager;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.AppUtil;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;

import java.io.File;

public class UpdateDelegate {


    private Context mContext;

    private UpdateDialogNew updateDialog;

    /**
     * Optional; it is notified only when the close button dismisses the dialog.
     */
    private DialogStatusdListener mDialogStatusdListener;

    public void setDialogStatusdListener(DialogStatusdListener mDialogStatusdListener) {
        this.mDialogStatusdListener = mDialogStatusdListener;
    }

    public interface DialogStatusdListener {
        void updateDialogDismissCallback();
    }

    public UpdateDelegate(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * @return 返回是否弹出了更新提示
     */

    public boolean check() {
        boolean isHuaWei = ChannelUtils.isHuaWeiChannel(AppContext.get());
        ConfigResponse configResponse = DataManager.getConfigData();
        int versionCode = AppUtil.getVersionCode(mContext);
        //对比当前版本与远程服务器版本
        if (configResponse != null && configResponse.updateAndroid != null) {
            ConfigResponse.UpdateInfoBean updateInfoBean = configResponse.updateAndroid;
            // remoteApiVersion must be numeric text, or Integer.parseInt throws
            // NumberFormatException out of check().
            int remoteVersion = Integer.parseInt(updateInfoBean.remoteApiVersion);
            // Stops when the remote build is not newer, when updateType is 3, or when remindRate
            // is 0.
            if (remoteVersion <= versionCode || updateInfoBean.updateType == 3 || updateInfoBean.remindRate == 0) {
                //不需要更新或者不提示更新
                return false;
            }

            //强制更新的版本
            boolean isUpdateForce = (updateInfoBean.updateType == 2);
            boolean isUpdateShow = false;
            //华为渠道只提示强制更新
            if (isHuaWei && !isUpdateForce) {
                return false;
            }
            // With remindRate 2, a stored flag keyed by the remote version decides. Any other
            // nonzero rate leaves isUpdateShow false, so the prompt appears on every check.
            if (updateInfoBean.remindRate == 2) {// 只提示一次更新
                //判断是否已经提示过
                isUpdateShow = DataManager.getUpdateRateShow(mContext, updateInfoBean.remoteApiVersion, false);
            }

            // Example: local 120, remote "121", updateType 1, remindRate 2 and no stored flag: the
            // dialog shows and true is returned. The flag is then saved, so the next check returns
            // false. With updateType 2 the prompt shows on each call whatever the flag says.
            if (isUpdateForce || !isUpdateShow) {

                show(updateInfoBean);
                //记录提示更新状态
                DataManager.setUpdateRateShow(mContext, updateInfoBean.remoteApiVersion, true);
                return true;

            }

        }

        return false;

    }

    private void show(ConfigResponse.UpdateInfoBean updateInfoBean) {
        // Each call builds a new dialog and replaces the field, which the download callbacks later
        // use.
        updateDialog = new UpdateDialogNew(mContext);
        updateDialog.setData(updateInfoBean);
        // Both values are false, so the user cannot dismiss the dialog by touching outside it or
        // pressing back; only the close button does.
        updateDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);

        updateDialog.setUpdateDialogNewListener(new UpdateDialogNew.UpdateDialogNewListener() {
            @Override
            public void onCloseClick(Dialog dialog) {
                dialog.dismiss();
                if (mDialogStatusdListener != null) {
                    mDialogStatusdListener.updateDialogDismissCallback();
                }
            }

            @Override
            public void onCommitClick(Dialog dialog, ConfigResponse.UpdateInfoBean data) {
                // Ignores rapid repeat taps, so one press cannot start two downloads.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The dialog is not dismissed here. It stays open to show progress, and after a
                // failure a second press calls download() again.
                if (data._upSource == 0) {
                    //apk本地下载更新
                    download(data);
                } else {
                    //去应用市场更新
                    UpdateHelper.goToAppMarket(mContext);
                }
            }
        });

        updateDialog.show();

    }

    private void download(ConfigResponse.UpdateInfoBean updateInfoBean) {
        // Rejects null, empty or non-.apk URLs with a toast before the progress bar is shown.
        if (TextUtils.isEmpty(updateInfoBean.appURL) || !updateInfoBean.appURL.endsWith(".apk")) {
            Toast.makeText(mContext, "下载地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        final String apkServerPath = updateInfoBean.appURL;

        updateDialog.showProgressBar();

        String apkName = apkServerPath.substring(apkServerPath.lastIndexOf("/") + 1);
        // Example: version "121" and a URL ending "/files/app.apk" give "121_app.apk", so each
        // version gets its own file name.
        final String appName = updateInfoBean.remoteApiVersion + "_" + apkName;
        // The file is saved in the app-specific external Downloads directory.
        final File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName);
        AbcDownLoadManager.dowload(apkServerPath, apkFile, new AbcDownLoadManager.DownloadCallBack() {
            @Override
            public void start() {
                new StatisticsRecord(appName + "update download taskStart" + System.currentTimeMillis()).write();
                Log.i("==Mainfragment==", "task time start ="+System.currentTimeMillis());
            }

            @Override
            public void process(long soFarBytes, long totalBytes) {

                // Skips the update when the total size is zero, which would otherwise divide by
                // zero.
                if (totalBytes == 0) return;
                if (updateDialog != null && updateDialog.isShowing()) {
                    // Example: 512 of 2048 bytes gives 25.
                    int progress = (int) (soFarBytes * 1.0f / totalBytes * 100);
                    updateDialog.setContent("已下载\n" + progress + "%");
                }
            }

            @Override
            public void fnish(AbcDownLoadManager.EndTaskCause reason, Exception realCause) {
                Log.i("==Mainfragment==", "task time end ="+System.currentTimeMillis());
                // Any cause other than COMPLETED is shown as a failure and swaps the button image
                // for the retry one.
                if (AbcDownLoadManager.EndTaskCause.COMPLETED == reason) {
                    updateDialog.setContent("下载完成");
                    updateDialog.hideProgressBar();
                    updateDialog.changeBtnText(R.mipmap.ic_dialog_button_goupdate_now);
                } else {
                    updateDialog.setContent("下载失败");
                    updateDialog.hideProgressBar();
                    updateDialog.changeBtnText(R.mipmap.ic_dialog_button_goupdate_again);
                }
                new StatisticsRecord(appName + "update download taskEnd,cause is " + reason + "  " + System.currentTimeMillis()).write();
                if (realCause != null) {
                    new StatisticsError(realCause).write();
                    realCause.printStackTrace();
                }

                // Only COMPLETED installs and only ERROR shows a toast; any other cause just
                // leaves the dialog in its failed state.
                if (AbcDownLoadManager.EndTaskCause.COMPLETED == reason) {
                    installAPK(apkFile);
                } else if (AbcDownLoadManager.EndTaskCause.ERROR == reason) {
                    ToastUtil.shortShow(mContext,"下载失败,请稍后尝试或从应用商店更新");
                }
            }
        });

    }

    /**
     * 安装app
     */
    private void installAPK(File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a context that is not an Activity requires a new task.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(
                    mContext,
                    mContext.getPackageName() + ".fileprovider",
                    apkFile);
            // Lets the installer read the content URI.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        mContext.startActivity(install);
    }
}
