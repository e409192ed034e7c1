/*
 * Abstract base for ValueAnimator update listeners that gives subclasses a weakly held view, a
 * PathMeasure and a position array.
 */
package com.garrora.studyflow.home202411

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import java.lang.ref.WeakReference

abstract class ViewAnimatorUpdateListener(
    val view: WeakReference<View>,
    val path: PathMeasure,
    val position: FloatArray
) : ValueAnimator.AnimatorUpdateListener
