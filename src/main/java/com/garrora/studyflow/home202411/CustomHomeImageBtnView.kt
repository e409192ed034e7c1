/*
 * Supplies a static image as the content view of a home button built on CustomHomeBtnBaseView. The
 * constructor reads a drawable id from the XML attributes before it calls initView, and
 * addContentView later builds a padded, centered ImageView from that id.
 */
package com.garrora.studyflow.home202411

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrora.studyflow.R

class CustomHomeImageBtnView : CustomHomeBtnBaseView {

    /**
     * -1 means no image; addContentView skips setImageResource while it keeps this value.
     */
    private var imagePath: Int = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Only the image attribute is read, and the typed array is recycled at once; when the
        // attribute is absent the -1 default stays.
        context.obtainStyledAttributes(attrs, R.styleable.CustomHomeBtnBaseView).also {
            imagePath = it.getResourceId(R.styleable.CustomHomeBtnBaseView_widget_content_image_path, -1)
            it.recycle()
        }
        // Runs only after imagePath is set, so the view is initialised with the XML image id
        // already known.
        initView()
    }

    override fun initView() {
        super.initView()
    }

    override fun addContentView(): View {
        return ImageView(context).apply {
            context.resources.getDimensionPixelOffset(R.dimen.dp_2).let { padding ->
                setPadding(padding, padding, padding, padding)
            }
            // Keeps the drawable's aspect ratio while the view fills its parent.
            adjustViewBounds = true
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
                // Lifts the centered image by dp_1 above the bottom edge.
                bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_1)
            }
            if (imagePath != -1) {
                setImageResource(imagePath)
            }
        }
    }
}
