/*
 * Immutable tab entry holding an id, a display name and a sort key.
 */
package com.sylanix.payment.v6.data

data class PaymentTab(
    val id: Int,
    val name: String,
    val sort: Int,
)
