/*
 * Base for home-page entry widgets. It reads text and background image resource ids from XML
 * attributes, inflates a shared layout, and hosts a subclass-supplied view in its content frame.
 * The constructor only reads attributes, so a subclass must call initView to inflate the layout
 * and apply them.
 */
package com.garrora.studyflow.home202411

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.CustomWidgetMainStateViewBinding

/**
 * 项目功能入口组件基类
 */
abstract class CustomHomeBtnBaseView : FrameLayout {
    /**
     * A value of -1 marks an attribute that was not set, and initView then skips that image.
     */
    var ivTextPath = -1
    var ivImageBgPath = -1

    /**
     * Inflated and attached to this view on first access, which happens in initView.
     */
    val binding: CustomWidgetMainStateViewBinding by lazy {
        CustomWidgetMainStateViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHomeBtnBaseView)
        //text文字
        ivTextPath =
            typeArray.getResourceId(R.styleable.CustomHomeBtnBaseView_widget_text, -1)
        //背景前景图片
        ivImageBgPath =
            typeArray.getResourceId(R.styleable.CustomHomeBtnBaseView_widget_background, -1)
        typeArray.recycle()
    }

    abstract fun addContentView(): View

    protected open fun initView() {
        if (ivTextPath != -1) {
            binding.ivCusMainText.setImageResource(ivTextPath)
        }
        if (ivImageBgPath != -1) {
            binding.ivCusMainBg.setImageResource(ivImageBgPath)
        }

        // Clearing first keeps a single content child even if initView runs more than once.
        binding.flContent.removeAllViews()
        binding.flContent.addView(addContentView())
    }
}
