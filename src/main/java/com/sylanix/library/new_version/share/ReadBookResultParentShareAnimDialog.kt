/*
 * Shows a full-screen popup holding a share card and three buttons: share to circle, share to
 * friends, and download. Each share runs its before-hook inside a coroutine started from mContext;
 * a true result stops there, otherwise the after-hook runs on the main thread. Download renders
 * the share content view to a bitmap on the main thread and requests storage permission. It then
 * writes a PNG to the public Pictures folder on the IO dispatcher and announces it to the media
 * scanner. Subclasses supply the card through getShareLayoutId and react through the open hooks,
 * all of which are wired in onCreate.
 */
package com.sylanix.library.new_version.share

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
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.businesslib.dialog.share.AbstractShare
import com.sylanix.businesslib.dialog.share.WechatShareFactory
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
import com.sylanix.library.R
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * mContext serves both as the popup's context and as the scope that every coroutine in this class
 * is launched from.
 */
open class ReadBookResultParentShareAnimDialog<P : AbstractShare> constructor(val mContext: AppCompatActivity) : FullScreenPopupView(mContext) {

    /**
     * Set in onCreate. It receives the inflated share card and is the default view that
     * createBitmap captures.
     */
    protected var layout_share_container: FrameLayout? = null

    private var shareContentView: View? = null
    private var iv_close: ImageView? = null
    /**
     * Assigned at the start of onCreate. Until then it is null, and doRealShare does nothing.
     */
    protected var share: AbstractShare? = null

    fun showCloseBtn() {
        iv_close?.visibility = View.VISIBLE
    }

    /**
     * isClick is true only when the close icon triggers it; the popup is dismissed right after the
     * call.
     */
    protected open fun clickClose(isClick: Boolean = false) = Unit

    /**
     * These are looked up lazily on first access, which happens in onCreate after super.onCreate
     * has run.
     */
    protected val tvCircle by lazy { findViewById<View>(R.id.tv_circle) }
    protected val tvFriends by lazy { findViewById<View>(R.id.tv_friends) }
    protected val tvDownload by lazy { findViewById<View>(R.id.tv_download) }



    override fun getImplLayoutId(): Int = R.layout.layout_dialog_share_anim



    override fun onCreate() {
        share = WechatShareFactory().createShareImpl()
        super.onCreate()

        layout_share_container = findViewById(R.id.layout_share_container)
        iv_close = findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                clickClose(true)
                dismiss()
            }
        }

        // Zero, the default, means no inner card; a subclass returns a layout id to have it
        // inflated and centred in the container.
        if (getShareLayoutId() != 0) {
            addInnerShareContent()
        }

        tvCircle.onceClick {
            doingShare(ShareType.Circle)
        }
        tvFriends.onceClick {
            doingShare(ShareType.Friends)
        }
        tvDownload.onceClick {
            doingShare(ShareType.Download)
        }

    }


    /**
     * A subclass can return true from beforeShareToFriends to end the flow, so afterShareToFriends
     * is skipped.
     */
    private fun shareToFriends() {
        mContext.launch(null) {
            val result = beforeShareToFriends()
            if (result) {
                return@launch
            }
            // The after-hook is switched to Main so it can touch views whatever dispatcher the
            // coroutine started on.
            withContext(Dispatchers.Main) {
                afterShareToFriends()
            }
        }
    }

    private fun shareToCircle() {
        mContext.launch(null) {
            val result = beforeShareToCircle()
            if (result) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                afterShareToCircle()
            }
        }
    }

    /**
     * Routes each ShareType to its flow; with no argument it shares to circle.
     */
    open fun doingShare(shareType: ShareType = ShareType.Circle) {
        when (shareType) {
            ShareType.Circle -> shareToCircle()
            ShareType.Friends -> shareToFriends()
            ShareType.Download -> shareToDownloadImage()

        }
    }

    /**
     * Each before-hook returns true to cancel the matching after-hook.
     */
    protected open fun beforeShareToCircle(): Boolean = false
    protected open fun beforeShareToFriends(): Boolean = false
    protected open fun afterShareToCircle() = Unit
    protected open fun afterShareToFriends() = Unit

    private fun shareToDownloadImage() {
        mContext.launch(null) {
            // The view is turned into a bitmap on the main thread; a null bitmap ends the
            // download with no callback.
            val bitmap = withContext(Dispatchers.Main) {
                createBitmap()
            }
            bitmap?.apply {
                // afterSaveImage(true) fires as soon as permission is granted and saveImageByData
                // returns, which is before the background write ends. The write's real outcome
                // reaches saveImageFinish.
                saveBitmap(this, mContext as Activity) {
                    afterSaveImage(it)
                }
            }
        }
    }


    /**
     * Delegates to the share object created in onCreate. The call is a no-op while share is null.
     */
    open fun doRealShare(shareBean: WeChatShareBean, contentBitmap: Bitmap) {
        share?.shareImage(shareBean, contentBitmap)
    }

    /**
     * Override this to capture a narrower view than the whole container.
     */
    protected open fun getShareContentView(): View? {
        return layout_share_container
    }

    open fun createBitmap(): Bitmap? {
        //XPopup的工具，将一个View转成Bitmap
        return XPopupUtils.view2Bitmap(getShareContentView())
    }



    /**
     * Needs layout_share_container to be set first. The container is passed only to produce
     * FrameLayout params, with no attach. Calling this again adds a second copy of the card.
     */
    fun addInnerShareContent() {
        shareContentView = LayoutInflater
            .from(context)
            .inflate(getShareLayoutId(), (layout_share_container as ViewGroup?), false)
        val layoutParams = (shareContentView!!.layoutParams as FrameLayout.LayoutParams)
        layoutParams.gravity = Gravity.CENTER
        layout_share_container!!.addView(shareContentView, layoutParams)
    }

    protected open fun afterSaveImage(isSuccess: Boolean) = Unit

    open fun getShareLayoutId() = 0
    fun getInnerShareContentView() = shareContentView


    /**
     * On API 33 and above it asks for READ_MEDIA_IMAGES, otherwise WRITE_EXTERNAL_STORAGE. Grant
     * calls callback(true); denial and never-ask both show the settings dialog and call
     * callback(false).
     */
    fun saveBitmap(bitmap: Bitmap, context: Activity, callback: (isSuccess: Boolean) -> Unit) {

        PermissionSafe.checkPermission(
            context,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    saveImageByData(bitmap)
                    callback(true)
                }

                // This path invokes no callback, so afterSaveImage is not called.
                override fun onPermissionSafeDenied(permissions: Array<String>) {

                }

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
            })
    }


    /**
     * Becomes true when the save coroutine begins and false after saveImageFinish; while true,
     * saveImageByData returns at once.
     */
    private var savingBitMap = false
    protected open fun saveImageFinish(saveSuccess: Boolean) = Unit

    private fun saveImageByData(bitmap: Bitmap?) {
        if (savingBitMap) return
        if (bitmap == null) {
            ToastUtil.show(AppContext.get(), "图片无法保存。")
            return
        }

        val absolutePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        // The timestamp makes the name unique per millisecond, for example 123 ms gives
        // abc_image_123.png.
        val fileName = "abc_image_" + System.currentTimeMillis() + ".png"
        val dir = File(absolutePath)
        // mkdir creates only the last folder, not missing parents.
        if (!dir.exists()) {
            dir.mkdir()
        }

        var success = false

        mContext.launch {

            savingBitMap = true
            // Yields the written file, or null if opening, compressing or flushing throws.
            val file = withContext(Dispatchers.IO) {
                try {
                    val target = File(dir, fileName)
                    FileOutputStream(target).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                    }
                    // The bitmap is recycled only after a successful write, so callers must not
                    // draw it afterwards.
                    bitmap.recycle()
                    target
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }
            // success becomes true only if the broadcast, the scan and the toast all complete
            // without throwing.
            if (file != null) {
                try {
                    // 通知媒体库扫描新图片，使其出现在相册中
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)
                    AppContext.get().sendBroadcast(intent)
                    MediaScanner.scanFile(file, false)
                    ToastUtil.show(AppContext.get(), "图片保存成功。")
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The failure toast is shown only when the write failed. If the scan step throws, no
            // toast appears, yet success stays false.
            if (file == null) {
                ToastUtil.show(AppContext.get(), "图片保存失败。")
            }

            // Called on every path that reaches the coroutine, with true only for a fully scanned
            // file.
            saveImageFinish(success)

            savingBitMap = false
        }
    }

    /**
     * Each value matches one of the three buttons wired in onCreate.
     */
    enum class ShareType {
        Circle,
        Friends,
        Download
    }
}
