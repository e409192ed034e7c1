/*
 * Plays a view animation loaded from a resource, either on one view or on each view of an array.
 * It maps a loop argument to repeat settings and forwards listener events to optional callbacks.
 * Both methods load a fresh Animation for each view, apply the start offset and loop mapping, and
 * attach a listener. That listener counts starts and sets the view's visibility when the animation
 * ends, and then the animation is started on the view. On end, the caller's end callback runs only
 * when cancellation is off; otherwise the animation is cancelled instead.
 */
package com.example.animtest

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

object AnimLoadUtils {

    fun playAnim(
        ctx: Context, animRes: Int,  views: Array<View?>,
        startOffset: Long = 0,
        viewVisible: Int = View.VISIBLE,
        loop: Int = 0, isCancel: Boolean = true,
        onAnimationStart: (animation: Animation, v: View, loop: Int) -> Unit = { _, _, _ -> },
        onAnimationEnd: (animation: Animation, v: View, loop: Int) -> Unit = { _, _, _ -> },
        onAnimationRepeat: (animation: Animation, v: View, loop: Int) -> Unit = { _, _, _ -> },
    ) {
           for (view in views) {
               // Null entries are skipped, so an array with holes still animates the remaining
               // views.
               if (view == null) {
                   continue
               } else {
                   // Each view gets its own Animation, so every view keeps its own listener.
                   val animSet = AnimationUtils.loadAnimation(ctx, animRes)
                   animSet.startOffset = startOffset
                   //可能需要设置的属性
                   var isCancel = isCancel
                   var loopNum = 0
                   when {
                       // Only values below -1 loop endlessly. The values -1, 0 and 1 match no
                       // branch and keep the resource's own repeat settings, while for example
                       // loop = 3 sets repeatCount to 3.
                       loop < -1 -> {
                           animSet.repeatCount = Animation.INFINITE
                           animSet.repeatMode = Animation.RESTART
                           isCancel = false
                       }
                       loop > 1 -> {
                           animSet.repeatCount = loop
                       }
                   }
                   animSet.setAnimationListener(object : Animation.AnimationListener {
                       override fun onAnimationStart(animation: Animation) {
                           // loopNum counts start callbacks and is the value passed to every
                           // callback of this view.
                           loopNum++
                           onAnimationStart(animation, view, loopNum)
                       }

                       override fun onAnimationEnd(animation: Animation) {
                           view.visibility = viewVisible
                           // When cancelling, the caller's onAnimationEnd is skipped, so with the
                           // default isCancel = true it is never invoked.
                           if (isCancel) {
                               view.clearAnimation()
                               animSet.cancel()
                           } else onAnimationEnd(animation, view, loopNum)
                       }

                       override fun onAnimationRepeat(animation: Animation) {
                           onAnimationRepeat(animation, view, loopNum)
                       }

                   })
                   view.startAnimation(animSet)
               }
           }
    }




    /**
     * Single-view form of playAnim with the same parameters and loop mapping. On end it only
     * cancels the animation and does not clear it from the view.
     */
    fun loadAnim(
        ctx: Context, animRes: Int,  view: View,
        startOffset: Long = 0,
        viewVisible: Int = View.VISIBLE,
        loop: Int = 0, isCancel: Boolean = true,
        onAnimationStart: (animation: Animation, v: View, loop: Int) -> Unit = { _, _, _ -> },
        onAnimationEnd: (animation: Animation, v: View, loop: Int) -> Unit = { _, _, _ -> },
        onAnimationRepeat: (animation: Animation, v: View, loop: Int) -> Unit = { _, _, _ -> },
    ) {
        val animSet = AnimationUtils.loadAnimation(ctx, animRes)
        animSet.startOffset = startOffset

        //可能需要设置的属性
        var isCancel = isCancel
        var loopNum = 0
        when {
            loop < -1 -> {
                animSet.repeatCount = Animation.INFINITE
                animSet.repeatMode = Animation.RESTART
                isCancel = false
            }
            loop > 1 -> {
                animSet.repeatCount = loop
            }
        }
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                loopNum++
                onAnimationStart(animation, view, loopNum)
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = viewVisible
                // Unlike playAnim, clearAnimation is not called here, so the animation stays set
                // on the view after it ends.
                if (isCancel) animSet.cancel()
                else onAnimationEnd(animation, view, loopNum)
            }

            override fun onAnimationRepeat(animation: Animation) {
                onAnimationRepeat(animation, view, loopNum)
            }
        })
        view.startAnimation(animSet)
    }


}
