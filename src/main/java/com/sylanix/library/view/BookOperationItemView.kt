/*
 * Constraint layout for one book operation entry with a background container, icon, title and tips
 * text, inflated from XML when constructed. Callers fill a Builder with resources and sizes and
 * pass it to setItemBuilder, which applies background and size, locked or normal styling, tips
 * visibility, title and icon. The Builder only holds values; they are read when setItemBuilder
 * runs.
 */
package com.sylanix.library.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.library.R

class BookOperationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Nullable because findViewById returns null when the layout lacks an id; every use below is
     * null-safe.
     */
    private val mBgContainer: LinearLayoutCompat?
    private val mTitle: TextView?
    private val mIcon: ImageView?

    @Deprecated("always gone")
    private val mLockIv: ImageView?
    private val mTipsTv: TextView?

    class Builder {
        @DrawableRes
        var bgId = R.mipmap.book_operation_item_common_bg;

        @DrawableRes
        var iconResId = 0;
        var title: String = "";
        // Used as both width and height of the icon, so the icon is sized as a square or wraps its
        // content.
        var iconWH = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only true means locked; null and false both give the normal style.
        var isLock: Boolean? = false;
        // Only width and height of these params are copied onto the background container.
        var bgLayoutParams: LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Null or empty hides the tips view when the item is not locked.
        var tips: String? = "";

        fun setIsLock(isLock: Boolean?): Builder {
            this.isLock = isLock;
            return this;
        }

        fun withTips(tips: String?): Builder {
            this.tips = tips;
            return this;
        }

        fun setBgDrawableResId(@DrawableRes resId: Int): Builder {
            this.bgId = resId;
            return this;
        }

        fun withIconResId(@DrawableRes resId: Int): Builder {
            this.iconResId = resId;
            return this;
        }

        fun withTitle(title: String): Builder {
            this.title = title;
            return this;
        }

        fun withIconWH(wh: Int): Builder {
            this.iconWH = wh;
            return this;
        }

        fun withBgLayoutParams(layoutParams: LayoutParams): Builder {
            this.bgLayoutParams = layoutParams
            return this;
        }

        // Returns the same instance, not a copy, so values changed later take effect on the next
        // setItemBuilder call.
        fun build(): Builder {
            return this;
        }
    }

    /**
     * Children are looked up only after inflation attaches the layout to this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.book_detail_operation_item, this, true);
        mBgContainer = findViewById(R.id.container);
        mTitle = findViewById(R.id.book_item_title);
        mIcon = findViewById(R.id.book_item_icon);
        mLockIv = findViewById(R.id.book_operation_item_lock);
        mTipsTv = findViewById(R.id.book_operation_tips);
    }


    val bgContainer: LinearLayoutCompat?
        get() = mBgContainer

    fun setItemBuilder(builder: Builder) {
        mBgContainer?.setBackgroundResource(builder.bgId);
        // Only width and height are written into the container's existing params, keeping its
        // other settings such as margins; assigning them back asks for a new layout.
        val bgLp = mBgContainer?.layoutParams
        bgLp?.let {
            it.width = builder.bgLayoutParams.width
            it.height = builder.bgLayoutParams.height
        }
        mBgContainer?.layoutParams = bgLp

        // locked items are shown greyed out without tips
        var isLock = builder.isLock == true;
        // Locked items hide tips even when some are given and grey the icon with zero saturation;
        // the other branch clears that filter, so a reused view regains its colours.
        when (isLock) {
            true -> {
                mTipsTv?.visibility = GONE
                mTitle?.setTextColor(resources.getColor(R.color.book_grey_999999))
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0F)
                mIcon?.colorFilter = ColorMatrixColorFilter(colorMatrix)
            }
            else -> {
                mIcon?.clearColorFilter()
                mTitle?.setTextColor(resources.getColor(R.color.book_detail_title_color))
                mTipsTv?.text = builder.tips
                // For example null or "" gives length 0 and GONE, while "New" gives VISIBLE.
                var visibility = when ((builder.tips?.length ?: 0) > 0) {
                    true -> VISIBLE
                    false -> GONE
                }
                mTipsTv?.visibility = visibility;
            }
        }

        mTitle?.text = builder.title

        // Fresh params replace the icon's existing ones, so margins or gravity set in XML are
        // dropped.
        val layoutParams = LinearLayoutCompat.LayoutParams(builder.iconWH, builder.iconWH)
        mIcon?.layoutParams = layoutParams
        mIcon?.setImageResource(builder.iconResId);
    }
}
