/*
 * Tells DiffUtil when two AddressInfo entries stand for the same address and whether that row must
 * be redrawn.
 */
package com.sylanix.payment.mvp.paysuccess

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.payment.mvp.order.data.AddressInfo

class AddressDiffCallback : DiffUtil.ItemCallback<AddressInfo>() {

    /**
     * Identity is decided by id alone.
     */
    override fun areItemsTheSame(oldItem: AddressInfo, newItem: AddressInfo): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Checks the id again, then every listed field. String fields go through TextUtils.equals, so
     * two nulls count as equal; the other fields use ==. A change in any single field, for example
     * only updateTime, marks the item as changed, and the row is rebound in place.
     */
    override fun areContentsTheSame(oldItem: AddressInfo, newItem: AddressInfo): Boolean {
        return oldItem.id == newItem.id
                && TextUtils.equals(oldItem.name, newItem.name)
                && TextUtils.equals(oldItem.phone, newItem.phone)
                && TextUtils.equals(oldItem.address, newItem.address)
                && TextUtils.equals(oldItem.province, newItem.province)
                && TextUtils.equals(oldItem.city, newItem.city)
                && TextUtils.equals(oldItem.area, newItem.area)

                && oldItem.memberId == newItem.memberId
                && oldItem.provinceId == newItem.provinceId
                && oldItem.cityId == newItem.cityId
                && oldItem.areaId == newItem.areaId
                && oldItem.isDelete == newItem.isDelete
                && oldItem.isDefault == newItem.isDefault
                && oldItem.createTime == newItem.createTime
                && oldItem.updateTime == newItem.updateTime
                && oldItem.source == newItem.source
    }
}
