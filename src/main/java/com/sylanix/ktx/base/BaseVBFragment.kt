/*
 * Exposes the inherited root binding, cast lazily to the subclass's binding type.
 */
package com.sylanix.ktx.base

import androidx.databinding.ViewDataBinding

abstract class BaseVBFragment<VB : ViewDataBinding> : BaseFragment() {
    open val binding by lazy { rootBinding as VB }
}
