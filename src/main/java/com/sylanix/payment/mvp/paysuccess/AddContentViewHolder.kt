/*
 * Holds the views of a gift row and fills them from a PaySuccessAddress. bind always sets the
 * gift's name and image, then shows either the address block or the write-address button,
 * depending on whether an address is present.
 */
package com.sylanix.payment.mvp.paysuccess

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.payment.R
import com.sylanix.payment.v6.footer.BaseViewHolder

class AddContentViewHolder(val itemView: View) : BaseViewHolder(itemView) {

    val mIconIv: ImageFilterView = itemView.findViewById(R.id.goods_icon)
    val mGoodsName: TextView = itemView.findViewById(R.id.goods_name)
    val mWriteAddressBtn: TextView = itemView.findViewById(R.id.get_gift_btn)
    /**
     * bind never changes this button or mModifyAddressTv; they are public so callers can reach
     * them.
     */
    val mConfirmAddressBtn: TextView = itemView.findViewById(R.id.confirm_address)

    val mAddressLayout: View = itemView.findViewById(R.id.address_layout)
    val mModifyAddressTv: TextView = itemView.findViewById(R.id.modify_address)
    val mAddressTv: TextView = itemView.findViewById(R.id.address_detail)
    val mPhone: TextView = itemView.findViewById(R.id.phone)
    val mRecipient: TextView = itemView.findViewById(R.id.recipient)

    /**
     * A null data returns early, so a reused holder keeps the texts and visibility from its
     * previous bind.
     */
    fun bind(data: PaySuccessAddress?) {
        if (data == null) return

        mGoodsName.text = data.order.gifts_name
        mIconIv.load(data.order.gifts_img, com.sylanix.businesslib.R.mipmap.img_default_placeholder_r20)

        // Exactly one of the address block and the write-address button ends up visible. Any null
        // field inside the address shows as empty text, not as "null".
        if (data.address == null) {
            mAddressLayout.gone()
            mWriteAddressBtn.visible()
        } else {
            mAddressLayout.visible()
            mWriteAddressBtn.gone()
            mAddressTv.text = data.address?.fullName ?: ""
            mPhone.text = data.address?.phone ?: ""
            mRecipient.text = data.address?.name ?: ""
        }
    }
}
