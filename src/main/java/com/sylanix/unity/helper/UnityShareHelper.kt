/*
 * Turns a ShareBean into either a WeChat share or a copy of its file in the public Pictures
 * folder, chosen by its type. WeChat shares fill a WeChatShareBean according to shareMode,
 * sometimes after an OssLiteManager upload. realShare then sets the scene, and shareToWeChat
 * passes the bean to a routed page through ARouter. Saving asks for the gallery permission through
 * PermissionSafe, copies the file on a lifecycle coroutine and has the media scanner index it. The
 * object keeps no state, so each call uses only its arguments and activity.
 */
package com.sylanix.unity.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.R
import com.sylanix.businesslib.osslite.OssLiteFileUploadData
import com.sylanix.businesslib.osslite.OssLiteManager
import com.sylanix.businesslib.osslite.UploadType
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.extension.dismissLoadingDialog
import com.sylanix.ktx.extension.showLoadingDialog
import com.sylanix.ktx.utils.MediaScanner
import com.sylanix.lib.widget.dialog.newversion.DialogSize
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.unity.data.share.ShareBean
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object UnityShareHelper {
    /**
     * A null bean is ignored, and a type other than 0, 1 or 2 does nothing.
     */
    fun share(shareBean: ShareBean?, activity: AppCompatActivity) {
        shareBean ?: return
        when (shareBean.type) {
            // 0: WeChat chat, 1: WeChat moments, 2: save to gallery
            0 -> weChatShare(shareBean, activity)
            1 -> weChatShare(shareBean, activity)
            // filePath is forced non-null, so a type-2 bean without a path throws
            // NullPointerException here.
            2 -> saveToLocal(shareBean.filePath!!, activity)
        }
    }

    /**
     * shareMode 0 shares filePath as an image and 1 shares the web card as given. 2 uploads the
     * file first and then shares a web card, and any other mode does nothing. shareBean.type is
     * passed through so that realShare can pick the scene.
     */
    private fun weChatShare(shareBean: ShareBean, activity: AppCompatActivity) {
        val bean = WeChatShareBean()
        if (shareBean.shareMode == 0) {
            bean.imageUrl = shareBean.filePath
            bean.type = WeChatShareBean.TYPE_IMAGE;
            realShare(bean, shareBean.type, activity)
        } else if (shareBean.shareMode == 1) {
            bean.type = WeChatShareBean.TYPE_WEB;
            // Without share_web_card the bean is still sent as TYPE_WEB, with no title, image or
            // link.
            shareBean.share_web_card?.also {
                bean.imageUrl = it.image_url
                bean.title = it.title
                bean.description = it.description
                bean.webUrl = it.web_url
            }
            realShare(bean, shareBean.type, activity)
        } else if (shareBean.shareMode == 2) {
            //通过OSS上传图片
            val cxt = activity
            cxt.showLoadingDialog()
            // The loading dialog is dismissed in both onSuccess and onFailure, so a finished
            // upload always clears it.
            val ossManager = OssLiteManager(cxt)
            // When the card has no image_url, the upload name falls back to the current millis,
            // e.g. default_123.jpg.
            val fileUploadData = OssLiteFileUploadData(
                shareBean.filePath, shareBean.share_web_card?.image_url ?: "default_${System.currentTimeMillis()}.jpg"
            )
            ossManager.upload(UploadType.IMAGE, fileUploadData, object : OssLiteManager.OssLiteUploadCallback {
                override fun onSuccess() {
                    cxt.dismissLoadingDialog()
                    bean.type = WeChatShareBean.TYPE_WEB;
                    shareBean.share_web_card?.also {
                        bean.title = it.title
                        // Unlike mode 1, the image here is the local filePath, not the card's
                        // image_url.
                        bean.imageUrl = shareBean.filePath
                        bean.description = it.description
                        bean.webUrl = it.web_url
                    }
                    realShare(bean, shareBean.type, activity)
                }

                override fun onFailure(msg: String) {
                    cxt.dismissLoadingDialog()
                    // On failure the callback's message is shown and nothing is shared.
                    ToastUtil.showV2(cxt, msg)
                }

                override fun onProgress(finish: Int, total: Int) {
                }

            })
        }
    }

    /**
     * Only 0 and 1 are told apart; any other type gets the same timeline scene as 0.
     */
    fun realShare(
        wechatShareBean: WeChatShareBean, shareType: Int, activity: AppCompatActivity
    ) {
        LogHelper.logD("--shareUnity---realShare")
        when (shareType) {
            //微信聊天
            0 -> {
                wechatShareBean.scene = WeChatShareBean.SCENE_TIMELINE
            }
            //微信朋友圈
            1 -> {
                wechatShareBean.scene = WeChatShareBean.SCENE_SESSION
            }
            else -> {
                wechatShareBean.scene = WeChatShareBean.SCENE_TIMELINE
            }
        }
        shareToWeChat(wechatShareBean, activity)
    }

    //路由跳转分享页面
    private fun shareToWeChat(shareBean: WeChatShareBean, activity: Activity) {
        // The bean travels as a Parcelable extra under WECHAT_KEY_CONTENT, with the fixed int
        // under SOCIALIZE_TYPE_KEY, and the given activity starts the navigation.
        ARouter.getInstance().build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3205)
            .withParcelable("WECHAT_KEY_CONTENT", shareBean)
            .navigation(activity)
    }

    private fun saveToLocal(filePath: String, activity: AppCompatActivity) {
        // The empty lambda drops the result, so the only feedback is the permission dialog and
        // saveImageData's toasts.
        saveBitmap(filePath, activity) {}
    }


    //开启存储权限，保存图片
    fun saveBitmap(
        filePath: String, activity: AppCompatActivity, callback: (Boolean) -> Unit
    ) {
        // On grant, callback receives true as soon as the copy coroutine is launched, before it
        // finishes. So true means the permission was granted, not that the file was saved.
        PermissionSafe.checkPermission(
            activity,
            arrayOf(PermissionUtils.getGalleryPermission()),
            object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    saveImageData(filePath, activity)
                    callback.invoke(true)
                }

                // A plain denial and a never-ask denial are handled alike: both show the dialog
                // naming the app and report false.
                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity, activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限"
                    )
                    callback.invoke(false)
                }

                override fun getPermissionDialogSizeModel(): DialogSize {
                    return DialogSize.MIDDLE
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity, activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限"
                    )
                    callback.invoke(false)
                }

                // This path never invokes callback.
                override fun onPermissionSafeDenied(permissions: Array<String>) {

                }

            })
    }

    /**
     * The copy runs on Dispatchers.IO, while the broadcast and toasts run on lifecycleScope's main
     * dispatcher. The work is cancelled with the activity. Any exception, such as a missing source
     * file, ends in the failure toast.
     */
    fun saveImageData(filePath: String, actv: AppCompatActivity) {
        actv.lifecycleScope.launch {
            try {
                val tmpfile = File(filePath)
                // The millisecond timestamp keeps names apart between saves. Bytes are copied
                // unchanged, so a non-PNG source still gets a .png name.
                val fileName = "abc_image_${System.currentTimeMillis()}.png"
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                val directoryFile = File(directory)
                if (!directoryFile.exists()) {
                    // The result of mkdir is not checked; if the directory is still missing,
                    // opening the output stream throws.
                    directoryFile.mkdir()
                }
                val targetFile = File(directoryFile, fileName)
                withContext(Dispatchers.IO) {
                    FileInputStream(tmpfile).use { fis ->
                        FileOutputStream(targetFile).use { fos ->
                            val buffer = ByteArray(2048)
                            var length: Int
                            // read returns the number of bytes filled (at most 2048) or -1 at the
                            // end. Only that many are written, so the last partial buffer adds no
                            // stale bytes.
                            while (fis.read(buffer).also { length = it } != -1) {
                                fos.write(buffer, 0, length)
                            }
                        }
                    }
                }
                // The scan broadcast and MediaScanner both ask for the new file to be indexed.
                val localIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                localIntent.data = Uri.fromFile(targetFile)
                AppContext.get().sendBroadcast(localIntent)
                MediaScanner.scanFile(targetFile, false)
                ToastUtil.show(AppContext.get(), "图片保存成功。")
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.show(AppContext.get(), "图片保存失败。")
            }
        }
    }

}
