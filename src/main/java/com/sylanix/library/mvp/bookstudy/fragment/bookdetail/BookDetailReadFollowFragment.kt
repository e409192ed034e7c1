/*
 * Specializes the follow-along reading screen opened from a book detail page. It shows the back
 * button and routes both the score-commit button and the next arrow to report submission. It
 * re-syncs the next arrow with the read-finish check after the book loads and after each submitted
 * result. On a successful upload it shows a reward dialog and closes the activity.
 */
package com.sylanix.library.mvp.bookstudy.fragment.bookdetail

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.fragment.BaseReadFollowFragment
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog
import com.sylanix.library.new_version.entity.MedalV5
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.lxj.xpopup.XPopup

import kotlin.Pair

class BookDetailReadFollowFragment : BaseReadFollowFragment() {

    override fun onMyViewCreate(view: View) {
        super.onMyViewCreate(view)
        binding.btnGoBack.visibility = View.VISIBLE
    }

    override fun setClickListener() {
        super.setClickListener()
        binding.tvScoreCommit.setOnClickListener {
            submitReport()
        }
        mIvNextArrow?.setOnClickListener {
            submitReport()
        }
    }

    override fun submitResult(result: ReadFollowResult, callback: ((Boolean) -> Unit)?) {
        super.submitResult(result, callback)
        // Completion is re-checked after every submitted result, so the arrow can turn on once the
        // last item is scored; this path never turns it off.
        if (bookDataPolicy?.checkReadFinish() == true) {
            refreshNextArrowView()
        }
    }

    override fun onBookLoadFinish() {
        super.onBookLoadFinish()
        refreshNextArrowView()
    }

    private fun refreshNextArrowView() {
        // If bookDataPolicy is null, setNextArrowViewState is skipped and the arrow keeps its
        // state; otherwise the finish flag is passed straight through.
        bookDataPolicy?.checkReadFinish()?.run(::setNextArrowViewState)
    }

    override fun onReportUploadSucceed() {
        super.onReportUploadSucceed()
        // A missing average falls back to 0 before the medal lookup, so the dialog still gets a
        // star count.
        val starNum = MedalV5.getMedalByScore(bookDataPolicy?.generateAverage()?:0).starNum
        val data = mutableListOf<Pair<String, String>>()
        // These are two label/value rows for the dialog, and null counts show as "0".
        data.add(Pair("开口次数：", "${bookDataPolicy?.getOpenNum() ?: 0}"))
        data.add(Pair("最高跟读得分：", "${bookDataPolicy?.getMaxScore() ?: 0}"))
        activity?.also {
            val activity = it as AppCompatActivity
            // The dialog ignores back presses and outside touches, so its callback is the only way
            // out; both branches finish the activity and return true.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .asCustom(SubmitScoreSuccessDialog(activity, data, starNum, callback = {
                    if (mFromPhonics.isFromPhonics(-1, activity.intent)) {
                        // Phonics launches hand off to the next step, while other launches post
                        // the rank-activity finish event.
                        mFromPhonics.next(it, bookId.toString(), activity.intent)
                    } else {
                        LiveDataEventUtil.get<Boolean>("KEY_FINISH_RANK_ACTIVITY")?.postValue(
                            true
                        )
                    }
                    activity.finish()
                    true
                }))
                .show()
            // The sound matches the callback's branch: phonics audio for phonics launches, the win
            // sound otherwise.
            if (mFromPhonics.isFromPhonics(-1, activity.intent)) {
                mFromPhonics.playAudio(bookId.toString(), activity.intent)
            } else {
                BookMedialHelper.playAudioHint(it, R.raw.flow_reward_youwin)
            }
        }
    }

    override fun tabScoreIsOtherClick(): Boolean {
        return true
    }

}
