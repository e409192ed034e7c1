package com.sylanix.businesslib.data.pay

/**
 * Process-wide holder; the stored order stays until replaced, and setting null clears it.
 */
object AddressData {
    private var addressOrder: AddressOrder? = null

    fun getAddressOrder(): AddressOrder? {
        return addressOrder
    }

    fun setAddressOrder(addressDate: AddressOrder?) {
        addressOrder = addressDate
    }
}
