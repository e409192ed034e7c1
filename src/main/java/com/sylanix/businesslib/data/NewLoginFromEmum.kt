/*
 * Pairs each login source with an integer code, and NONE uses -1.
 */
package com.sylanix.businesslib.data

enum class NewLoginFromEmum(val value: Int) {
    NONE(-1), NEW_GUIDE_LAUNCHER(1)
}
