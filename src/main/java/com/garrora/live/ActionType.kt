/*
 * An IntDef annotation that limits annotated Int values to the three action constants in its
 * companion object.
 */
package com.garrora.live

import androidx.annotation.IntDef

@IntDef(ActionType.SHOP, ActionType.WEI_XIN, ActionType.CUSTOMER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActionType {
    companion object {
        const val SHOP = 1
        const val WEI_XIN = 2
        const val CUSTOMER = 3
    }
}
