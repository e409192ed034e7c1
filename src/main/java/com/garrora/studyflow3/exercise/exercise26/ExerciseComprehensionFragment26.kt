/*
 * Sets up a reading-comprehension exercise screen on top of a long-practice base fragment. It
 * hands the base the views from the generated layout binding: the option list, the animation view,
 * the speak button, the translate toggle and the text view that receives translated content. It
 * then sets the title and refreshes the article text.
 */
package com.garrora.studyflow3.exercise.exercise26

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise26LayoutBinding
import com.garrora.studyflow3.exercise.BaseLongPracticeFragment

class ExerciseComprehensionFragment26 :
    BaseLongPracticeFragment<FlowExercise26LayoutBinding>() {

    override fun getMRecyclerView(): RecyclerView =
        binding.optionRv

    override fun getTotoSvgaIv(): SVGAImageView =
        binding.totoState

    override fun getSpeak(): ImageView =
        binding.speak

    private var isTranslate = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.title.apply {
            // TextUtils.isEmpty treats null and an empty string alike, so both fall back to the
            // default heading.
            text = if (TextUtils.isEmpty(exerciseData.title)) {
                "阅读理解"
            } else {
                exerciseData.title
            }
        }
        // 更新文章内容
        updateContentText()
    }

    override fun getContentLayoutId(): Int = R.layout.flow_exercise26_layout

    override fun getTranslateContentView(): TextView =
        binding.word

    override fun getTranslateImageView(): ImageView =
        binding.translate

    override fun getExType(): Int = 26
}
