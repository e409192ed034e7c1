/*
 * Base activity that builds the content view from the subclass's LayoutConfig and exposes the
 * resulting binding as rootBinding. onCreate runs ARouter injection, EventBus registration for
 * classes annotated with EventBusRegister, and then onBaseCreate, unless interceptOnCreate returns
 * true. With the default app bar, activity_base becomes the content view, the subclass fills its
 * app-bar container through initAppbarLayout, and an optional content layout is inflated into the
 * content container. Otherwise the content layout, or activity_base when none is given, is set
 * directly. It also wraps PermissionX requests and hides the soft keyboard after
 * startActivityForResult.
 */
package com.sylanix.ktx.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.databinding.ActivityBaseBinding
import com.sylanix.ktx.annotation.EventBusRegister
import com.sylanix.ktx.annotation.UIThemeModel
import com.sylanix.ktx.extension.showToast
import com.sylanix.lib_common.base.BaseActivity
import com.sylanix.lib_common.base.INewVersion
import com.sylanix.lib_common.utils.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.permissionx.guolindev.PermissionX
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus

abstract class UIActivity : BaseActivity(), INewVersion {

    /**
     * Set in onBaseCreate to the content layout's binding, or to the activity_base binding when
     * the app bar is used without a content layout; it stays uninitialized if inflation fails, so
     * check isInitialized before reading it.
     */
    protected open lateinit var rootBinding: ViewDataBinding

    /**
     * Returning true stops onCreate right after the superclass call, skipping injection, EventBus
     * registration and onBaseCreate, so no layout or rootBinding is set up.
     */
    open fun interceptOnCreate(): Boolean {
        return false
    }

    protected fun retry() {

    }

    open fun refresh() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 是否拦截基础的ON_CREATE
        if (interceptOnCreate()) {
            return
        }
        // 注入参数
        ARouter.getInstance().inject(this)

        // 注册EventBus
        if (this.javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBus.getDefault().register(this)
        }
        onBaseCreate(savedInstanceState)
    }

    open fun onBaseCreate(savedInstanceState: Bundle?) {
        val layoutConfig = getLayoutConfig()
        if (layoutConfig.useDefaultAppBar) {
            var rootBinding: ActivityBaseBinding? = null
            try {
                // If inflation throws, the error is reported to Bugly and logged, the local
                // binding stays null, and the whole app-bar and content setup below is skipped.
                rootBinding = DataBindingUtil.setContentView<ActivityBaseBinding>(
                    this,
                    R.layout.activity_base
                )
            } catch (ex: Exception) {
                CrashReport.postCatchedException(Throwable("inflate layout failed .", ex))
                LogUtil.w("inflate layout failed, message = ${ex.message} .")
            }
            rootBinding?.also {
                // The subclass adds its app bar into the flAppbar container, styled by the
                // configured theme model.
                initAppbarLayout(it.flAppbar, layoutConfig.themeModel)

                // 有内容布局时，以内容布局的Binding作为根Binding
                var contentBinding: ViewDataBinding = it
                // With no contentLayoutId, the activity_base binding itself becomes rootBinding;
                // otherwise the content layout is inflated and attached inside flContent, and its
                // binding replaces it.
                layoutConfig.contentLayoutId?.also { layoutId ->
                    contentBinding = DataBindingUtil.inflate(
                        this.layoutInflater,
                        layoutId,
                        it.flContent,
                        true
                    )
                }
                // "this." is required because the local variable of the same name shadows the
                // field.
                this.rootBinding = contentBinding
            }

        } else {
            // Without the app bar, contentLayoutId is used as the whole content view, falling back
            // to activity_base when it is null.
            val contentViewId: Int = layoutConfig?.contentLayoutId ?: R.layout.activity_base

            try {
                val rootBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, contentViewId)
                this.rootBinding = rootBinding
            } catch (ex: Exception) {
                // 若layout布局存在，Catch失败了，上传到Bugly
                CrashReport.postCatchedException(Throwable("inflate layout failed .", ex))
                LogUtil.w("inflate layout failed, message = ${ex.message} .")
                ex.printStackTrace()
            }

        }
        // Setting the lifecycle owner lets LiveData expressions in the layout observe this
        // activity; the guard covers both paths leaving rootBinding unset after a failed
        // inflation.
        if (this::rootBinding.isInitialized) rootBinding.setLifecycleOwner(this)
    }

    // 获取布局的基础配置信息
    abstract fun getLayoutConfig(): LayoutConfig

    /**
     * 初始化最基本的AppbarLayout
     * @param parent  要添加Appbar的父布局
     */
    abstract fun initAppbarLayout(parent: ViewGroup, @UIThemeModel appModel: Int)

    /**
     * 隐藏当前焦点View的软键盘
     */
    @SuppressLint("ServiceCast")
    open fun hideSoftInputFromWindow() {
        // Does nothing when no view has focus, since the focused view's window token is needed.
        currentFocus?.also {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 2)
        }
    }

    /**
     * 以Activity为上下文，申请动态权限
     * @param permissions         要申请权限的集合
     * @param tips                申请权限失败的提示语
     * @param call                申请权限成功的回调
     */
    fun requestPermission(permissions: Array<String>, tips: String? = "", call: () -> Unit) {
        PermissionX.init(this)
            .permissions(permissions.toList())
            .request { allGranted, _, _ ->
                if (allGranted) {
                    call()
                } else {
                    // An empty or null tips falls back to the default permission text; for example
                    // tips "" shows permission_protocol_desc, while tips "Camera needed" shows
                    // that text.
                    showToast(if (TextUtils.isEmpty(tips)) getString(R.string.permission_protocol_desc) else tips ?: "")
                }
            }
    }

    /**
     * 判断某项权限是否被允许
     * @param permission 要申请的权限
     */
    fun isPermissionGranted(permission:String):Boolean{
        return PermissionX.isGranted(this,permission)
    }

    /**
     * 跳转时隐藏软键盘
     * @param intent 跳转时的Intent
     * @param requestCode  请求码
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The keyboard is hidden after the launch has been handed to the superclass.
        super.startActivityForResult(intent, requestCode)
        hideSoftInputFromWindow()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (this.javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 判断是否新版本
     */
    override fun isNewVersion(): Boolean {
        // Delegates the new-version check to DataManager.
        return DataManager.isNewVersionApp()
    }
}
