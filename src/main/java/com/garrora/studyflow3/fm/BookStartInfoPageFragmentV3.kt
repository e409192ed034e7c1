/*
 * Shows a book's guide page, plays its guide audio and animates the play icon while that audio
 * runs. initEvent fills BookGuideViewV3 from the BookDetails given to newInstance, routes word
 * taps and the description play toggle to playAudio, and starts the guide audio at once. playAudio
 * and imageAnimTask share mHandler and countAnim: guide audio posts the task, which swaps the icon
 * every animTime ms until completion or a pause removes it. Lifecycle callbacks pause the single
 * PlayWorker, and onDestroyView releases it and cancels the animation.
 */
package com.garrora.studyflow3.fm

import android.os.Bundle
import android.view.View
import android.os.Handler
import android.os.Looper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowBookGuideFragmentV3Binding
import com.garrora.studyflow3.view.BookGuideViewV3

class BookStartInfoPageFragmentV3 : BaseVBFragment<FlowBookGuideFragmentV3Binding>() {

    private var mBookDetails: BookDetails? = null

    private val mBookGuideView: BookGuideViewV3 by lazy {
        binding.bookGuideView
    }

    private var animTime = 500L

    private var callback: BookStartCallbackV3? = null

    /**
     * Bound to the looper of the thread that first uses it, which is the main thread when reached
     * from lifecycle callbacks; the !! throws on a thread without a looper.
     */
    private val mHandler: Handler by lazy { Handler(Looper.myLooper()!!) }

    /**
     * Frame counter for the play icon animation
     */
    private var countAnim = 0


    private val mPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    companion object {

        /**
         * Both values go into fields, not the arguments bundle, so an instance the system
         * recreates has them null and initEvent sets nothing up.
         */
        fun newInstance(
            mBookDetails: BookDetails?,
            callback: BookStartCallbackV3
        ): BookStartInfoPageFragmentV3 {
            val fragmentV3 = BookStartInfoPageFragmentV3()
            fragmentV3.mBookDetails = mBookDetails
            fragmentV3.callback = callback
            return fragmentV3
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_book_guide_fragment_v3
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        mBookDetails?.let {
            val builder = BookGuideViewV3.Builder()
            builder.bookDetail = it
            builder.onNextClickListener = View.OnClickListener {
                callback?.onStartClicked()
            }
            mBookGuideView.setData(builder)
            mBookGuideView.onWordClickListener = { listen ->
                playAudio(listen?.americanPronunciationUrl)
            }
            // isPlaying is the state before the tap: when not playing, the guide audio restarts
            // with the animation; otherwise the animation stops on its current frame and playback
            // pauses.
            mBookGuideView.onPlayBookDescListener = { isPlaying ->
                if (!isPlaying) {
                    playAudio(it.audioGuide, true)
                } else {
                    mHandler.removeCallbacks(imageAnimTask)
                    onPauseMusic()
                }
            }
            playAudio(it.audioGuide, true)
        }
    }

    /**
     * The one worker's current sound is paused first. Guide audio drives the icon animation and
     * restores the static frame on completion, while word audio shows the static frame at once. A
     * null flag counts as false.
     */
    private fun playAudio(path: String?, isBackgroundBookMusic: Boolean? = false) {
        if (mPlayWorker.isPlaying) {
            mPlayWorker.pause()
        }
        if (isBackgroundBookMusic == true) {
            mHandler.removeCallbacks(imageAnimTask)
            mHandler.post(imageAnimTask)
            mPlayWorker.setOnMediaCompleteListener {
                mHandler.removeCallbacks(imageAnimTask)
                binding.bookGuideView.playImage.setImageResource(R.mipmap.book_detail_sound_v3_two)
            }
        } else {
            mHandler.removeCallbacks(imageAnimTask)
            binding.bookGuideView.playImage.setImageResource(R.mipmap.book_detail_sound_v3_two)
        }
        mPlayWorker.play("")
        mPlayWorker.play(path)
    }

    override fun onPause() {
        super.onPause()
        onPauseMusic()
    }

    private fun onPauseMusic() {
        if (mPlayWorker.isPlaying) {
            mPlayWorker.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mPlayWorker.isPlaying) {
            mPlayWorker.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPlayWorker.release()
        mHandler.removeCallbacks(imageAnimTask)
    }

    /**
     * Odd counts show frame two and even counts frame one, so the first run after a post shows
     * two, then one 500 ms later, and so on. Removing itself before each post keeps at most one
     * pending run.
     */
    private val imageAnimTask = object : Runnable {
        override fun run() {
            countAnim++
            if (countAnim % 2 == 0) {
                LogUtil.i("imageAnimTask countAnim =" + countAnim + "  countAnim % 2 == " + countAnim % 2)
                binding.bookGuideView.playImage.setImageResource(R.mipmap.book_detail_sound_v3_one)
                mHandler.removeCallbacks(this)
                mHandler.postDelayed(this, animTime)
            } else {
                LogUtil.i("imageAnimTask countAnim =" + countAnim + "  countAnim % 2 == " + countAnim % 2)
                binding.bookGuideView.playImage.setImageResource(R.mipmap.book_detail_sound_v3_two)
                mHandler.removeCallbacks(this)
                mHandler.postDelayed(this, animTime)
            }
        }
    }
}
