/*
 * Provides a type 24 exercise on BaseLongPracticeFragment that adds a picture and a translatable
 * content text to the shared views. After the title is set, initView loads the picture and calls
 * updateContentText. The base class gets the content through getEnContent and gets the views for
 * the translation toggle through the two getters.
 */
package com.garrora.studyflow3.exercise.exercise24

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.load
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise24LayoutBinding
import com.garrora.studyflow3.exercise.BaseLongPracticeFragment

class ExerciseFragment24 : BaseLongPracticeFragment<FlowExercise24LayoutBinding>() {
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
        return R.layout.flow_exercise24_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A null or empty title from the data falls back to the fixed default.
        binding.title.text = if(exerciseData.title.isNullOrEmpty()){
            "阅读理解·听音选句子"
        } else {
            exerciseData.title
        }
        // pictureMaterials is loaded into the image view with the placeholder resource, and the
        // remaining arguments, including 12.dpToPx, are passed as they stand.
        binding.image.load(exerciseData.pictureMaterials, R.mipmap.img_default_placeholder_r20,
            0, false, false, 12.dpToPx)
        // This runs last in initView, after the bindings and the image are set up.
        updateContentText()
    }

    override fun getEnContent(): String {
        // The raw exerciseData.content goes through the base class's getContentText, so this
        // returns the processed text rather than the stored string.
        return getContentText(exerciseData.content)
    }

    override fun getTranslateContentView(): TextView {
        return binding.word
    }

    override fun getTranslateImageView(): View {
        return binding.translate
    }

    override fun getExType(): Int {
        return 24
    }
}
