/*
 * Binds sample sentences to rows and plays each row's audio through the activity's shared
 * playerWorker, animating the tapped speaker icon. currentImageView remembers the icon that is
 * animating. A second tap on that icon stops playback, and a tap on another row stops the old
 * animation before the new one takes over. The player's completion listener rewinds the animation,
 * and the activity calls stopAnimation when it stops.
 */
package com.garrora.ai.tutor.task

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.ai.tutor.data.TaskExample

class SampleSentenceAdapter(private val activity: TaskDetailActivity, layoutId: Int, list: List<TaskExample>?) :
    CommonAdapter<TaskExample>(activity, layoutId, list) {

    private var currentImageView: View? = null

    /**
     * Rewinds to the first frame, stops and forgets the view; when the background is not an
     * AnimationDrawable the field is left as it is.
     */
    fun stopAnimation() {
        (currentImageView?.background as? AnimationDrawable)?.run {
            selectDrawable(0)
            stop()
            currentImageView = null
        }
    }

    init {
        // Replaces any earlier completion listener on the shared worker. currentImageView is kept,
        // so the next tap on that icon goes to the play branch because nothing is playing.
        activity.playerWorker.setOnMediaCompleteListener {
            (currentImageView?.background as? AnimationDrawable)?.run {
                selectDrawable(0)
                stop()
            }
        }
    }

    override fun convert(holder: ViewHolder, t: TaskExample, position: Int) {
        holder.setText(com.garrora.studyflow.R.id.tv_sentence, t.sentence)
        holder.getView<View>(com.garrora.studyflow.R.id.iv_audio).onceClick {
            // Tapping the icon that is currently playing turns playback off.
            if (activity.playerWorker.isPlaying && currentImageView == it) {
                activity.playerWorker.stop()
                (it.background as? AnimationDrawable)?.run {
                    selectDrawable(0)
                    stop()
                }
                currentImageView = null
            } else {
                // Stopping first means only one sentence sounds at a time.
                activity.playerWorker.stop()
                activity.playerWorker.play(t.audio)
                (it.background as? AnimationDrawable)?.run {
                    start()
                }
                currentImageView?.run {
                    // Here it is the tapped view and this is the previous one; the same view is
                    // skipped so its freshly started animation keeps running.
                    if (it != this) {
                        (background as? AnimationDrawable)?.run {
                            selectDrawable(0)
                            stop()
                        }
                    }
                }
                currentImageView = it
            }
        }
        // Hides the divider below the last row only.
        holder.getView<View>(com.garrora.studyflow.R.id.v_fooder).visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
}
