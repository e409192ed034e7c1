/*
 * Fragment base that inflates a data-binding layout once and keeps its root view, so the same view
 * is reused when the fragment's view is recreated. isFirst records whether the view was freshly
 * inflated, and only then does onViewCreated run onILifeCreate, which calls initView and then
 * initEvent. onInit runs once, on the first onResume, with a null bundle. Subclasses supply the
 * layout id and may override refresh and retry.
 */
package com.sylanix.ktx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.base.INewVersion

/**
 * 描述　: BaseFragment目前只支持有状态视图UI
 * 不支持无状态界面
 */
abstract class BaseFragment : Fragment(), INewVersion {

    /**
     * 定义rootBinding
     * 内置空布局
     */
    lateinit var rootBinding: ViewDataBinding

    /**
     * 根view
     */
    var rootView: View? = null

    /**
     * 状态布局
     */
    lateinit var stateLayout: View

    /**
     * 是否初次加载
     */
    var isFirst = true
    /**
     * 第一次初始化onResume
     */
    var isFirstResume = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            // A kept view is detached from its old parent, since a view can have only one parent.
            // Its binding is then bound to the new view lifecycle owner.
            val viewGroup = rootView!!.parent as ViewGroup?
            viewGroup?.removeView(rootView)
            rootBinding.lifecycleOwner = viewLifecycleOwner
            isFirst = false
        } else {
            // attachToParent is false because the fragment manager adds the returned view itself.
            rootBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), container, false)
            rootBinding.lifecycleOwner = viewLifecycleOwner
            rootView = rootBinding.root
            stateLayout = rootBinding.root
            isFirst = true
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isFirst) {
            onILifeCreate(savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        if(this.isFirstResume){
            // Null is passed even when saved state exists, and this runs after onViewCreated.
            this.onInit(null)
            this.isFirstResume = false
        }
    }

    /**
     * 注册事件
     */
    protected open fun initEvent(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化view
     */
    protected open fun initView(savedInstanceState: Bundle?) {

    }

    protected open fun onInit(savedInstanceState: Bundle?){

    }

    /**
     * 获取根布局局
     */
    abstract fun getContentLayoutId(): Int

    protected open fun onILifeCreate(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initEvent(savedInstanceState)
    }

    override fun isNewVersion(): Boolean {
        return DataManager.isNewVersionApp()
    }

    /**
     * 刷新界面
     */
    open fun refresh() {}

    /**
     * 重载方法
     */
    open fun retry() {}
}
