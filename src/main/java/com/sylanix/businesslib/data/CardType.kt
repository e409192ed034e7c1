/*
 * Lists card kinds with their integer codes; the flash card uses code 1.
 */
package com.sylanix.businesslib.data

enum class CardType(val type: Int) {
    FLASH_CARD(1)
}
