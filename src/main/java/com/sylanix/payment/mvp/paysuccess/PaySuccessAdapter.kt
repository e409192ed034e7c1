/*
 * Shows paid orders in a RecyclerView as either one image row or address rows that carry write,
 * confirm and modify buttons. getItemViewType picks a row's type from its data, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder fills the row and sets its click
 * handlers. Every handler reports through the one listener set by setOnAddressClickListener,
 * passing a position rather than the item. The base list adapter receives
 * PaySuccessAddressDiffCallback to work out which rows changed when the list is replaced.
 */
package com.sylanix.payment.mvp.paysuccess

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.onceClick
import com.sylanix.payment.R
import com.sylanix.payment.v6.footer.BaseViewHolder

class PaySuccessAdapter :
    BaseListAdapter<PaySuccessAddress, BaseViewHolder>(PaySuccessAddressDiffCallback()) {


    companion object{
        const val TYPE_IMAGE = 0x01
        const val TYPE_ADDRESS = 0x00
    }

    /**
     * Stays null until setOnAddressClickListener is called; clicks made while it is null do
     * nothing.
     */
    private var mAddressClickListener: OnAddressClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any viewType other than TYPE_IMAGE gets the address layout, so only getItemViewType
        // decides which rows are images.
        return if (viewType == TYPE_IMAGE) {
            ImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_address_image_item, parent, false)
            )
        } else {
            AddContentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_address_item, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemByPosition(position)
        // An order without address and with id -990000 is shown as the pay config image
        if(item?.address == null && item?.order?.order_id == -990000){
            return TYPE_IMAGE
        }
        return TYPE_ADDRESS
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItemByPosition(position)
        // A null item leaves the holder as it was, with no data bound and no new handlers.
        item?.run {
            if(holder is ImageViewHolder) {
                // The image holder also receives the total row count, itemCount.
                holder.bind(order.gifts_img, itemCount)
                // Handlers are set again on every bind; each click reports the holder's current
                // adapter position.
                holder.imageView.onceClick {
                    // The position is read at click time, not captured at bind time, so a row that
                    // moved still reports its current index; NO_POSITION (a row being removed or
                    // not yet laid out) is skipped.
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) mAddressClickListener?.onPayConfigImageClick(pos)
                }
            }else{
                (holder as AddContentViewHolder).run{
                    bind(item)
                    mWriteAddressBtn.onceClick {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) mAddressClickListener?.onGetAddressClick(pos)
                    }
                    mConfirmAddressBtn.onceClick {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) mAddressClickListener?.onConfirmAddressClick(pos)
                    }
                    mModifyAddressTv.onceClick {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) mAddressClickListener?.onModifyAddressClick(pos)
                    }
                }
            }
        }
    }

    fun setOnAddressClickListener(listener: OnAddressClickListener?) {
        mAddressClickListener = listener
    }

    /**
     * Each callback gets an adapter position, and the receiver must look the item up itself, for
     * example with getItemByPosition.
     */
    interface OnAddressClickListener {
        fun onGetAddressClick(position: Int)
        fun onConfirmAddressClick(position: Int)
        fun onModifyAddressClick(position: Int)
        fun onPayConfigImageClick(position: Int)
    }

}
