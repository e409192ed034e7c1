/*
 * Shows the title of the exercise passed in its arguments under "data", and moves on when that
 * title is tapped.
 */
package com.garrora.flashcard.fragment

import android.os.Bundle
import android.view.View
import com.sylanix.ktx.extension.onceClick
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardFragmentExercise14Binding
import com.garrora.flashcard.net.entity.Exercise

/**
 * Exercise type 14: its layout holds only the title, a button that moves on to the next one.
 */
class Exercise14Fragment : BaseFlashCardFragment<FlashcardFragmentExercise14Binding>() {

    /**
     * Read on first use; null when there are no arguments or the entry is not an Exercise, since
     * as? yields null instead of throwing.
     */
    private val contentData: Exercise? by lazy {
        arguments?.getParcelable("data") as? Exercise
    }

    override fun getContentLayoutId(): Int = R.layout.flashcard_fragment_exercise14

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = contentData?.contentResp?.title
        binding.tvTitle.onceClick { nextClickListener?.invoke(it) }
    }

    /**
     * Left empty: this exercise does not react to whether more exercises follow.
     */
    override fun hasMoreChanged(hasMoreExercise: Boolean) {
    }
}
