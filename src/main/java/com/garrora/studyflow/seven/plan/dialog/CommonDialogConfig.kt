/*
 * Mutable holder of texts, drawable ids and callbacks that PlanCommonDialog.config reads; every
 * field defaults to null, and a null image id mostly hides or clears the matching view.
 */
package com.garrora.studyflow.seven.plan.dialog

import androidx.annotation.DrawableRes

class CommonDialogConfig {
    // title
    var title:CharSequence? = null

    // content
    var content:CharSequence? = null

    var confirmText:CharSequence? = null

    @DrawableRes
    var confirmBgRes:Int? = null

    @DrawableRes
    var topRes: Int? = null

    @DrawableRes
    var topFlowerRes: Int? = null

    @DrawableRes
    var leftResId: Int? = null

    @DrawableRes
    var rightResId: Int? = null

    /**
     * Run on confirm click, just before the dialog dismisses itself.
     */
    var confirmCallback: (() -> Unit)? = null

    var closeCallback: (() -> Unit)? = null

    // dialog 根布局的背景
    @DrawableRes
    var backgroundRes:Int? = null
}
