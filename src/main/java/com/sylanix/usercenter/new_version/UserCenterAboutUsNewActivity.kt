/*
 * Shows the About Us screen: a version line, a contact QR image that can be saved to the public
 * Pictures folder, a link to the customer route and an introduction text with a clickable ID line.
 * initView wires each view once, and the contact view is shown only when config data carries a QR
 * path. Saving goes from the dialog button into saveBitmap, which asks for the gallery permission
 * and, once it is granted, hands the view's drawing cache to saveImageByData. Taps on the version
 * text feed continuousClick, which keeps the last five tap times in mHits and opens the log config
 * route when five taps fall within 1500 ms.
 */
package com.sylanix.usercenter.new_version

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.logreport.LogTrigger
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.restreminder.RestReminderHelper
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.dialog.newversion.DialogSize
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.usercenter.BuildConfig
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UcAboutUsNewLayoutV6Binding

import java.io.File
import java.io.FileOutputStream

import me.jessyan.autosize.internal.CustomAdapt

class UserCenterAboutUsNewActivity : UIBaseVBActivity<UcAboutUsNewLayoutV6Binding, NoneViewModel>(),
    CustomAdapt {
    /**
     * Request code sent with the customer route jump, so onActivityResult runs the rest-reminder
     * check only when that screen returns.
     */
    private val RQUEST_CODE_FOR_CUSTOMER = 1201

    //需要点击的次数
    private val COUNTS = 5

    //持续多少ms才响应事件 / 1500ms以内连续点击5次生效。
    private val DURATION = 1500L

    /**
     * 用于存储点击事件运行时的时间
     * 数组大小为COUNTS
     */
    var mHits = LongArray(COUNTS)

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.uc_about_us_new_layout_v6)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ucBack.onceClick {
            onBackPressed()
        }

        // Built by getVersion each time the screen is created.
        binding.aboutUsVersion.text = getVersion()
        // Uses setOnClickListener rather than the onceClick used on the other views, so every tap
        // reaches continuousClick to be counted.
        binding.aboutUsVersion.setOnClickListener {
            continuousClick()
        }
        binding.aboutUsContact.onceClick {
            showSaveImageDialog()
        }

        binding.report.onceClick {
            RouteDelegate.build("/usercenter/customer")
                .jump(this, RQUEST_CODE_FOR_CUSTOMER)
            SensorStatisticsHelper.addPoint(SensorPoints.aboutQRServiceClick)
        }

        val configData = DataManager.getConfigData()
        // With no config or an empty path the contact view stays gone, which also leaves the save
        // dialog unreachable.
        if (configData == null || configData.wx_qrcode_path.isNullOrEmpty()) {
            binding.aboutUsContact.gone()
        } else {
            binding.aboutUsContact.visible()
            ImageLoaderManager.getInstance().loadImage(
                configData.wx_qrcode_path, R.mipmap.user_center_about_icon, binding.aboutUsContact
            )
        }

        LogTrigger.bindView(binding.aboutUsLogo)

        refreshIntroView()
    }

    private fun refreshIntroView() {
        val spannableStringBuilder = SpannableStringBuilder()
        val introColor = Color.parseColor("#A0A0A0")

        // Both the intro and the ID text are picked by the same isHuaWeiChannel check, so the two
        // always come from the same channel variant.
        val intro: SpannableString = if (ChannelUtils.isHuaWeiChannel(this)) {
            SpannableString(
                resources.getString(R.string.uc_about_us_introduce_hw)
            )
        } else {
            SpannableString(
                resources.getString(R.string.uc_about_us_introduce)
            )
        }
        spannableStringBuilder.append(intro)
        // Separates the intro from the clickable ID text that follows it.
        spannableStringBuilder.append(" ")

        val introId: SpannableString = if (ChannelUtils.isHuaWeiChannel(this)) {
            SpannableString(
                resources.getString(R.string.uc_about_us_introduce_id_hw)
            )
        } else {
            SpannableString(
                resources.getString(R.string.uc_about_us_introduce_id)
            )
        }
        // The span covers the whole ID string from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps
        // text appended next to it out of the link.
        introId.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppUtil.openBrowser(this@UserCenterAboutUsNewActivity, "https://beian.miit.gov.cn/")
            }

            // Drops the underline and reuses the grey intro colour, so the link looks like the
            // rest of the text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = introColor
            }
        }, 0, introId.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(introId)

        // Without LinkMovementMethod, taps on the ClickableSpan are not dispatched and the link
        // does nothing.
        binding.ucIntroduceTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.ucIntroduceTitle.text = spannableStringBuilder
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RQUEST_CODE_FOR_CUSTOMER) {
            // Result code and data are ignored; the reminder is reset only if DataManager.isRest()
            // is true when the customer screen returns.
            if (DataManager.isRest()) {
                RestReminderHelper.reset()
            }
        }
    }

    private fun getVersion(): String {
        val sb = StringBuilder()
        // Example result: "ABC
        // Reading_Android_<name>_<code>_release_<memberId>_<sdkInfo>_<channelId>", with "debug" in
        // place of "release" in debug builds.
        sb.append("ABC Reading_Android_${AppUtil.getVersionName(this)}_${AppUtil.getVersionCode(this)}_")
        if (BuildConfig.DEBUG) {
            sb.append("debug")
        } else {
            sb.append("release")
        }
        //添加对应的memberid值
        val memberId = DataManager.getMemberid()
        // An empty member id leaves out its whole segment, so no empty field with doubled
        // underscores appears.
        if (memberId.isNotEmpty()) {
            sb.append("_$memberId")
        }
        sb.append("_${DPEvalManager.currentSdkInfo}")
        sb.append("_${ChannelUtils.getCurrentChannelId(this)}")
        return sb.toString()
    }

    private fun showSaveImageDialog() {
        val builder = DialogV6.Builder()
        val contentConfig = DialogV6.ContentConfig()
        contentConfig.content = "保存图片后,可在微信中领取课程哦！"
        builder.contentConfig = contentConfig

        val buttonList = mutableListOf<DialogV6.ButtonConfig>()
        val button1 = DialogV6.ButtonConfig()
        button1.text = "保存图片"
        button1.backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal
        // The click is recorded before the permission check, so it is counted even when permission
        // is later denied.
        button1.clickCallback = { dismiss ->
            SensorStatisticsHelper.addPoint(SensorPoints.aboutQRPopClick)
            saveBitmap(this) {

            }
        }
        buttonList.add(button1)

        val button2 = DialogV6.ButtonConfig()
        button2.text = "取消"
        button2.backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_yellow
        buttonList.add(button2)
        builder.buttons = buttonList

        builder.build(this).show()
    }

    /**
     * 申请相册权限后保存二维码图片
     */
    fun saveBitmap(actv: Activity, callback: (Boolean) -> Unit) {
        PermissionSafe.checkPermission(
            actv, arrayOf(PermissionUtils.getGalleryPermission()),
            object : PermissionSafeCallback {
                override fun onPermissionSafeDenied(permissions: Array<out String>) {
                }

                override fun getPermissionDialogSizeModel(): DialogSize {
                    return DialogSize.MIDDLE
                }

                override fun permissionGranted(permission: String) {
                    // The drawing cache captures the view as it is drawn on screen, so the saved
                    // picture matches the displayed QR image at its shown size.
                    binding.aboutUsContact.isDrawingCacheEnabled = true
                    val bitmap: Bitmap? = binding.aboutUsContact.drawingCache
                    saveImageByData(bitmap)//保存图片
                    binding.aboutUsContact.isDrawingCacheEnabled = false
                    // True here means permission was granted and a save was tried; whether the
                    // file was written is reported only by the toast in saveImageByData.
                    callback.invoke(true)
                }

                // Both denial paths show the same settings dialog and report false to the
                // callback.
                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        actv,
                        "${actv.getString(com.sylanix.businesslib.R.string.app_name)}需要访问您的文件存储，请检查您的权限"
                    )
                    callback.invoke(false)
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        actv,
                        "${actv.getString(com.sylanix.businesslib.R.string.app_name)}需要访问您的文件存储，请检查您的权限"
                    )
                    callback.invoke(false)
                }
            })
    }

    /**
     * 直接把bitmap保存到相册目录
     */
    private fun saveImageByData(bitmap: Bitmap?) {
        // The drawing cache can be null when the view could not be drawn, for example when it has
        // no size yet.
        if (bitmap == null) {
            com.sylanix.lib.widget.util.ToastUtil.show(AppContext.get(), "图片保存失败")
            return
        }
        // The millisecond timestamp gives each save its own name, so earlier saved images are not
        // overwritten.
        val fileName =
            "abc_reading_wechat_" + System.currentTimeMillis() + ".png"
        val dstFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
        // mkdir creates only the last folder level, so a missing parent leaves the folder absent
        // and the write below fails into the catch.
        if (!dstFile.exists()) {
            dstFile.mkdir()
        }
        try {
            val file = File(dstFile, fileName)
            FileOutputStream(file).use { outStream ->
                // 把位图输出到指定的文件中
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, outStream)
                outStream.flush()
                outStream.close()
            }
            bitmap.recycle()
            // 通知媒体库扫描文件，在相册显示
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scan broadcast and MediaScanner.scanFile both point the media store at the new
            // file so it shows in the gallery.
            intent.data = Uri.fromFile(file)
            AppContext.get().sendBroadcast(intent)
            com.sylanix.ktx.utils.MediaScanner.scanFile(file, false)
            com.sylanix.lib.widget.util.ToastUtil.show(AppContext.get(), "图片保存成功")
        } catch (e: Exception) {
            // Falls back to a fixed text when the exception has no message, so the statistics
            // record always names a cause.
            var message = e.message ?: ""
            if (TextUtils.isEmpty(message)) {
                message = "二维码保存失败"
            }
            StatisticsRecord("关于我们->保存二维码失败：$message").write()
            com.sylanix.lib.widget.util.ToastUtil.show(AppContext.get(), "图片保存失败")
            e.printStackTrace()
        }
    }

    /**
     * 1500ms以内连续点击5次生效。
     */
    private fun continuousClick() {
        //mHits这个数组的长度为COUNTS
        //mHits[0]表示第0位的数字,mHits[1]表示第一位的数字,mHits[2]......
        //src 源数组，srcPos 从源数组的哪一位开始拷贝,dst 目标数组，dstPos 从目标数组的哪一位开始写数据,length 拷贝多少位
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        // Example: taps at 1000, 1300, 1600, 1900 and 2200 ms leave mHits[0] at 1000, which is at
        // least 2200 minus 1500, so the route opens; if the fifth tap comes at 2600, then 1000 is
        // below 1100 and nothing happens.
        mHits[mHits.size - 1] = SystemClock.uptimeMillis() //开机到现在的时间(ms)
        //mHits[0]保存的是最早点击的时间,
        // SystemClock.uptimeMillis():点击最后一次的时间,
        // SystemClock.uptimeMillis() - DURATION:  以最后一次点击时间计算 ,  最近DURATION 时间内
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            // Clearing the window means a sixth quick tap cannot trigger the jump again at once;
            // five new taps are needed.
            mHits = LongArray(COUNTS)
            RouteDelegate.jump("/usercenter/log_config_new_version")
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this screen against a width of 812 dp instead of
     * the app-wide setting.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true

}
