/*
 * Process-wide holder for one mutable AddressOrder, null until some caller assigns it.
 */
package com.sylanix.businesslib.data.pay

object AddressData {
    var addressOrder: AddressOrder? = null
}
