/*
 * Tells DiffUtil which pay-success rows are the same order and whether a row has to be bound
 * again. Order id gives identity. Contents also compare the gift image, the gift name and the
 * address, and address comparison is handed to AddressDiffCallback.
 */
package com.sylanix.payment.mvp.paysuccess

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.sylanix.payment.mvp.order.data.AddressInfo

/**
 * DiffCallback
 * PaySuccessAddress
 */
class PaySuccessAddressDiffCallback : DiffUtil.ItemCallback<PaySuccessAddress>() {

    /**
     * Built on first use and then reused for every address comparison made by this callback.
     */
    private val addressCallback by lazy {
        AddressDiffCallback()
    }

    /**
     * Rows with the same order id are the same item.
     */
    override fun areItemsTheSame(oldItem: PaySuccessAddress, newItem: PaySuccessAddress): Boolean {
        return oldItem.order.order_id == newItem.order.order_id
    }

    override fun areContentsTheSame(oldItem: PaySuccessAddress, newItem: PaySuccessAddress): Boolean {
        // TextUtils.equals treats two null strings as equal, so missing gift fields don't cause a
        // rebind.
        return oldItem.order.order_id == newItem.order.order_id
                && TextUtils.equals(oldItem.order.gifts_img, newItem.order.gifts_img)
                && TextUtils.equals(oldItem.order.gifts_name, newItem.order.gifts_name)
                && isAddressTheSame(oldItem.address, newItem.address)
    }

    private fun isAddressTheSame(oldAddress: AddressInfo?, newAddress: AddressInfo?): Boolean{
        // Example: old address null and new one set gives false, so the row rebinds once an
        // address is chosen. Two nulls give true.
        return (oldAddress == null && newAddress == null) || (oldAddress != null && newAddress != null && addressCallback.areContentsTheSame(oldAddress, newAddress))
    }
}
