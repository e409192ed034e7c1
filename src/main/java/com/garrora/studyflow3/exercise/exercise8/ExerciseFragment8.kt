/*
 * Supplies the type-8 layout's views, item size and content to BaseAudioExerciseFragment, which
 * this class extends, and after the base setup fills in a title, a text passage and a rounded
 * picture.
 */
package com.garrora.studyflow3.exercise.exercise8

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.load
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise8LayoutBinding
import com.garrora.studyflow3.exercise.BaseAudioExerciseFragment

class ExerciseFragment8 : BaseAudioExerciseFragment<FlowExercise8LayoutBinding>() {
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

    /**
     * Width and height come from dimension resources, so the pixel size scales with screen
     * density.
     */
    override fun getItemWidth(): Int {
        return getResources().getDimensionPixelSize(R.dimen.dp_140)
    }

    override fun getItemHeight(): Int {
        return getResources().getDimensionPixelSize(R.dimen.dp_55)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_exercise8_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The base setup runs first; the title, text and picture below are then filled from
        // exerciseData.
        super.initView(savedInstanceState)
        // An empty title from the data falls back to a fixed default string.
        binding.title.text =
            if (exerciseData.title.isNotEmpty()) exerciseData.title else "选词填空"
        binding.word.text = getContentText(exerciseData.content)
        // The picture loads from pictureMaterials with a placeholder image and 12dp rounded
        // corners.
        binding.image.load(
            exerciseData.pictureMaterials,
            R.mipmap.img_default_placeholder_r20,
            radius = 12.dpToPx
        )
    }

    override fun getExType(): Int {
        return 8
    }
}
