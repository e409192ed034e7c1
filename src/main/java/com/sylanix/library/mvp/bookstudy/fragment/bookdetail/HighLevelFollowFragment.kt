/*
 * Runs the follow-reading screen for high-level books on top of BaseReadFollowFragment, and shares
 * a HighLevelBookVM scoped to the activity. It passes page changes, loaded book data and cache
 * requests to that view model, and observes its upload-progress and next-page LiveData. Submitting
 * checks connectivity first, then either starts the audio upload or commits directly. Commit runs
 * only after the observer sees the upload finish. If audio upload is not enabled at init, an
 * agreement dialog asks for consent and stores the answer in DataManager. After the report upload
 * succeeds, a score dialog appears and audio plays.
 */
package com.sylanix.library.mvp.bookstudy.fragment.bookdetail

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.UploadAudioDialog
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.fragment.BaseReadFollowFragment
import com.sylanix.library.mvp.bookstudy.fragment.HighLevelReadFollowPageFragment
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.new_version.bookdetail.HighLevelBookVM
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog
import com.sylanix.library.new_version.entity.MedalV5
import com.lxj.xpopup.XPopup

class HighLevelFollowFragment : BaseReadFollowFragment() {
    override fun onMyViewCreate(view: View) {
        super.onMyViewCreate(view)
        binding.btnGoBack.visibility = View.VISIBLE
        // The pair holds (done, total). The value -1 marks a network error, equal values mean
        // finished, and anything else updates the progress bar. For example, (3, 5) shows 3 of 5,
        // and (0, 0) already counts as finished and commits.
        highLevelBookVM.uploadProgressLiveData.observe(viewLifecycleOwner) {
            if (it.first == -1) { //-1表示网络错误
                (binding.urvLoading).dismiss()
                retryDialog(
                    getString(R.string.dilog_net_error_submit_content)
                ) {
                    // Retrying calls submitReport again, which rechecks connectivity and restarts
                    // the upload or commit.
                    submitReport()
                }
            } else if (it.first == it.second) {//成功
                binding.urvLoading.dismiss()
                commitData()
            } else {
                binding.urvLoading.show()
                binding.urvLoading.updateProgress(it.second.toLong(), it.first.toLong())
            }

        }
    }

    /**
     * Using the activity as the owner gives this fragment the same instance as anything else that
     * asks that activity's provider. It is created lazily on first use in onMyViewCreate.
     */
    private val highLevelBookVM by lazy {
        ViewModelProvider(requireActivity()).get(HighLevelBookVM::class.java)
    }

    override fun onPageChange(index: Int) {
        super.onPageChange(index)
        highLevelBookVM.onPageChange(index)
    }

    /**
     * Each page is built from pageData at its position. dataFromNet may be shorter, and getOrNull
     * passes null for positions it lacks.
     */
    override val vpAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount() = pageData.size

            override fun createFragment(position: Int): Fragment {
                return HighLevelReadFollowPageFragment.createPage(
                    pageData[position],
                    dataFromNet.getOrNull(position),
                    bookDataPolicy
                )
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // The dialog appears whenever the stored flag is false, so it also appears again after an
        // earlier refusal, since notAgree stores false.
        if (!DataManager.isUploadAudio()) {
            showAgreementDialog()
        }
        // Each emission from the view model advances exactly one page.
        highLevelBookVM.nextPageLiveData.observe(viewLifecycleOwner) {
            nextPage()
        }
    }


    override fun setClickListener() {
        super.setClickListener()
        // The commit button and the next arrow both take the same submit path.
        binding.tvScoreCommit.setOnClickListener {
            submitReport()
        }
        mIvNextArrow?.setOnClickListener {
            submitReport()
        }

    }

    override fun submitResult(result: ReadFollowResult, callback: ((Boolean) -> Unit)?) {
        super.submitResult(result, callback)
        // The arrow state is refreshed here only once the policy reports the book as fully read.
        if (bookDataPolicy?.checkReadFinish() == true) {
            refreshNextArrowView()
        }
    }

    override fun submitReport() {
        if (!NetworkUtils.isConnected()) {
            retryDialog(
                getString(R.string.dilog_net_error_submit_content)
            ) {
                submitReport()
            }
        } else {
            // On the upload path, commitData is deferred to the progress observer, which calls it
            // when done equals total.
            if (DataManager.isUploadAudio()) {
                highLevelBookVM.uploadAudioFile()
            } else {
                commitData()
            }
        }

    }

    override fun onBookLoadFinish() {
        super.onBookLoadFinish()
        refreshNextArrowView()
        // Page data goes to the view model only when bookInfo has loaded.
        bookInfo?.let {
            highLevelBookVM.initPageData(it, pageData, bookDataPolicy)
        }
    }

    private fun refreshNextArrowView() {
        bookDataPolicy?.let {
            setNextArrowViewState(it.checkReadFinish())
        }
    }

    override fun onLeaveClick() {
        super.onLeaveClick()
        highLevelBookVM.doCache()
    }

    private fun showAgreementDialog() {
        activity?.let {
            val uploadDialog = UploadAudioDialog(it, true)
            // Refusing and agreeing both record that the dialog was shown and start the current
            // page's audio. Agreeing proceeds only when the dialog's isAgreed is set; otherwise a
            // toast appears and the dialog stays open. Both tracking events are sent on every
            // press. Close leaves the upload flag unchanged.
            uploadDialog.setDialogOperationListener(object :
                UploadAudioDialog.DialogUploadAudioOperation {
                override fun notAgree() {
                    highLevelBookVM.updateShowAgreeDialog()
                    DataManager.setUploadAudio(false)
                    uploadDialog.dismiss()
                    autoPlayWhenAgreeUploadAudio()
                    bookDataPolicy?.trackHelper?.trackWithBaseParams(
                        SensorPoints.deniedUploadRecordingSound,
                        hashMapOf("button_name" to "拒绝"),
                    )
                }

                override fun agree() {
                    if (uploadDialog.isAgreed) {
                        highLevelBookVM.updateShowAgreeDialog()
                        DataManager.setUploadAudio(true)
                        uploadDialog.dismiss()
                        autoPlayWhenAgreeUploadAudio()
                    } else {
                        ToastUtil.show(it, R.string.library_agreement_toast)
                    }
                    bookDataPolicy?.trackHelper?.trackWithBaseParams(
                        SensorPoints.agreeUploadRecordingSound,
                        hashMapOf("button_name" to "同意"),
                    )
                }

                override fun close() {
                    highLevelBookVM.updateShowAgreeDialog()
                }

            })
            uploadDialog.show()
        }
    }


    override fun onReportUploadSucceed() {
        super.onReportUploadSucceed()
        // The star count comes from the medal for the average score, and an absent policy counts
        // as score 0.
        val starNum = MedalV5.getMedalByScore(bookDataPolicy?.generateAverage() ?: 0).starNum
        val list = ArrayList<Pair<String, String>>()
        list.add(Pair("开口次数：", "${bookDataPolicy?.getOpenNum() ?: 0}"))
        list.add(Pair("最高跟读得分：", "${bookDataPolicy?.getMaxScore() ?: 0}"))
        activity?.also {
            XPopup.Builder(it).isDestroyOnDismiss(true).isViewMode(true)
                .hasStatusBar(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .hasNavigationBar(false).hasShadowBg(false)
                .asCustom(SubmitScoreSuccessDialog(it as AppCompatActivity, list, starNum, false) {
                    if (mFromPhonics.isFromPhonics(-1, it.intent)) {
                        mFromPhonics.next(it, bookId.toString(), it.intent)
                    }
                    it.finish()
                    true
                })
                .show()
            // Only one sound plays: the phonics audio when launched from phonics, otherwise the
            // reward hint.
            if (mFromPhonics.isFromPhonics(-1, it.intent)) {
                mFromPhonics.playAudio(bookId.toString(), it.intent)
            } else {
                BookMedialHelper.playAudioHint(
                    it,
                    R.raw.flow_reward_youwin
                )
            }

        }
    }

    /**
     * Takes the child fragment at the pager's current index and plays its book audio. Nothing
     * happens if that index has no fragment or the fragment is of another type.
     */
    private fun autoPlayWhenAgreeUploadAudio() {
        childFragmentManager.fragments
            .getOrNull(binding.bookPager.currentItem)
            ?.let { fragment ->
                if (fragment is HighLevelReadFollowPageFragment) {
                    fragment
                } else {
                    null
                }
            }?.playBookAudio()
    }

    /**
     * This override always answers true.
     */
    override fun tabScoreIsOtherClick(): Boolean {
        return true
    }


}
