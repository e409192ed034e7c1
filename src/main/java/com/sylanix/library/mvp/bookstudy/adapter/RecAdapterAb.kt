/*
 * Binds keyword beans to word cards and flips a tapped card to show or hide its translation.
 * convert fills each card from its bean. A card tap starts flipping and passes the word's audio
 * URL to the listener. The collect icon sends the listener the negated collect flag. Locked words
 * hide the collect icon, show the lock view and play a hint sound instead of flipping. Every card
 * shares one animator, so taps on any card are ignored while a flip runs.
 */
package com.sylanix.library.mvp.bookstudy.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.data.KeyWordBean
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper

class RecAdapterAb(
    var context: Context,
    var data: ArrayList<KeyWordBean>
) : CommonAdapter<KeyWordBean>(context, R.layout.view_word_card_item_view_ab, data) {

    /**
     * Optional receiver for taps; when it is null, cards still flip but nothing is reported.
     */
    var lis: KeyWordClickListener? = null

    override fun convert(holder: ViewHolder?, t: KeyWordBean?, position: Int) {
        if (holder != null && t != null) {
            holder.setText(R.id.key_word_item_en_tv, t.wordEn)
            val imageView = holder.getView<ImageView>(R.id.key_word_img_iv)!!
            imageView.load(t.picUrl)

            val collectIv = holder.getView<ImageView>(R.id.key_word_collect_iv)!!
            if (t.isCollect) {
                collectIv.setImageResource(R.mipmap.key_word_collect_ab)
            } else {
                collectIv.setImageResource(R.mipmap.key_word_collect_un_ab)
            }

            val trans = holder.getView<TextView>(R.id.word_trans_tv)!!
            trans.text = t.wordCn
            trans.isVisible = t.showTranslate

            // Only unlocked words can be collected; locked ones show the lock overlay instead.
            collectIv.isVisible = t.isUnlock
            holder.setVisible(R.id.key_word_lock_view, !t.isUnlock)

            holder.itemView.setOnClickListener {
                // The animator is shared, so a tap on any card during a flip is dropped rather
                // than moving the animation to another view.
                if (isFlippingAnimRunning) {
                    return@setOnClickListener
                }
                if (t.isUnlock) {//解锁
                    flipping(holder.itemView, trans, t)
                    lis?.onKeyWordClick(t.audioUrl)
                } else {
                    BookMedialHelper.playAudioHint(context, R.raw.key_word_click_lock_audio)
                }
            }

            collectIv.setOnClickListener {
                // Sends the requested new state without changing the bean, so the icon only
                // changes after the bean is updated and the item is rebound.
                lis?.onCollectClick(t.wordId, !t.isCollect)
            }
        }
    }

    /**
     * Created lazily by setupAnim and reused for every flip.
     */
    private var mFlippingAnim: ValueAnimator? = null

    /**
     * 翻转卡片，翻过一半时切换释义的显示
     */
    fun flipping(view: View, transTv: View, wordBean: KeyWordBean) {
        setupAnim()
        // Drops the previous card's listener so the old view does not rotate along with the new
        // one.
        mFlippingAnim?.removeAllUpdateListeners()
        mFlippingAnim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            // Per-flip flag, so the translation toggles once at the halfway point, not on every
            // frame past 90.
            var isRevert = false

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val progress = animation.animatedValue as Float
                view.rotationY = makeValue(progress)
                if (progress >= 90 && !isRevert) {// 反转
                    isRevert = true
                    // Cards with an empty picture URL never toggle the translation, but
                    // showTranslate is still written from the current visibility.
                    if (!TextUtils.isEmpty(wordBean.picUrl)) {
                        if (transTv.isVisible) {
                            transTv.isVisible = false
                        } else {
                            transTv.isVisible = true
                        }
                    }
                    // Stored on the bean so a later rebind in convert restores the same
                    // visibility.
                    wordBean.showTranslate = transTv.isVisible
                }
            }

            private fun makeValue(value: Float): Float {
                // Maps 0..180 to a rotation that rises to 90, then jumps to -90 and returns to 0.
                // For example, progress 135 gives -45, so the card ends face-on and not mirrored.
                return if (value < 90) value else value - 180
            }
        })
        mFlippingAnim?.start()
    }

    val isFlippingAnimRunning: Boolean
        get() = mFlippingAnim?.isRunning == true


    private fun setupAnim() {
        if (mFlippingAnim == null) {
            // Values run from 0 to 180 over 500 ms, easing at both ends; only the update listener
            // applies them to a view.
            mFlippingAnim = ObjectAnimator.ofFloat(0f, 180f)
            mFlippingAnim?.interpolator = AccelerateDecelerateInterpolator()
            mFlippingAnim?.duration = 500
        }
    }
}
