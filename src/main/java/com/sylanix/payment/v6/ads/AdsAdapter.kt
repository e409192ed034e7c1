/*
 * Supplies rows of recent orders to an AdapterView. setData replaces the list and asks for a
 * redraw. getCount and getItem read that list, returning 0 or null when it is null or the position
 * is out of range. getView inflates one AdsViewHolder per new row, keeps it in the view's tag and
 * rebinds it on every call. Binding joins the order fields into one text line, and loads the
 * header image as a circle only while the held Activity exists and is not destroyed.
 */
package com.sylanix.payment.v6.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.TabProductResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class AdsAdapter(private var mActivity: Activity? = null) : BaseAdapter() {
    private var data: List<TabProductResponse.HistoryOrders>? = null

    fun setData(data: List<TabProductResponse.HistoryOrders>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return  data?.size ?: 0
    }

    override fun getItem(position: Int): TabProductResponse.HistoryOrders? {
         return data?.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        if (convertView == null) {
            // The view type is passed along but not used, because every row inflates the same
            // layout.
            val holder = onCreateViewHolder(parent, getItemViewType(position))
            holder.view.tag = holder
            convertView = holder.view
        }
        // Assumes every convertView was created above, so its tag is an AdsViewHolder.
        onBindViewHolder(convertView!!.tag as AdsViewHolder, position)
        return convertView
    }

    private fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.paymentv6_ad_item, parent, false)
        return AdsViewHolder(view)
    }

    private fun onBindViewHolder(holder: AdsViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            // The exact time_str "刚刚" gets the suffix "购买了"; any other value, null included, gets
            // "前购买了". Fields are concatenated with no separators.
            holder.mAdsText.text = it.baby_name+it.time_str+(if (it.time_str.equals("刚刚"))"购买了"else "前购买了")+it.goods_name
            if (mActivity != null) {
                // Glide rejects loads for a destroyed Activity, so the load is skipped here and a
                // recycled row keeps its previous icon.
                if (!mActivity!!.isDestroyed) {
                    Glide.with(mActivity!!)
                        .load(it.header_img)
                        .transform(CircleCrop())
                        .into(holder.mIconView)
                }
            }
        }
    }

}
