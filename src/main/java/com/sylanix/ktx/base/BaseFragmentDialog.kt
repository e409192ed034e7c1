/*
 * DialogFragment base using the same keep-and-reuse root view scheme as the fragment base, except
 * that the binding's lifecycle owner is the fragment itself. When the view is created, the dialog
 * window is made transparent, centered, wrap-content, dimmed by getDimAmount and displayed full
 * screen. After that, onIUICreate runs only following a fresh inflate. show and dismiss use the
 * state-loss-tolerant commit and dismiss calls and swallow or log their exceptions.
 */
package com.sylanix.ktx.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.base.INewVersion
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.displayFullScreen

/**
 * 描述　: BaseFragmentDialog目前只支持有状态视图UI
 * 不支持无状态界面
 */
abstract class BaseFragmentDialog : DialogFragment() , INewVersion{

    /**
     * 定义rootBinding
     * 内置空布局
     */
    protected lateinit var rootBinding: ViewDataBinding

    /**
     * 根view
     */
    protected var rootView: View? = null

    /**
     * 状态布局
     */
    protected lateinit var stateLayout: View

    /**
     * 是否初次加载
     */
    protected var isFirst = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            // as? yields null when there is no parent or the parent is not a ViewGroup, and
            // removal is then skipped.
            val viewGroup = rootView!!.parent as? ViewGroup
            viewGroup?.removeView(rootView)
            isFirst = false
        } else {
            rootBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), container, false)
            // The owner is the fragment rather than viewLifecycleOwner, so bindings follow the
            // fragment's lifecycle, not the view's.
            rootBinding.lifecycleOwner = this
            rootView = rootBinding.root
            stateLayout = rootBinding.root
            isFirst = true
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                // The dim amount runs from 0 (no dimming) to 1 (fully dark); the default here is
                // 0.6.
                setDimAmount(getDimAmount())
                attributes.apply { gravity = Gravity.CENTER }//设置对话框显示居中
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                this.displayFullScreen()
            }
        }
        if (isFirst) {
            onIUICreate(savedInstanceState)
        }
    }

    /**
     * 初始化View
     */
    protected open fun onIUICreate(savedInstanceState: Bundle?) {

    }

    /**
     * 获取布局
     */
    abstract fun getContentLayoutId(): Int

    /**
     * dimAmount
     */
    protected open fun getDimAmount(): Float {
        return 0.6f
    }


    /**
     * 显示样式修改
     */
    fun show(manager: FragmentManager) {
        // Pending transactions are flushed first so that isAdded below reflects them; any failure
        // is ignored.
        runCatching { manager.executePendingTransactions() }

        // 通过反射标记为由本对象显示，再以允许状态丢失的方式提交
        val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
        val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
        // These are the flags DialogFragment.show sets itself; they are written directly because
        // show is bypassed in favour of commitAllowingStateLoss.
        dismissed.isAccessible = true
        dismissed[this] = false
        shown.isAccessible = true
        shown[this] = true

        val ft = manager.beginTransaction()
        // The first time, the fragment is added under the tag "dialog"; if it is already added, it
        // is only shown again.
        if (!this.isAdded)
            ft.add(this, "dialog")
        else
            ft.show(this)

        runCatching {
            // Nothing is committed once the manager is destroyed, and any exception from the
            // commit is swallowed.
            if (!manager.isDestroyed()) {
                ft.commitAllowingStateLoss()
            }
        }
    }

    override fun isNewVersion(): Boolean {
        return DataManager.isNewVersionApp()
    }

     /**
      * Every dismiss goes through the state-loss variant; failures are logged as a warning instead
      * of thrown.
      */
     override fun  dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.w("dismiss dialog failed, e = " + e.message)
        }
    }
}
