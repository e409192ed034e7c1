/*
 * Options that FullImageDialog reads in onCreate. The defaults are wrap-content size, a visible
 * close button and no-op callbacks.
 */
package com.sylanix.businesslib.dialog

import android.view.View
import android.view.ViewGroup

class FullImageDialogConfig {

    var imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    var imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    var isShowClose = true

    var imageViewClickCallback: (View) -> Unit = {

    }

    var closeButtonCallback: (View) -> Unit = {

    }

}
