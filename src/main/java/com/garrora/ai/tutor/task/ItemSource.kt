/*
 * Styling contract for a task item: resource ids, button label and completion flag.
 */
package com.garrora.ai.tutor.task

interface ItemSource {
    val sessionBg: Int
    val sessionTextColor: Int
    val buttonBg: Int
    val buttonTextColor: Int
    val buttonText: String
    fun showCompletion(): Boolean
}
