/*
 * Receives an integer A/B result, which is -1 when the default applies.
 */
package com.sylanix.businesslib.manage

interface SensorAbTestIntCallback {
    fun onIntAbResult(v: Int)
}
