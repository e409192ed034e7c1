/*
 * Gives every Animator.AnimatorListener callback an empty body, so the animator's start, end,
 * cancel and repeat events cause no action.
 */
package com.garrora.studyflow.vm

import android.animation.Animator

class BirdAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }


}
