/*
 * Provides the shared base for full-screen share popups on the study result. A subclass supplies a
 * content layout, which is inflated into a container below three buttons: WeChat friends, WeChat
 * moments and image download. Each button goes through onShareStart, which sends it to a private
 * handler that records a tracking point. The friends and moments handlers build a WeChat share
 * from the settlement response's old_share_data and route it to the socialize page. The download
 * handler renders the share content view to a bitmap and, after a permission check, writes it as a
 * PNG to the public Pictures folder. Subclasses fill in data through initShareViewData and
 * initShareData, may override onShareStart, and learn that a share finished through onShareEnd.
 */
package com.sylanix.library.new_version.sharev2.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.MediaScanner
import com.sylanix.ktx.utils.QRUtil
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.newversion.DialogSize
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.DialogStudyResultShareParentV2Binding
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.ShareV2Type
import com.sylanix.library.new_version.sharev2.data.StudyFlowStartPageType
import com.sylanix.library.new_version.sharev2.data.resp.ShareToWeChatData
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.impl.FullScreenPopupView

import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 学习流 结算页 分享 父类
 */
abstract class StudyResultShareParentV2Dialog(
    val shareData: SharePageV2Data,
    val act: AppCompatActivity
) : FullScreenPopupView(act) {

    // 根布局
    protected val bind by lazy {
        // Lazy because contentView only exists after the popup inflates getImplLayoutId; the first
        // access is in createShareContent, which runs from onCreate.
        DialogStudyResultShareParentV2Binding.bind(contentView)
    }

    // 被分享View的容器
    protected val shareViewContainer by lazy {
        bind.layoutShareContainer
    }

    // 被分享View的binding，统一绑定控件
    protected val shareViewBinding by lazy {
        // Binding of the included share layout; its flShareV2Content is the view captured for
        // download, and its ivShareShareQrCodeV2 receives the QR code.
        bind.icShareView
    }

    // 被分享的View
    protected var shareView: View? = null

    // 是否正在保存图片的标志
    private var savingBitMap = false

    override fun getImplLayoutId(): Int {
        // Host layout with the button row, the share container and the included share view that
        // the three lazy bindings read.
        return R.layout.dialog_study_result_share_parent_v2
    }

    override fun onCreate() {
        super.onCreate()
        // Order matters: createShareContent inflates the subclass layout and runs
        // initShareViewData before initShareData is called, so shareView is already attached when
        // initShareData runs.
        createShareContent()
        initShareData()
    }

    /**
     * 被分享View布局 ID
     */
    abstract fun getShareLayoutId(): Int

    /**
     * 初始化分享页的数据
     */
    abstract fun initShareData()

    /**
     * 初始化子类 被分享View 渲染数据
     */
    open fun initShareViewData() {

    }

    /**
     * With a null parent, the layout_ attributes on the inflated root are not applied; addView
     * then gives the root the container's default layout params.
     */
    private fun createShareContent() {
        // 获取布局
        shareView = LayoutInflater.from(context)
            .inflate(getShareLayoutId(), null)
        // 添加到容器
        shareViewContainer.addView(shareView)

        // 初始化被分享View渲染数据
        initShareViewData()

        // 发送微信
        bind.tvFriends.onceClick {
            // Every button routes through onShareStart, so a subclass override sees all three
            // actions before the base dispatch.
            onShareStart(ShareV2Type.Friends)
        }

        // 发送朋友圈
        bind.tvCircle.onceClick {
            onShareStart(ShareV2Type.Circle)
        }

        // 下载图片
        bind.tvDownload.onceClick {
            // 给用户 看到保存图片过程
            shareViewBinding.flShareV2Content.visible()
            // The content is made visible before capture so that view2Bitmap draws it rather than
            // a hidden view.
            onShareStart(ShareV2Type.Download)
        }
    }

    /**
     * 点击按钮分享逻辑触发
     * 子类可复写此方法，并且实现super.onShareStart，填补 子类触发分享的感知与触发
     */
    open fun onShareStart(shareV2Type: ShareV2Type) {
        // shareStartInterrupt returns false in every case, so each click reaches the when below.
        if (shareStartInterrupt()) {
            return
        }
        when (shareV2Type) {
            ShareV2Type.Friends -> {
                shareToFriends()
            }

            ShareV2Type.Circle -> {
                shareToCircle()
            }

            ShareV2Type.Download -> {
                shareToDownloadImage()
            }
        }
    }

    /**
     * 分享结束，去做一些
     */
    open fun onShareEnd(shareV2Type: ShareV2Type) {}

    /**
     * 客户端分享 到微信 （朋友）
     */
    private fun shareToFriends() {
        //（作品）弹窗页面点击
        ShareV2PointHelper.addPoint(
            ShareV2PointHelper.event_bookStudyWorksshareClick,
            "作品弹窗页面点击",
            "微信好友",
            getFrom(),
            shareData.bookInfo
        )
        // If studyBookSettlementResp or old_share_data is null, nothing is shared and onShareEnd
        // is not called; withContext(Main) keeps the router navigation on the main thread.
        act.launch(null) {
            shareData.studyBookSettlementResp?.old_share_data?.let { shareBean ->
                withContext(Dispatchers.Main) {
                    doShare(shareBean, WeChatShareBean.SCENE_SESSION) {
                        // onShareEnd runs from doShare's shareComplete callback, which fires right
                        // after navigation is requested, not after the user finishes in WeChat.
                        onShareEnd(ShareV2Type.Friends)
                    }
                }
            }
        }
    }

    /**
     * 客户端分享 到微信 （朋友圈）
     */
    private fun shareToCircle() {
        //（作品）弹窗页面点击
        ShareV2PointHelper.addPoint(
            ShareV2PointHelper.event_bookStudyWorksshareClick,
            "作品弹窗页面点击",
            "朋友圈",
            getFrom(),
            shareData.bookInfo
        )
        act.launch(null) {
            shareData.studyBookSettlementResp?.old_share_data?.let { shareBean ->
                withContext(Dispatchers.Main) {
                    doShare(shareBean, WeChatShareBean.SCENE_TIMELINE)
                    // This is called after doShare returns; because doShare calls its callback
                    // synchronously, the timing matches the friends path.
                    onShareEnd(ShareV2Type.Circle)
                }
            }
        }

    }

    /**
     * 将分享控件生成图片，之后存入本地系统相册，进行保存
     */
    private fun shareToDownloadImage() {
        //（作品）弹窗页面点击
        ShareV2PointHelper.addPoint(
            ShareV2PointHelper.event_bookStudyWorksshareClick,
            "作品弹窗页面点击",
            "下载图片",
            getFrom(),
            shareData.bookInfo
        )
        act.launch(null) {
            // The share view is rendered to a bitmap on the main thread. If the result is null,
            // nothing is saved and onShareEnd is not called.
            val contentBitmap = withContext(Dispatchers.Main) {
                createBitmap()
            }
            contentBitmap?.let { bitmap ->
                saveBitmap(bitmap, act) { saveState ->
                    if (saveState) {
                        // saveState is true once permission is granted; the file write started by
                        // saveImageByData may still be running at this point, or may fail later.
                        onShareEnd(ShareV2Type.Download)
                    }
                }
            }
        }
    }

    /**
     * 生成分享内容图片，外部可复写
     */
    open fun createBitmap(): Bitmap? {
        // Subclasses can override this to capture another view or to compose their own bitmap;
        // returning null means nothing is saved.
        return view2Bitmap(getShareContentView())
    }

    /**
     * View转Bitmap
     * @param view 目标View
     */
    open fun view2Bitmap(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        // The view's original cache flags are read here and restored at the end, so the view's
        // caching state is unchanged after the capture.
        var bitmap: Bitmap?
        val drawingCacheEnabled = view.isDrawingCacheEnabled
        val willNotCacheDrawing = view.willNotCacheDrawing()
        //允许当前View缓存
        view.isDrawingCacheEnabled = true;
        //允许生成绘制缓存
        view.setWillNotCacheDrawing(false);
        //1.已经有缓存，就生成Bitmap
        val drawingCache = view.drawingCache
        // A null cache means the view has no usable size yet or the cache could not be built. The
        // view is then measured with UNSPECIFIED specs so it takes its natural size, for example
        // 1080 by 2400 pixels even when off screen.
        if (drawingCache == null) {
            //2.没有缓存就手动生成View
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            //3.布局View
            view.layout(0, 0, view.measuredWidth, view.measuredHeight);
            //4.将View转化为Bitmap并保存
            view.buildDrawingCache()
            val bitmap2 = view.drawingCache
            if (bitmap2 != null) {
                bitmap = Bitmap.createBitmap(bitmap2)
            } else {
                // Fallback that draws the view directly onto an ARGB_8888 canvas, at 4 bytes per
                // pixel, so a 1080 by 1920 view needs about 8.3 MB. A zero measured width or
                // height makes createBitmap throw.
                bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            }
        } else {
            // The bitmap is taken from the cache before destroyDrawingCache below releases it.
            bitmap = Bitmap.createBitmap(drawingCache)
        }
        view.destroyDrawingCache()
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.isDrawingCacheEnabled = drawingCacheEnabled;
        return bitmap
    }

    /**
     * Permission handling is left to PermissionSafe. The callback gets true on grant and false on
     * either kind of denial, and is not called from onPermissionSafeDenied.
     */
    fun saveBitmap(bitmap: Bitmap, context: Activity, callback: (Boolean) -> Unit = {}) {
        val permission_list_2 =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permission_list_3 =
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        // TIRAMISU is API 33; from that level READ_MEDIA_IMAGES is requested, and below it
        // WRITE_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission_list_3
        } else {
            permission_list_2
        }
        PermissionSafe.checkPermission(
            context,
            permissions,
            object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    //保存方法
                    saveImageByData(bitmap)
                    // saveImageByData only launches the write, so true is reported before the file
                    // exists and whether or not the write succeeds.
                    callback(true)
                }

                override fun permissionDenied(permission: String) {
                    //如拒绝授权
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限"
                    )
                    // Both denial paths show the same never-ask-again dialog with the app name.
                    callback(false)
                }

                override fun getPermissionDialogSizeModel(): DialogSize {
                    return DialogSize.MIDDLE
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    //如拒绝授权且不再询问
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.app_name) + "需要访问您的文件存储，请检查您的权限"
                    )
                    callback(false)
                }

                override fun onPermissionSafeDenied(permissions: Array<String>) {}
            })
    }

    private fun saveImageByData(bitmap: Bitmap?) {
        // Guards against overlapping saves. The flag is set inside the launched coroutine and
        // cleared when it finishes, so a call made while it is set returns with no toast.
        if (savingBitMap) {
            return
        }
        if (bitmap == null) {
            ToastUtil.show(AppContext.get(), "图片无法保存。")
            return
        }
        val root = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).absolutePath
        // The millisecond timestamp in the name keeps files from separate clicks apart.
        val fileName = "abc_image_" + System.currentTimeMillis() + ".png"

        val dir = File(root)
        if (!dir.exists()) { //create folder if not exists
            // mkdir creates only the last directory level and its result is not checked; a failure
            // shows up as an exception in the write below.
            dir.mkdir()
        }
        act.launch {
            var saveState = false
            savingBitMap = true

            val file = withContext(Dispatchers.IO) {
                var file: File? = null
                try {
                    file = File(dir, fileName)
                    // use closes the stream even if compress throws, and the catch then turns any
                    // error into a null file.
                    FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                    }
                    // The bitmap is recycled once written, so no caller may draw it afterwards.
                    bitmap.recycle()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    file = null
                }
                return@withContext file
            }

            try {
                if (file != null) {
                    // The broadcast and MediaScanner both ask the system to index the new file so
                    // that it shows up in the gallery.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)
                    AppContext.get().sendBroadcast(intent)
                    MediaScanner.scanFile(file, false)
                    ToastUtil.show(AppContext.get(), "图片保存成功。")
                    saveState = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null file means the write failed, so the failure toast is shown; savingBitMap is
            // cleared below in both outcomes.
            if (file == null) {
                saveState = false
                ToastUtil.show(AppContext.get(), "图片保存失败。")
            }
            savingBitMap = false
        }
    }

    /**
     * 被分享的内容View
     */
    private fun getShareContentView(): View {
        return bind.icShareView.flShareV2Content
    }

    /**
     * 执行分享
     * @param scene    SCENE_SESSION - 好友，    SCENE_TIMELINE - 朋友圈
     */
    fun doShare(shareBean: ShareToWeChatData, scene: Int, shareComplete: () -> Unit = {}) {
        // A missing new_url becomes an empty string, which is also what is logged and encoded.
        val url = shareBean.new_url ?: ""
        // Elvis binds tighter than comparison, so a null ranking counts as 0. For example, ranking
        // 3 with maxRankNum 10 uses title, while ranking 12, ranking 0 or maxRankNum 0 use
        // getTitle_has_rank().
        val title = if (shareData.studyBookSettlementResp?.ranking ?: 0 > 0
            && shareData.maxRankNum > 0
            && shareData.studyBookSettlementResp?.ranking ?: 0 <= shareData.maxRankNum
        ) {
            shareBean.title ?: ""
        } else {
            shareBean.getTitle_has_rank() ?: ""
        }
        var s = "doShare 1 ranking = " + shareData.studyBookSettlementResp?.ranking.toString()
        LogUtil.i(s)

        s = "doShare 1 shareBean = " + GsonUtil.GsonString(shareBean)
        LogUtil.i(s)

        val wechatShareBean = WeChatShareBean()
        wechatShareBean.webUrl = url
        wechatShareBean.title = title
        wechatShareBean.description = shareBean.content
        wechatShareBean.imageUrl = shareBean.cover
        wechatShareBean.scene = scene

        // The encoded URL is only logged; the bean carries the raw url.
        s = "doShare 1 URLEncoder.encode(url,\"UTF-8\") = " + URLEncoder.encode(url, "UTF-8")
        LogUtil.i(s)

        s = "doShare 1 bean = " + GsonUtil.GsonString(wechatShareBean)
        LogUtil.i(s)

        // ARouter opens the socialize page with a type int and the bean as a Parcelable extra; the
        // second withParcelable for the same key replaces the first one.
        ARouter.getInstance()
            .build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3205)
            .withParcelable("WECHAT_KEY_CONTENT", null)
            .withParcelable("WECHAT_KEY_CONTENT", wechatShareBean)
            .navigation(context)
        // Called synchronously once navigation is requested, whatever the user then does in
        // WeChat.
        shareComplete()
    }

    /**
     * 生成二维码
     */
    protected fun setShareImageQrCode() {
        (shareData.studyBookSettlementResp?.old_share_data?.new_url ?: "").let { url ->
            QRUtil.createQRCodeBitmap(
                url,
                300,
                300,
                "UTF-8",
                "H",
                "4",
                Color.BLACK,
                Color.WHITE,
                null,
                0.0f,
                null
            )?.also {
                // The QR code encodes new_url, or an empty string if it is absent, at 300 by 300
                // pixels; a non-null bitmap is shown in the QR image view.
                shareViewBinding.ivShareShareQrCodeV2.setImageBitmap(it)
            } ?: kotlin.run {
                // A null QR bitmap falls back to the bundled default image.
                shareViewBinding.ivShareShareQrCodeV2.setImageResource(R.mipmap.ic_book_details_qr_download_default)
            }
        }
    }

    /**
     * 获取分享页是从哪个页面打开的来源
     */
    protected fun getFrom(): String? {
        // The label is passed as the tracking source; any startPage other than these two gives
        // null.
        return if (shareData.startPage == StudyFlowStartPageType.StudyFlowActivity) {
            "学习流"
        } else if (shareData.startPage == StudyFlowStartPageType.StudyResultV2Activity) {
            "结算页"
        } else {
            null
        }
    }

    /**
     * 分享过程中的中断判断
     */
    private fun shareStartInterrupt(): Boolean {
        // Hook that returns false in every case, so no share is blocked.
        return false
    }
}
