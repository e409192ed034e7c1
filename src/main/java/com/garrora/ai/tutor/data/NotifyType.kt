/*
 * Four cases, each mapped to a fixed Int type from 0 to 3.
 */
package com.garrora.ai.tutor.data

enum class NotifyType(val type: Int) {
    RELOAD(0),
    ADD(1),
    REMOVE(2),
    UPDATE(3)
}
