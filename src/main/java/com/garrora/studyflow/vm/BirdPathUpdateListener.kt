/*
 * Moves a view along a path while a ValueAnimator runs, reading each animated Float as a distance
 * along the inherited PathMeasure.
 */
package com.garrora.studyflow.vm

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View

import com.garrora.studyflow.home202411.ViewAnimatorUpdateListener

import java.lang.ref.WeakReference

class BirdPathUpdateListener (measure: PathMeasure, view : WeakReference<View>, position:FloatArray)
    : ViewAnimatorUpdateListener(view, measure,position) {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Writes the point's x into position[0] and y into position[1], reusing the same array
        // each frame; null skips the tangent.
        path.getPosTan(value, position, null)

        // If the weak reference has been cleared, both translations are skipped.
        view.get()?.translationX = position[0]
        view.get()?.translationY = position[1]
    }
}
