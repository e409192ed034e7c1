/*
 * Holds one carousel page and looks up its banner_image view once, when the holder is created.
 */
package com.sylanix.payment.v6.footer

import android.view.View
import android.widget.ImageView
import com.sylanix.payment.R

class BannerViewHolder(view: View) : BaseViewHolder(view) {

    val mBannerView: ImageView = view.findViewById(R.id.banner_image)
}
