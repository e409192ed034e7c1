package com.sylanix.ktx.anim

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * Breathing curve: a quick sine rise over the first third of the cycle, then a slower, squared
 * sine fall back to 0, so a repeated animation pulses like breathing.
 */
class BreatheInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val t = 6f
        val k = 1f / 3
        val x = input * t
        return when {
            x < k * t -> (0.5 * sin(PI / (k * t) * (x - k * t / 2)) + 0.5).toFloat()
            x < t -> (0.5 * sin(PI / ((1 - k) * t) * (x - (3 - k) * t / 2)) + 0.5).pow(2.0).toFloat()
            else -> 0f
        }
    }
}
