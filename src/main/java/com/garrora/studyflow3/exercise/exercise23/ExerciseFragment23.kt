/*
 * Supplies the views for a type 23 exercise to BaseLongPracticeFragment: the state animation, the
 * speaker button and the content list. It also sets the title. The base class does the remaining
 * work using these views.
 */
package com.garrora.studyflow3.exercise.exercise23

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise23LayoutBinding
import com.garrora.studyflow3.exercise.BaseLongPracticeFragment

class ExerciseFragment23 : BaseLongPracticeFragment<FlowExercise23LayoutBinding>() {

    override fun getTotoSvgaIv(): SVGAImageView {
        return binding.totoState
    }

    override fun getSpeak(): ImageView {
        return binding.speak
    }

    override fun getMRecyclerView(): RecyclerView {
        return binding.contents
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_exercise23_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The exercise's own title is used when present. A null or empty title falls back to the
        // built-in default text.
        binding.title.text = if(exerciseData.title.isNullOrEmpty()){
            "阅读理解，选择听到的内容"
        } else {
            exerciseData.title
        }
    }

    override fun getExType(): Int {
        return 23
    }
}
