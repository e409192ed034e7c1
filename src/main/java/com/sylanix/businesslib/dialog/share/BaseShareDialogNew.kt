/*
 * Shows a full-screen share popup whose card can be sent through a WeChat share implementation or
 * saved to the public Pictures folder. onCreate creates the share implementation, inflates the
 * subclass's card into a centered container and wires the timeline, session and download buttons.
 * Share taps go through share(), which picks the web-link or image path by getShareType(); the
 * image path renders the card to a bitmap on the main thread. Saving first asks for gallery
 * permission, then writes a PNG on the IO dispatcher and triggers a media scan. Subclasses supply
 * the layout, type and web bean, and react through the empty after-share and save hooks.
 */
package com.sylanix.businesslib.dialog.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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

open class BaseShareDialogNew<P : AbstractShare>(val mContext: AppCompatActivity) : FullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_share_new1
    }

    protected var share: AbstractShare? = null

    /**
     * Tapping the root area runs clickClose before dismiss. The card is inflated only when a
     * subclass returns a nonzero layout id.
     */
    override fun onCreate() {
        share = WechatShareFactory().createShareImpl()
        super.onCreate()

        layout_share_container = findViewById(R.id.layout_share_container)
        ll_root = findViewById(R.id.ll_root)
        ll_root?.let {
            ll_root?.setOnClickListener {
                clickClose()
                dismiss()
            }
        }
        if (getShareLayoutId() != 0) {
            addInnerShareContent()
        }

        val circleTV = findViewById<View>(R.id.tv_circle)
        circleTV.onceClick {
            mContext.launch {
                share(WeChatShareBean.SCENE_TIMELINE)
            }
        }

        val friendsTV = findViewById<View>(R.id.tv_friends)
        friendsTV.onceClick {
            mContext.launch {
                share(WeChatShareBean.SCENE_SESSION)
            }
        }

        val saveTV = findViewById<View>(R.id.tv_download)
        saveTV.onceClick {
            // The bitmap is drawn on Main because it renders views. afterSaveImage(true) fires
            // once permission is granted and the write has been launched, not when it ends;
            // saveImageFinish reports the real outcome.
            mContext.launch(null) {
                val bitmap = withContext(Dispatchers.Main) {
                    createBitmap()
                }
                if (bitmap != null) {
                    saveBitmap(bitmap, mContext) { success ->
                        afterSaveImage(success)
                    }
                }

            }
        }

    }

    /**
     * Image sharing is the default; a subclass returns TYPE_WEB to route buttons through
     * createWebShareBean.
     */
    open fun getShareType() = WeChatShareBean.TYPE_IMAGE

    private var layout_share_container: FrameLayout? = null
    private var ll_root: LinearLayout? = null

    /**
     * Returns an empty string by default.
     */
    open fun getShareLink(): String {
        return ""
    }
    open fun getShareTitle(): String {
        return ""
    }

    open suspend fun share(scene: Int) {
        // Any type other than TYPE_WEB and TYPE_IMAGE makes the share buttons do nothing.
        when (getShareType()) {
            WeChatShareBean.TYPE_WEB -> {
                shareWeb(scene)
            }

            WeChatShareBean.TYPE_IMAGE -> {
                shareImg(scene)
            }
        }
    }

    private suspend fun shareWeb(scene: Int) {
        val shareBean = createWebShareBean(scene)
        share?.shareUrl(shareBean)
        // Only SCENE_SESSION counts as friends; every other scene runs the circle callback.
        if (scene == WeChatShareBean.SCENE_SESSION) {
            afterShareToFriends()
        } else {
            afterShareToCircle()
        }
    }

    /**
     * The default bean ignores scene and carries no link data; subclasses build the real bean from
     * the given scene.
     */
    open suspend fun createWebShareBean(scene: Int): WeChatShareBean {
        return WeChatShareBean()
    }

    private val WEB_SHARE_THUMB_CACHE_PIC = "web_share_thumb_cache_pic"
    private val WEB_SHARE_THUMB_FOLDER = "webShareThumb"

    /**
     * Writes bp as quality-100 JPEG to one fixed file,
     * <cacheDir>/webShareThumb/web_share_thumb_cache_pic, and returns that path. Any exception
     * yields "". With a null bp the compress call is skipped, so an empty file is left and its
     * path is still returned.
     */
    protected fun saveBpToLocal(bp: Bitmap?): String {
        try {
            //创建对应文件夹
            val file = File(context.getCacheDir().absolutePath + File.separator + WEB_SHARE_THUMB_FOLDER)
            if (!file.exists()) {
                file.mkdirs()
            }
            val filePath = file.absolutePath + File.separator + WEB_SHARE_THUMB_CACHE_PIC
            val thumbCacheFile = java.io.File(filePath)
            // Deleting first makes each call replace the previous thumbnail rather than keep
            // several.
            if (thumbCacheFile.exists()) {
                thumbCacheFile.delete() //原来的删除重新缓存
            }
            java.io.FileOutputStream(thumbCacheFile).use { out ->
                bp?.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

            return filePath

        } catch (ex: java.lang.Exception) {
        }
        return ""
    }

    /**
     * If createBitmap returns null, nothing is shared and neither after-share hook runs.
     */
    private suspend fun shareImg(scene: Int) {
        val bitmap = withContext(Dispatchers.Main) {
            createBitmap()
        }
        if (bitmap != null) {
            withContext(Dispatchers.Main) {
                val shareBean = WeChatShareBean()
                shareBean.scene = scene
                shareBean.type = WeChatShareBean.TYPE_IMAGE

                // The hooks run as soon as doRealShare returns, whether or not the user finishes
                // the share in WeChat.
                doRealShare(shareBean, bitmap)
                if (scene == WeChatShareBean.SCENE_SESSION) {
                    afterShareToFriends()
                } else {
                    afterShareToCircle()
                }
            }
        }
    }

    open fun doRealShare(shareBean: WeChatShareBean, bitmap: Bitmap) {
        share?.shareImage(shareBean, bitmap)
    }

    /**
     * Snapshots whatever getShareContentView returns. By default this is the whole container
     * holding the inflated card.
     */
    open fun createBitmap(): Bitmap? {
        return XPopupUtils.view2Bitmap(getShareContentView())
    }

    private var shareContentView: View? = null

    open fun getShareLayoutId(): Int {
        return 0
    }

    /**
     * Inflating against the FrameLayout without attaching gives the root FrameLayout.LayoutParams.
     * The cast relies on this, and the params are then reused to center the card.
     */
    fun addInnerShareContent() {
        val v = LayoutInflater.from(context).inflate(getShareLayoutId(), layout_share_container, false)
        shareContentView = v

        val layoutParams = v.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        // The container must already have been found in onCreate, so this may only run after that
        // lookup.
        layout_share_container!!.addView(shareContentView, layoutParams)

    }

    /**
     * Stays null until addInnerShareContent has run, which happens only when getShareLayoutId is
     * nonzero.
     */
    val innerShareContentView: View?
        get() = this.shareContentView

    /**
     * A grant saves the image and reports true. A denial, with or without never-ask, shows the
     * settings dialog and reports false. onPermissionSafeDenied invokes no callback, so
     * afterSaveImage is not called on that path.
     */
    fun saveBitmap(bitmap: Bitmap, context: Activity, callback: (Boolean) -> Unit) {
        PermissionSafe.checkPermission(context, arrayOf(PermissionUtils.getGalleryPermission()), object : PermissionSafeCallback {
            override fun onPermissionSafeDenied(permissions: Array<out String>) {

            }

            override fun permissionGranted(permission: String) {
                saveImageByData(bitmap)
                callback.invoke(true)
            }

            override fun permissionDenied(permission: String) {
                PermissionUtils.showNeverAskAgainDialog(getActivity(),getActivity().getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限")
                callback.invoke(false)
            }

            override fun getPermissionDialogSizeModel(): DialogSize = DialogSize.MIDDLE

            override fun permissionDeniedWithNeverAsk(permission: String) {
                PermissionUtils.showNeverAskAgainDialog(getActivity(),getActivity().getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限")
                callback.invoke(false)
            }

        })


    }

    /**
     * Subclasses may override this to capture a smaller view than the whole container.
     */
    protected open fun getShareContentView(): View? {
        return layout_share_container
    }

    private var savingBitMap = false

    /**
     * A null bitmap only shows a toast. Otherwise the target is Pictures/abc_image_<current
     * millis>.png; mkdir creates just the last directory level.
     */
    private fun saveImageByData(bitmap: Bitmap?) {
        if (bitmap == null) {
            ToastUtil.show(AppContext.get(), "图片无法保存。")
        } else {

            val savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            val imageName = "abc_image_${System.currentTimeMillis()}.png"
            val dir = File(savePath)
            if (!dir.exists()) {
                dir.mkdir()
            }

            mContext.launch {
                var saveState = false
                savingBitMap = true

                // The bitmap is recycled only after a successful write, so callers must not draw
                // it again. On an exception the result is null and the bitmap stays usable.
                val bitmapFile = withContext(Dispatchers.IO) {
                    try {
                        val file = File(dir, imageName)
                        FileOutputStream(file).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.flush()
                        }
                        bitmap.recycle()
                        file
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // The broadcast and MediaScanner both make the file visible to galleries.
                // saveState becomes true only if both succeed; if they throw, no failure toast
                // appears because a file exists.
                if (bitmapFile != null) {
                    try {
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(bitmapFile)
                        AppContext.get().sendBroadcast(intent)

                        MediaScanner.scanFile(bitmapFile, false)
                        ToastUtil.show(AppContext.get(), "图片保存成功。")
                        saveState = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (bitmapFile == null) {
                    ToastUtil.show(AppContext.get(), "图片保存失败。")
                }
                // saveImageFinish always receives the final state before savingBitMap is cleared,
                // whichever branch ran.
                saveImageFinish(saveState)
                savingBitMap = false
            }

        }

    }

    /**
     * These hooks are empty by default; subclasses override them for tracking or follow-up UI.
     */
    protected open fun afterSaveImage(isSuccess: Boolean) {}
    protected open fun saveImageFinish(saveState: Boolean) {}
    protected open fun afterShareToFriends() {
    }

    protected open fun afterShareToCircle() {
    }

    protected open fun clickClose() {
    }

}
