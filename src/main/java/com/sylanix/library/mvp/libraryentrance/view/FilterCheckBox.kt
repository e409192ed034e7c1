/*
 * A checkbox made of an image and a label, inflated from book_filter_check_box into this
 * FrameLayout. A tap flips isChecked, whose setter swaps the icon, and then reports the new state
 * to the single registered listener. Setting isChecked from code updates the icon but does not
 * notify the listener.
 */
package com.sylanix.library.mvp.libraryentrance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.library.R

/**
 * 筛选Checkbox
 */
class FilterCheckBox : FrameLayout {

    private lateinit var checkIv: ImageView
    private lateinit var checkTv: TextView

    /**
     * The initializer bypasses this setter, so the icon is first refreshed on the first
     * assignment.
     */
    var isChecked = false
        set(value) {
            field = value
            refreshIconState()
        }

    private var checkStateChangeListener: (Boolean) -> Unit = { }

    constructor(context: Context) : this(context, null)

    /**
     * Inflation must come before initView, because initView looks up the child views it adds.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 引入布局
        LayoutInflater.from(context).inflate(R.layout.book_filter_check_box, this)
        initView()
    }

    private fun initView() {
        checkIv = findViewById(R.id.book_filter_check_box_iv)
        checkTv = findViewById(R.id.book_filter_check_box_tv)
        this.setOnClickListener {
            isChecked = !isChecked
            checkStateChangeListener(isChecked)
        }
    }

    /**
     * Replaces any earlier listener rather than adding another one.
     */
    fun addCheckStateChangeListener(listener: (Boolean) -> Unit) {
        this.checkStateChangeListener = listener
    }

    private fun refreshIconState() {
        val iconRes = if (isChecked) {
            R.mipmap.book_filter_check_box_check
        } else {
            R.mipmap.book_filter_check_box_uncheck
        }
        checkIv.setImageResource(iconRes)
    }

    fun setCheckBoxTxt(txt: String) {
        checkTv.text = txt
    }
}
