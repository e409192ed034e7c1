/*
 * Binds each choice entity into a list row: the rounded container gets a fixed size, the icon
 * reflects the entity's focus, the opacity reflects whether it is enabled, and the container's
 * rounded style is set from the entity's state through an ExUiHelper.
 */
package com.garrora.studyflow3.exercise.exercise8

import android.content.Context
import android.view.View
import com.sylanix.lib.widget.roundview.RoundRelativeLayout
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.AudioRadioChooseEntity
import com.garrora.studyflow3.exercise.base.ExUiHelper

/**
 * defaultWidth and defaultHeight default to -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT,
 * and are written onto every item container.
 */
class ExerciseAudioRecAdapter(
    ctx: Context,
    private val defaultWidth: Int = -2,
    private val defaultHeight: Int = -2,
    dataList: List<AudioRadioChooseEntity>
) :
    CommonAdapter<AudioRadioChooseEntity>(
        ctx,
        R.layout.flow_exercise_audio_choose_item,
        dataList
    ) {
    private var exUiHelper = ExUiHelper(ctx)
    override fun convert(holder: ViewHolder?, data: AudioRadioChooseEntity?, position: Int) {
        // A null entity leaves the recycled row exactly as it was last bound.
        data?.let {
            val roundRl: RoundRelativeLayout? = holder?.getView(R.id.audio_radio_item_lay)
            roundRl?.run {
                val lp = this.layoutParams
                lp.height = defaultHeight
                lp.width = defaultWidth
                this.layoutParams = lp
            }
            holder?.getView<View>(R.id.audio_radio_icon_view)?.setBackgroundResource(
                if (data.itemFocus()) {
                    R.mipmap.icon_play_3
                } else {
                    R.mipmap.icon_play_2
                }
            )
            // Disabled entities are drawn at half opacity; the alpha is set on every bind so a
            // reused row does not keep an old value.
            holder?.itemView?.alpha = if (data.isCurrentEnable()) 1f else 0.5f
            roundRl?.run {
                val attr = this.delegate
                exUiHelper.updateState(attr, data.state)
            }
        }
    }
}
