/*
 * Shows a full-screen popup that draws its share content to a bitmap and sends it as an image to
 * the WeChat timeline or to a friend, or saves it as a PNG in the public Pictures folder. Every
 * action starts in onCreate: a click launches a coroutine on the activity, createBitmap runs on
 * the main thread, and a null bitmap ends the action. Sharing goes through the AbstractShare made
 * by WechatShareFactory. Saving first asks for a storage permission, then writes the file on the
 * IO dispatcher and has the media scanner index it. Subclasses supply the content layout and react
 * through the open hooks.
 */
package com.sylanix.businesslib.dialog.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.businesslib.R
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.MediaScanner
import com.sylanix.lib.widget.dialog.newversion.DialogSize
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base popup that subclasses extend by giving a share layout id and overriding the capture and
 * after-action hooks.
 */
open class BaseShareDialog<P : AbstractShare>(val mContext: AppCompatActivity) :
    FullScreenPopupView(mContext) {
    private var layout_share_container: FrameLayout? = null
    private var shareContentView: View? = null
    // Callers use both the property and getInnerShareContentView(); the getter gets its own JVM name.
    @get:JvmName("innerShareContentViewValue")
    val innerShareContentView: View?
        get() = shareContentView
    private var ll_root: LinearLayout? = null

    protected var share: AbstractShare? = null


    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_share_new1
    }

    override fun onCreate() {
        // The share implementation is set before super.onCreate, so it already exists when the
        // rest of onCreate runs.
        share = WechatShareFactory().createShareImpl()
        super.onCreate()
        layout_share_container = findViewById(R.id.layout_share_container)
        ll_root = findViewById(R.id.ll_root)
        // Tapping the root area runs the clickClose hook before dismissing.
        ll_root?.setOnClickListener {
            clickClose()
            dismiss()
        }

        // The default id of 0 means no inner content is inflated, so the whole container is what
        // gets captured.
        if (getShareLayoutId() != 0) {
            addInnerShareContent()
        }

        //分享到朋友圈
        val tv_circle = findViewById<View>(R.id.tv_circle)
        tv_circle.onceClick {
            mContext.launch(null) {
                // A null bitmap ends the coroutine here, so nothing is shared and
                // afterShareToCircle is not called.
                val bitmap = withContext(Dispatchers.Main){ createBitmap() }?:return@launch
                withContext(Dispatchers.Main) {
                    val shareBean = WeChatShareBean().apply {
                        // 朋友圈场景
                        scene = WeChatShareBean.SCENE_TIMELINE
                        // 图片类型
                        type = WeChatShareBean.TYPE_IMAGE
                    }
                    doRealShare(shareBean, bitmap)
                    afterShareToCircle()
                }
            }
        }
        //分享给好友
        val tv_friends = findViewById<View>(R.id.tv_friends)
        tv_friends.onceClick {
            mContext.launch(null) {
                val bitmap = withContext(Dispatchers.Main){ createBitmap() }?:return@launch
                withContext(Dispatchers.Main) {
                    val shareBean = WeChatShareBean().apply {
                        // 好友场景
                        scene = WeChatShareBean.SCENE_SESSION
                        // 图片类型
                        type = WeChatShareBean.TYPE_IMAGE
                    }
                    doRealShare(shareBean, bitmap)
                    afterShareToFriends()
                }
            }
        }
        //下载保存
        val tv_download = findViewById<View>(R.id.tv_download)
        tv_download.onceClick {
            mContext.launch(null) {
                // Like the two share paths, the view is drawn to a bitmap on the main thread.
                val bitmap = withContext(Dispatchers.Main) { createBitmap() }?:return@launch

                // The callback's flag is the permission result, so afterSaveImage gets true as
                // soon as permission is granted.
                this@BaseShareDialog.saveBitmap(bitmap, mContext) {
                    afterSaveImage(it)
                }
            }
        }
    }

    open fun doRealShare(shareBean: WeChatShareBean, contentBitmap: Bitmap) {
        share?.shareImage(shareBean, contentBitmap)
    }

    /**
     * 获取分享的Bitmap，子类可复写
     */
    open fun createBitmap(): Bitmap? {
        return XPopupUtils.view2Bitmap(getShareContentView())
    }

    open fun getShareLayoutId() = 0

    fun addInnerShareContent() {
        shareContentView = LayoutInflater.from(context)
            .inflate(getShareLayoutId(), layout_share_container, false)
        // Inflating with a FrameLayout parent and attachToRoot false gives the view
        // FrameLayout.LayoutParams, which makes this cast hold; the container must already have
        // been found in onCreate.
        val params = shareContentView!!.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        layout_share_container!!.addView(shareContentView, params)

    }

    public fun getInnerShareContentView(): View? {
        return shareContentView

    }


    fun saveBitmap(bitmap: Bitmap, context: Activity, callback: (Boolean) -> Unit) {
        // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for
        // WRITE_EXTERNAL_STORAGE.
        val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionSafe.checkPermission(
            context, permissionList, object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    // saveImageByData only starts the write coroutine and returns, so
                    // callback(true) runs before the file exists; the write result goes to
                    // saveImageFinish.
                    saveImageByData(bitmap)
                    callback(true)
                }

                // A plain denial shows the same settings dialog as a never-ask denial and reports
                // false.
                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限"
                    )
                    callback(false)
                }


                override fun getPermissionDialogSizeModel(): DialogSize {
                    return DialogSize.MIDDLE
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限"
                    )
                    callback(false)


                }

                override fun onPermissionSafeDenied(permissions: Array<out String>) {

                }


            }
        )
    }


    private fun saveImageByData(bitmap: Bitmap?) {
        // While an earlier write is still running, a new request returns without saving or calling
        // any hook.
        if (savingBitMap) {
            return
        }
        if (bitmap == null) {
            ToastUtil.show(AppContext.get(), "图片无法保存。")
            return
        }
        val docPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        // The name comes from the current time in milliseconds, so a value of 1234 gives
        // abc_image_1234.png.
        val imageName = "abc_image_" + System.currentTimeMillis() + ".png"
        val dir = File(docPath)
        if (!dir.exists()) {
            // mkdir creates only the last level of the path, not missing parents.
            dir.mkdir()
        }
        // This flag becomes true only after the file is written and the scan and toast steps
        // finish without throwing.
        var saveState = false
        mContext.launch {
            savingBitMap = true
            // Compression and the file write run on the IO dispatcher. Any exception turns into a
            // null file instead of ending the coroutine.
            val file = withContext(Dispatchers.IO) {
                try {
                    val tempFile = File(dir, imageName)
                    FileOutputStream(tempFile).use { fos ->
                        /**
                         * 把位图的压缩信息写入到一个指定的输出流中
                         */
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                    }
                    // The bitmap is recycled once it is written, so callers must not draw or reuse
                    // it after a save.
                    bitmap.recycle()
                    tempFile
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            if (file != null) {
                try {
                    // The scan broadcast and MediaScanner both notify the media store, so the new
                    // image shows up in gallery apps.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)
                    AppContext.get().sendBroadcast(intent)
                    MediaScanner.scanFile(file, false)
                    ToastUtil.show(AppContext.get(), "图片保存成功。")
                    saveState = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The failure toast shows only when writing failed; if the scan step throws, no toast
            // appears, but saveState stays false.
            if (file == null) {
                ToastUtil.show(AppContext.get(), "图片保存失败。")
            }
            // saveImageFinish gets the real outcome of the write, and the busy flag is cleared
            // only after it returns.
            saveImageFinish(saveState)
            savingBitMap = false
        }
    }


    /**
     * Gets the permission outcome from saveBitmap, not whether the file was written.
     */
    protected open fun afterSaveImage(isSuccess: Boolean) {

    }

    /**
     * By default the whole container is captured; subclasses can return a narrower view.
     */
    protected open fun getShareContentView(): View? {
        return layout_share_container
    }

    /**
     * Called once per write attempt, on the coroutine, with the result held in saveState.
     */
    protected open fun saveImageFinish(saveSuccess: Boolean) {}
    protected open fun afterShareToCircle() {

    }
    protected open fun afterShareToFriends() {


    }
    protected open fun clickClose() {}
    /**
     * Set to true and back to false inside the save coroutine; saveImageByData checks it to skip
     * overlapping saves.
     */
    private var savingBitMap = false


}
