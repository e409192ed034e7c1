/*
 * Binds text options as tappable rows that all share one text size. That size is measured from a
 * hidden tag view holding the longest option text. The first bind posts a measurement and then
 * refreshes every row with the measured size. Tapping an option paints it right or wrong, resets
 * the target option's row to normal, and passes the option to listener. Wrong picks are marked and
 * show disabled on the next bind.
 */
package com.garrora.studyflow.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.SpaceItemDecoration
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.Option

/**
 * 文字选择适配器
 */
class FlowSelectSentenceAdapter(context: Context, data: MutableList<SentenceAdapterData>) :
    CommonAdapter<SentenceAdapterData>(context, R.layout.flow_item_select_sentence, data) {
    val defaultDecoration = SpaceItemDecoration(6f.getDpToPx())
    var maxLengthText = ""
    var textSizes = 0f
    private var isPostTask = false
    var correctView: View? = null
    var listener: ItemClickListener? = null

    override fun convert(holder: ViewHolder, item: SentenceAdapterData, position: Int) {
        val option = holder.getView<TextView>(R.id.tv_option)
        val textTagView = holder.getView<TextView>(R.id.tv_tag)
        // The longest text is searched for only while maxLengthText is still empty. Because the
        // comparison is strict, a tie keeps the earlier option.
        if (maxLengthText == "") {
            datas.forEach { sentenceData ->
                if (sentenceData.option.value.length > maxLengthText.length) {
                    maxLengthText = sentenceData.option.value
                }
            }
        }
        textTagView.text = maxLengthText
        // isPostTask limits the measurement to one post. Until it runs, textSizes is 0 and options
        // are sized at 0 px. The posted task reads the tag view's size in pixels and rebinds all
        // rows through notifyDataSetChanged.
        if (textSizes == 0f && !isPostTask) {
            isPostTask = true
            textTagView.post {
                textSizes = textTagView.textSize
                notifyDataSetChanged()
            }
        }
        option.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes)
        option.text = item.option.value
        option.isEnabled = true
        if (item.isMarked) {
            option.isEnabled = false
            option.setBackgroundResource(R.mipmap.flow_radio_button_disabled_long)
        } else {
            option.setBackgroundResource(R.mipmap.flow_radio_button_normal_long)
        }
        option.onceClick {
            onOptionViewClick(option, item)
        }
        val imageView = holder.getView<View>(R.id.iv_loudspeaker)
        imageView.onceClick {
            onImageViewClick(imageView, item.option)
        }
        // correctView ends up holding the TextView of the last bound target option, which a click
        // resets first.
        if (item.option.isTargetOption()) {
            correctView = option
        }
    }

    private fun onOptionViewClick(view: View, item: SentenceAdapterData) {
        // This timed guard runs in addition to onceClick and drops a second tap that comes too
        // soon.
        if (NoDoubleClickUtils.isDoubleClick()) return
        // Tapping a wrong option resets the target row to normal, paints the tapped row wrong and
        // marks its item as disabled.
        correctView?.apply {
            setBackgroundResource(R.mipmap.flow_radio_button_normal_long)
        }
        if (item.option.isTargetOption()) {
            view.setBackgroundResource(R.mipmap.flow_radio_button_right_long)

        } else {
            view.setBackgroundResource(R.mipmap.flow_radio_button_wrong_long)
            item.isMarked = true
        }
        listener?.onOptionViewClick(item.option)
    }

    private fun onImageViewClick(view: View, option: Option) {
        listener?.onImageViewClick(view, option)
    }
}
