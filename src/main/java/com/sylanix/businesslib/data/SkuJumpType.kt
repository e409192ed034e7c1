package com.sylanix.businesslib.data

/**
 * Which product the store opens on ("sku_type" extra of /payment/main), by the entrance that
 * sent the user there.
 */
enum class SkuJumpType(val value: Int) {
    /** No preselected product. */
    NONE(0),
    /** The trial-ended reminder. */
    TRAIL_REMIND(1),
    /** The flash-card product. */
    SHAN_KA(2),
    /** The AI-animation card. */
    AI_ANIM_KA(3),
    /** The VIP plus upgrade (for members). */
    VIP_PLUS2(4),
    /** Phonics (自然拼读). */
    ZRPD(5),
    /** The account-info page. */
    ACCOUNT_INFO(6);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SkuJumpType = values().firstOrNull { it.value == value } ?: NONE
    }
}
