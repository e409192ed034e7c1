/*
 * Maps the stored first-time flag to the conv_type sent with the upload.
 */
package com.sylanix.businesslib.xiaomi

enum class MiMarketAdConvType(val type: String) {

    APP_RE_ACTIVE("APP_RE_ACTIVE"),
    APP_RE_ACTIVE_WAKE_UP("APP_RE_ACTIVE_WAKE_UP");

    companion object {
        fun getConvType(isFirst: Boolean): String =
            if (isFirst) APP_RE_ACTIVE.type else APP_RE_ACTIVE_WAKE_UP.type
    }
}
