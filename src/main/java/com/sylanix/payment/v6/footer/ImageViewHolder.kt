/*
 * Holder whose root view is itself the ImageView; FooterAdapter creates a bare ImageView for it.
 */
package com.sylanix.payment.v6.footer

import android.view.View
import android.widget.ImageView

class ImageViewHolder(view: View) : BaseViewHolder(view) {

    val mImageView: ImageView = view as ImageView

}
