/*
 * Base dialog fragment that exposes its root binding, cast lazily to the subclass's binding type
 * on first use. After the parent's onIUICreate, it calls the initView, initEvent and onInit hooks
 * in that order, each receiving the saved state.
 */
package com.sylanix.ktx.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class BaseVBFragmentDialog<VB : ViewDataBinding> : BaseFragmentDialog() {

    protected open val binding by lazy { rootBinding as VB }

    override fun onIUICreate(savedInstanceState: Bundle?) {
        super.onIUICreate(savedInstanceState)
        initView(savedInstanceState)
        initEvent(savedInstanceState)
        onInit(savedInstanceState)
    }

    protected open fun onInit(savedInstanceState: Bundle?) {
    }

    /**
     * 初始化控件，包括background，textSize，textColor等
     */
    protected open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 设置View的点击事件
     */
    protected open fun initEvent(savedInstanceState: Bundle?) {}

}
