/*
 * Caches the icon and text views of one ad row, looked up once so AdsAdapter can rebind them
 * without searching again.
 */
package com.sylanix.payment.v6.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.payment.R

class AdsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
     val mIconView: ImageView = view.findViewById<ImageView>(R.id.payment_ad_image)
     val mAdsText: TextView = view.findViewById<TextView>(R.id.payment_ad_text)
}
