/*
 * Base frame for stage groups that plays a coin reward. For a given item view, it plays one coin
 * sound and stacks coin images at a point inside that item. Then, on the main thread, it flies
 * each coin in turn to this frame's top-left corner and hides it. The audio worker is created on
 * first use and released on detach.
 */
package com.garrora.studyflow2.view.phase

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylanix.ktx.utils.gone
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.garrora.studyflow.R

open class BasePhaseStateGroupView@JvmOverloads constructor(
    val c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):FrameLayout(c,attrs,defStyleAttr){

    //最大金币数
    private val goldCount = 6
    //金币大小
    private val coinWidth = 30f

    val mHandler = Handler(Looper.getMainLooper())

    //音频播放对象
    private val mPlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * 晋升金币实现
     *
     */
    fun buildGoldCoinLayout(
        targetView: PhaseStateItemView,
    ) {
        // The range 0..goldCount is inclusive, so with goldCount 6 it builds seven coins. The
        // sound plays once, because playCoinsAudio only checks that the count is positive.
        playCoinsAudio(goldCount)
        (0..goldCount).forEachIndexed { index, _ ->
            val imageView = buildCoinItem()
            val cx =
                targetView.x + ScreenUtil.dip2px(47.5f)
            val cy = targetView.y +  ScreenUtil.dip2px(50f)
            // Subtracting half the coin size puts the coin's centre, not its top-left corner, on
            // the point 47.5 by 50 dip past the item's position.
            imageView.x = cx - ScreenUtil.dip2px(coinWidth / 2)
            imageView.y = cy - ScreenUtil.dip2px(coinWidth / 2)
            addView(imageView)
            // Staggers the flights: index 0 starts after 30 ms, index 1 after 150 ms and index 6
            // after 750 ms.
            val delay = (index * 120 + 30).toLong()

            mHandler.postDelayed({
                // The target (0, 0) is this frame's own top-left corner, because a child's x and y
                // are measured from its parent.
                animation(imageView, 0f, 0f)
            }, delay)
        }
    }

    private fun buildCoinItem(): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(R.mipmap.flow_icon_coin)
        imageView.layoutParams = LinearLayout.LayoutParams(
            ScreenUtil.dip2px(coinWidth),
            ScreenUtil.dip2px(coinWidth)
        )
        return imageView
    }

    private fun animation(img: ImageView, endX: Float, endY: Float) {
        val xValueAnimator = ObjectAnimator.ofFloat(img, "x", endX)
        val yValueAnimator = ObjectAnimator.ofFloat(img, "y", endY)
        val set = AnimatorSet()
        set.playTogether(xValueAnimator, yValueAnimator)
        set.duration = 300
        set.interpolator = LinearInterpolator()
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // Hides the coin once both axes finish the 300 ms linear move.
                img.gone()

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
    }

    private fun playCoinsAudio(num:Int){
        if (num > 0) {
            val uri = Uri.parse("android.resource://${c.packageName}/${R.raw.flow_reward_coin_new}")
            mPlayWorker.play(uri.toString())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPlayWorker.release()
    }
}
