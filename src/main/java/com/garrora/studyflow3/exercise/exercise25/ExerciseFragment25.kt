/*
 * Configures a type 25 reading exercise on BaseLongPracticeFragment, with a picture, a title and a
 * content list. The layout has no speaker button, so the base class receives null for it. initView
 * sets the title, using a default when the data has none, and loads the exercise picture.
 */
package com.garrora.studyflow3.exercise.exercise25

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.load
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise25LayoutBinding
import com.garrora.studyflow3.exercise.BaseLongPracticeFragment

class ExerciseFragment25 : BaseLongPracticeFragment<FlowExercise25LayoutBinding>() {
    override fun getTotoSvgaIv(): SVGAImageView {
        return binding.totoState
    }

    /**
     * Returning null here tells the base class that this layout has no speak button.
     */
    override fun getSpeak(): ImageView? = null

    override fun getMRecyclerView(): RecyclerView {
        return binding.contents
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_exercise25_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.title.text = if(exerciseData.title.isNullOrEmpty()){
            "阅读理解\n请选择图片对应的答案"
        } else {
            exerciseData.title
        }
        // This is the same picture loading call as in the other picture exercises, with the
        // placeholder resource and 12.dpToPx passed unchanged.
        binding.image.load(exerciseData.pictureMaterials,
            R.mipmap.img_default_placeholder_r20,
            0, false, false, 12.dpToPx)
    }

    override fun getExType(): Int {
        return 25
    }
}
