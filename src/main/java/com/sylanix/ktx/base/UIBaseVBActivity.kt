/*
 * Adds a typed content binding and a ViewModel to UIActivity. After the parent builds the layout,
 * onBaseCreate reads the generic type arguments of the direct superclass by reflection and
 * creates, through ViewModelProvider, a ViewModel for each argument assignable to BaseViewModel.
 * If none is found, it falls back to getViewModelClass, which throws when not overridden. It then
 * links the ViewModel's default UI LiveData to the loading dialog and toasts, and calls initView
 * followed by initData.
 */
package com.sylanix.ktx.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.sylanix.businesslib.R
import com.sylanix.businesslib.databinding.LayoutAppbarLayoutBinding
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.LoadingDialog
import com.sylanix.lib.widget.util.ToastUtil
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class UIBaseVBActivity<VB : ViewDataBinding, VM : BaseViewModel<*>> : UIActivity() {

    /**
     * Assigned during onBaseCreate before initView and initData run; reading it earlier throws.
     */
    lateinit var vm: VM
    // 内容布局的VB
    open val binding: VB by lazy { rootBinding as VB }
    // 标题的VB
    protected open lateinit var rootAppbarLayout: ViewDataBinding
    /**
     * Usable only when the app bar path ran, since rootAppbarLayout is set solely in
     * initAppbarLayout.
     */
    protected val baseAppbarLayoutBinding: LayoutAppbarLayoutBinding by lazy { rootAppbarLayout as LayoutAppbarLayoutBinding }

    /**
     * 如果类型不是Class，则默认实例化一个BaseViewModel
     */
    private fun createViewModel(type: Type) {
        // When the type is not a Class, the safe cast yields null and BaseViewModel is used
        // instead.
        val modelClass = type as? Class<VM> ?: BaseViewModel::class.java
        vm = ViewModelProvider(this).get(modelClass) as VM
    }


    override fun initAppbarLayout(parent: ViewGroup, appModel: Int) {
        // Attaching to parent places the app bar inside the container that UIActivity passes in.
        rootAppbarLayout =
            DataBindingUtil.inflate(layoutInflater, R.layout.layout_appbar_layout, parent, true)

        val appbarBinding: LayoutAppbarLayoutBinding =
            rootAppbarLayout as LayoutAppbarLayoutBinding
        appbarBinding.ivBack.onceClick {
            onBackPressed()
        }
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        super.onBaseCreate(savedInstanceState)

        // 使用反射，得到父类上的泛型
        val superClass = javaClass.genericSuperclass
        var hasParamType = false
        if (superClass is ParameterizedType) {
            superClass.actualTypeArguments.forEach { type ->
                // 如果参数为VM的真实类型,则创建一个ViewModel
                if (BaseViewModel::class.java.isAssignableFrom(type as Class<*>)) {
                    createViewModel(type)
                    hasParamType = true
                }
            }
        }
        // 如果没有反射出VM,则再次尝试，去获取函数里面的VM
        if (!hasParamType) {
            createVm()
        }
        // Observers are registered before initView and initData, which may already use vm.
        registDefUIChange()
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    /**
     * 判断是否需要隐藏键盘
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Returns true when the touch falls outside the EditText's window bounds; for example, a
        // field at (100,200) sized 300x50 treats y=260 as outside. Edge points also count as
        // outside because the comparisons are strict.
        if (v is EditText) {
            var location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            var left = location[0]
            var top = location[1]
            var bottom = top + v.height
            var right = left + v.width
            // 返回true代表隐藏键盘
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun registDefUIChange() {
        vm.defUI.apply {
            loadingLiveData.observeInActivity(this@UIBaseVBActivity) {
                if (it) {
                    showLoadingDialog("")
                } else {
                    hideLoadingDialog()
                }
            }
            toastLiveData.observeInActivity(this@UIBaseVBActivity) {
                // A null message is shown as an empty string.
                ToastUtil.show(this@UIBaseVBActivity, it ?: "")
            }
            msgEventLiveData.observeInActivity(this@UIBaseVBActivity) {

            }
        }
    }

    protected open fun initData(savedInstanceState: Bundle?) {}

    protected open fun initView(savedInstanceState: Bundle?) {}

    protected var mLoadingDialog: LoadingDialog? = null

    override fun onStop() {
        super.onStop()
    }

    /**
     * Creates the dialog if needed, skips showing while the activity is finishing, and leaves it
     * cancelable.
     */
    open fun showLoadingDialog(text: String) {
        getLoadingDialog()
        if (mLoadingDialog != null && !isFinishing) {
            mLoadingDialog?.setTitle(text)
            mLoadingDialog?.show()
            mLoadingDialog?.setCancelable(true)
        }
    }

    open fun showLoadingDialog(text: String, canTouch: Boolean) {
        getLoadingDialog()
        if (mLoadingDialog != null && !isFinishing) {
            mLoadingDialog?.apply {
                setTitle(text)
                show()
                setCancelable(canTouch)
            }
        }
    }

    /**
     * Creates a dialog only when none exists; onDestroy resets the field to null.
     */
    open fun getLoadingDialog() { // 防止LoadingDialog已经被回收
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
    }

    open fun hideLoadingDialog() {
        // runCatching swallows any exception thrown by dismiss.
        runCatching {
            mLoadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mLoadingDialog != null) {
            hideLoadingDialog()
            mLoadingDialog = null
        }
    }

    /**
     * 手动获取ViewModel
     */
    private fun createVm() {
        // Throws IllegalArgumentException when no class is supplied.
        val viewModelClass = getViewModelClass()
            ?: throw IllegalArgumentException("ViewModel is null, you must override getViewModelClass() method or pass in the ParameterizedType.")
        vm = ViewModelProvider(this).get(viewModelClass)
    }

    /**
     * 覆写以提供ViewModel的Class
     */
    protected open fun getViewModelClass(): Class<VM>? {
        // Subclasses whose superclass arguments include no BaseViewModel type must override this.
        return null
    }

}
