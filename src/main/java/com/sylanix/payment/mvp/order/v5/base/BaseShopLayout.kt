package com.sylanix.payment.mvp.order.v5.base

/**
 * Delay in milliseconds (one second) passed to postDelayed.
 */
const val UNIT_1000 = 1000L
