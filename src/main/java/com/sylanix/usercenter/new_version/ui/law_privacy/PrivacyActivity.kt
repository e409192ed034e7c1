/*
 * Shows a privacy settings screen with microphone, camera and gallery rows that report whether
 * each permission is granted, and that request it or open the app's system settings page when
 * tapped. A switch on the screen stores the audio-upload preference. Each row is wrapped in an
 * IPrivacyItem held in uiModelList. Building an item wires up its clicks and renders it once, and
 * onResume renders every item again. The remaining rows open policy pages in the in-app web view
 * or the browser.
 */
package com.sylanix.usercenter.new_version.ui.law_privacy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.PermissionChecker
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.config.IncumbentOperators
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UserCenterActivityLawAndPrivacyBinding

class PrivacyActivity : UIBaseVBActivity<UserCenterActivityLawAndPrivacyBinding, PrivacyViewModel>() {

    /* 数据渲染侧 */
    private val uiModelList = ArrayList<IPrivacyItem>()

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(com.sylanix.usercenter.R.layout.user_center_activity_law_and_privacy)
    }

    /**
     * The list is cleared first so that a repeated initView cannot leave duplicate items for
     * onResume to refresh. Each PermissionUiModel receives its row view, a permission string, a
     * block that reads a stored flag, a block that saves that flag, and a renderer that sets the
     * row's right title from hasPermission.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        /* 数据清理一下 */
        uiModelList.clear()

        /* 初始化一下 */
        uiModelList += PermissionUiModel(binding.audioRecordItem, Manifest.permission.RECORD_AUDIO, {
            DataManager.isShowAudioPrivacyDialog()
        }, {
            DataManager.setShowAudioPrivacyDialog()
        }, {
            binding.audioRecordItem.rightTitle = if (it.hasPermission) "已开启" else "去开启"
        })
        uiModelList += PermissionUiModel(binding.cameraItem, Manifest.permission.CAMERA, {
            DataManager.isShowCameraPrivacyDialog()
        }, {
            DataManager.setShowCameraPrivacyDialog()
        }, {
            binding.cameraItem.rightTitle = if (it.hasPermission) "已开启" else "去开启"
        })
        uiModelList += PermissionUiModel(binding.sdcardImgItem, PermissionUtils.getGalleryPermission(), {
            DataManager.isShowImagePrivacyDialog()
        }, {
            DataManager.setShowImagePrivacyDialog()
        }, {
            binding.sdcardImgItem.rightTitle = if (it.hasPermission) "已开启" else "去开启"
        })
        // This item needs no permission. Its constructor runs audioUploadLayoutClick once to
        // attach the listeners, and each refresh copies the stored upload setting into the switch.
        uiModelList += MultiFuncUiModel(::audioUploadLayoutClick) {
            binding.run {
                audioUploadSwitch.isChecked = DataManager.isUploadAudio()
            }

        }


        // The child rule row opens the link stored under ChildPrivacyPolicy in the contract link
        // map. The three rows before it open fixed pages in the web view, each titled from a
        // string resource.
        binding.run {
            /* 顶部点击 */
            backIv.onceClick { finish() }

            /* 底部点击 */
            protectionPolicyItem.onceClick { AppUtil.openBrowser(this@PrivacyActivity, DataManager.getUserInfoPrivacyUrl()) }
            thirdSharInfoListItem.onceClick {
                RouteDelegate.webView(
                        "https://business.vendor.example/privacy/applibrary/sdk/android/index.html",
                        getString(R.string.user_third_share_info_list_label)
                ).jump()
            }
            appPermissionDescItem.onceClick {
                RouteDelegate.webView(
                        "https://business.vendor.example/privacy/applibrary/permissionDesc/android/index.html",
                        getString(R.string.user_app_permission_desc_label)
                ).jump()
            }
            userInfoCollectListItem.onceClick {
                RouteDelegate.webView(
                        "https://business.vendor.example/privacy/applibrary/infoCollection/android/index.html",
                        getString(R.string.user_info_collect_list_label)
                ).jump()
            }
            childRuleItem.onceClick {
                AppUtil.openBrowser(this@PrivacyActivity, IncumbentOperators.getContractLinkMap()["ChildPrivacyPolicy"])
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a permission changed on the system settings page
        // updates its label.
        uiModelList.forEach { it.refresh() }
    }

    /* 录音上传 */
    private fun audioUploadLayoutClick() {
        // Every switch change is saved. Refresh sets isChecked after this listener is attached, so
        // when the stored value differs from the switch, that same stored value is written back
        // through the listener.
        binding.audioUploadSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            DataManager.setUploadAudio(isChecked)
        }

        binding.uploadAudioPrivacyTv.onceClick {
            AudioUploadSettingDialog(this).show()
        }
    }

    /**
     * 检查权限
     * 参数 permissionStr: 具体权限
     * return true 权限可用
     *     ----  false 权限不可用
     */
    private fun checkPermission(context: Context, permissionStr: String): Boolean {
        var hasPermissionsAvailable = true
        // From API 23 the check uses Context.checkSelfPermission. Older versions use
        // PermissionChecker, where any result other than granted, including an app-op denial,
        // counts as unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermissionsAvailable = context.checkSelfPermission(permissionStr) == PackageManager.PERMISSION_GRANTED
        } else {
            val result = PermissionChecker.checkSelfPermission(context, permissionStr)
            if (result != PermissionChecker.PERMISSION_GRANTED) {
                hasPermissionsAvailable = false
            }
        }
        return hasPermissionsAvailable
    }

    /**
     * PermissionsSettingPage
     */
    private fun openPermissionSetSysPage() {
        try {
            // Opens this app's details page in system settings, so the user can change a
            // permission after a runtime request is refused.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse("package:${applicationContext.packageName}")
                }

            startActivity(intent)
        } catch (e: java.lang.Exception) {
            // When no activity can handle the intent, a short toast asks the user to change the
            // permission by hand.
            e.printStackTrace()
            Toast.makeText(this, "请手动操作权限", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used for a row with no permission: the click setup runs once during construction, and only
     * refreshBlock is kept for later refreshes.
     */
    inner class MultiFuncUiModel(initClickBlock: () -> Unit, private val refreshBlock: () -> Unit) : IPrivacyItem {

        init {
            initClickBlock()
        }

        override fun refresh() {
            refreshBlock()
        }
    }

    inner class PermissionUiModel(
            val view: View,
            private val permissionStr: String,
            showDialogBlock: () -> Boolean,
            saveDialogTagBlock: () -> Unit,
            val refreshBlock: (PermissionUiModel) -> Unit
    ) : IPrivacyItem {

        init {
            view.onceClick {
                // If the stored flag reads true, the tap goes straight to the settings page with
                // no runtime request. Otherwise the flag is saved first and the permission is
                // requested through PermissionSafe.
                if (showDialogBlock()) {
                    openPermissionSetSysPage()
                    return@onceClick
                }

                saveDialogTagBlock()

                PermissionSafe.checkPermission(this@PrivacyActivity, arrayOf(permissionStr), object : PermissionSafeCallback {
                    // Only a grant re-renders the row at once. Either kind of denial opens the
                    // settings page, and onResume re-renders the row when the user comes back.
                    override fun permissionGranted(permission: String) {
                        refreshBlock(this@PermissionUiModel)
                    }

                    override fun permissionDenied(permission: String) {
                        openPermissionSetSysPage()
                    }

                    override fun permissionDeniedWithNeverAsk(permission: String) {
                        openPermissionSetSysPage()
                    }

                    override fun onPermissionSafeDenied(permissions: Array<String>) {
                    }
                })
            }

            // Renders the row during construction. hasPermission has no backing field and
            // permissionStr is already set, so it can be read here inside init.
            refreshBlock(this)
        }

        /**
         * Computed on every read, so each refresh sees the current grant state.
         */
        val hasPermission: Boolean
            get() = checkPermission(this@PrivacyActivity, permissionStr)

        override fun refresh() {
            refreshBlock(this)
        }
    }

    interface IPrivacyItem {
        fun refresh()
    }
}
