/*
 * Turns a size into milliseconds: 1.2 seconds per unit plus a 7-second base, with negative sizes
 * counted as zero.
 */
package com.sylanix.lib.widget.util

class RecordTimeCalculator {
    companion object {
        const val BASE_ECO = 1.2f
        const val BASE_TIME = 7
        fun calculate(size: Int): Long {
            val add: Float = BASE_ECO
            val finalSize: Int = if (size < 0) {
                0
            } else {
                size
            }
            // For example, size 10 gives (10 × 1.2 + 7) × 1000 = 19000.
            val millisecond: Long = ((finalSize * add + BASE_TIME) * 1000L).toLong()
            return millisecond
        }
    }
}
