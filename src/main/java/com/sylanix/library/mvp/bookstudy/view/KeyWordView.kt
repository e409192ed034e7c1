/*
 * Shows one word as a large card with its picture, English word and definition, inflated from
 * view_word_card_big_ab in init. setData copies a Words object's picUrl, word and define into the
 * three views, and it can be called again to replace them.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.ktx.utils.load
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.Words

class KeyWordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var mKeyWordImgIv: ImageView? = null
    private var mKeyWordEnTv: TextView? = null
    private var mKeyWordCnTv: TextView? = null

    init {
        val rootView: View = LayoutInflater.from(context)
            .inflate(R.layout.view_word_card_big_ab, this, true)
        mKeyWordImgIv = rootView.findViewById(R.id.key_word_img_iv)
        mKeyWordEnTv = rootView.findViewById(R.id.key_word_en_tv)
        mKeyWordCnTv = rootView.findViewById(R.id.key_word_cn_tv)
    }


    /**
     * The fields are nullable and found with findViewById, so each one is updated through a safe
     * call and a missing view is skipped.
     */
    fun setData(wordBean: Words) {
        mKeyWordImgIv?.load(wordBean.picUrl)
        mKeyWordCnTv?.text = wordBean.define
        mKeyWordEnTv?.text = wordBean.word
    }
}
