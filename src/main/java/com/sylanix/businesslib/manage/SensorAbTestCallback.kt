/*
 * Receives a boolean A/B result that is delivered asynchronously.
 */
package com.sylanix.businesslib.manage

interface SensorAbTestCallback {
    fun onBooleanAbResult(abIsNew: Boolean)
}
