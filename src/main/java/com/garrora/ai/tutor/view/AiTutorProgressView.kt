/*
 * Shows a round counter and intro text, and plays a sound when the count rises. setData redraws
 * the bar and the labels on each call. It then compares progress with lastProgress and overwrites
 * it. setPlayWorker must run first, or no sound plays.
 */
package com.garrora.ai.tutor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.garrora.studyflow.R

/**
 * The task's rounds on the conversation screen: a bar and "progress/total" with the task's intro.
 * A round passed plays the right-answer sound through the screen's player.
 */
class AiTutorProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var playWorker: PlayWorker? = null
    /**
     * Starts at 0, so a first setData with progress 1 or more plays the sound, and one with 0 does
     * not.
     */
    private var lastProgress = 0
    private val progressBar: ProgressBar
    private val progressTv: TextView
    private val introTv: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_ai_tutor_progress_lay, this, true)
        progressBar = findViewById(R.id.ai_tutor_progress_bar)
        progressTv = findViewById(R.id.ai_tutor_progress_tv)
        introTv = findViewById(R.id.ai_tutor_progress_intro_tv)
    }

    fun setPlayWorker(playWorker: PlayWorker) {
        this.playWorker = playWorker
    }

    fun setData(total: Int, progress: Int, introText: String) {
        // max is set before progress, so a new progress above the old max is not clamped down to
        // it.
        progressBar.max = total
        progressBar.progress = progress
        progressTv.text = "$progress/$total"
        introTv.text = introText
        // Only a rise plays the sound: 2 to 3 plays, 3 to 3 or 3 to 1 does not. After 3 to 1, a
        // later 1 to 2 plays again.
        if (progress > lastProgress) {
            playWorker?.play(R.raw.flow_answer_right)
        }
        lastProgress = progress
    }
}
