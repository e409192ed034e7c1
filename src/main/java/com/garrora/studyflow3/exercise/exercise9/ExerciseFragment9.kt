/*
 * Gives BaseAudioExerciseFragment the type-9 layout's views, item size and content; unlike
 * ExerciseFragment8 it shows no text passage, only a title and a picture, and it also hands that
 * picture back to the base class through getContentImgView.
 */
package com.garrora.studyflow3.exercise.exercise9

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.load
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise9LayoutBinding
import com.garrora.studyflow3.exercise.BaseAudioExerciseFragment

class ExerciseFragment9 : BaseAudioExerciseFragment<FlowExercise9LayoutBinding>() {
    override fun getTotoSvgaIv(): SVGAImageView {
        return binding.totoState
    }

    override fun getSpeak(): ImageView {
        return binding.speak
    }

    override fun getMRecyclerView(): RecyclerView {
        return binding.contents
    }

    override fun getMCheckTv(): AppCompatTextView {
        return binding.check
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_exercise9_layout
    }

    /**
     * Item width and height are read from dimension resources, so their pixel values depend on
     * screen density.
     */
    override fun getItemWidth(): Int {
        return getResources().getDimensionPixelSize(R.dimen.dp_140)
    }

    override fun getItemHeight(): Int {
        return getResources().getDimensionPixelSize(R.dimen.dp_55)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // When exerciseData has an empty title, a fixed default string is shown.
        binding.title.text =
            if (exerciseData.title.isNotEmpty()) exerciseData.title else "选词图片对应的读音"
        // Loads pictureMaterials with a placeholder and corners rounded by 12dp converted to
        // pixels.
        binding.image.load(
            exerciseData.pictureMaterials,
            R.mipmap.img_default_placeholder_r20,
            radius = 12.dpToPx
        )
    }

    /**
     * Exposes the same picture view that initView fills as the content image for the base class.
     */
    override fun getContentImgView(): View {
        return binding.image
    }

    override fun getExType(): Int {
        return 9
    }
}
