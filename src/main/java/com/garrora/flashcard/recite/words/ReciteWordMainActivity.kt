/*
 * Shows the user's word-recitation plan and study progress, and opens the practice screen or a
 * plan-changing panel. Each onResume asks the view model to fetch the plan. The planLiveData
 * observer then fills the text views, the progress bar and the entrance button. The change-plan
 * link puts SetWordPlanFragment into fl_set_plan, and the fragment is removed again when
 * vm.dismissClicked emits. Clicks and the page view are logged through StatisticsHelper, and
 * CustomAdapt scales the layout against an 812 dp width.
 */
package com.garrora.flashcard.recite.words

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardActivityReciteWordsMainBinding
import com.garrora.flashcard.fragment.SetWordPlanFragment

import me.jessyan.autosize.internal.CustomAdapt

class ReciteWordMainActivity :
    UIBaseVBActivity<FlashcardActivityReciteWordsMainBinding, ReciteWordMainViewModel>(),
    CustomAdapt {

    /**
     * Holds the plan-setting fragment while it is shown, and is null otherwise, so the dismiss
     * observer removes only a fragment that was actually added.
     */
    var settingFragment: Fragment? = null

    override fun getLayoutConfig(): LayoutConfig {
            val layoutConfig = LayoutConfig()
            layoutConfig.contentLayoutId = R.layout.flashcard_activity_recite_words_main
            layoutConfig.themeModel = 2
            layoutConfig.useDefaultAppBar = false
            return layoutConfig
        }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A null plan means the fetch failed: only a toast is shown, and the views keep whatever
        // they showed before.
        vm.planLiveData.observe(this) {
            if (it == null) {
                ToastUtil.show(this, "获取计划失败")
            } else {
                binding.tvChangePlan.visibility = View.VISIBLE
                // This listener is set again on every successful emission, not once in initView.
                binding.tvChangePlan.onceClick {
                    addPoint("修改")
                    showChangePlanView()
                }
                binding.tvPlan.text = getString(R.string.flashcard_recite_words_a_time).format(
                    it.plan_count
                )
                binding.tvStudiedNumber.text = getString(R.string.flashcard_studied_ratio).format(
                    it.cid_has_study_count,
                    it.cid_all_words_count
                )
                // The percent sign is appended after formatting rather than being part of the
                // format string.
                binding.tvStudied.text =
                    getString(R.string.flashcard_studied_percent).format(it.studiedPercent) + "%"
                binding.tvLevel.text =
                    getString(R.string.flashcard_book_word).format(vm.getLevelNameByCid(it.plan_cid))

                // Each of these three counters is colored from character 4 up to, but not
                // including, the last character.
                getString(R.string.flashcard_studied_word).format(it.has_study_count_all)
                    .changeTextColor(4, binding.tvStudiedWordsCount)
                getString(R.string.flashcard_practice).format(it.sub_num)
                    .changeTextColor(4, binding.tvPracticeCount)
                getString(R.string.flashcard_insist_days_format).format(it.persist_days)
                    .changeTextColor(4, binding.tvInsistDays)
                // The button was hidden in onPause and reappears only here, once a plan has
                // arrived. Its label is the review text when the level is finished and the start
                // text otherwise.
                binding.ivEntrance.visibility = View.VISIBLE
                binding.ivEntrance.text = if (it.isLevelFinished) {
                    getText(R.string.flashcard_review_word)
                } else {
                    getText(R.string.flashcard_start_study)
                }
                // The maximum is the book's total word count, so progress shows the studied count
                // against that total.
                binding.pbStudyProgress.maxValue = it.cid_all_words_count
                binding.pbStudyProgress.progress = it.cid_has_study_count
            }
        }
        // Removes the panel synchronously and clears the reference. The allowing-state-loss commit
        // also runs when state has already been saved.
        vm.dismissClicked.observe(this) {
            if (null != settingFragment)
                supportFragmentManager.beginTransaction().remove(settingFragment!!)
                    .commitNowAllowingStateLoss()
            settingFragment = null
        }
        StatisticsHelper.getHelper()
            .customEventTrack("wordRecitePageView", "背单词主页显示", emptyMap())
    }


    /**
     * replace swaps out whatever is in fl_set_plan. The new fragment is kept so the dismiss
     * observer can remove it later.
     */
    private fun showChangePlanView() {
        settingFragment = SetWordPlanFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_set_plan, settingFragment!!)
            .commitNowAllowingStateLoss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ivBack.onceClick {
            addPoint("返回")
            onBackPressed()
        }
        // The avatar loads only when both the user info and head_img are non-null.
        val userInfo = DataManager.getUserInfo()
        userInfo?.head_img?.let {
            binding.ivPhoto.load(it, 0, 0, true, true)
        }
        binding.ivEntrance.onceClick {
            addPoint("开始学习")
            // Navigates only when the clicked view is a TextView with text, passing the current
            // plan value under the key "data".
            if ((it as? TextView)?.text != null) {
                ARouter.getInstance()
                    .build("/reciteWord/practice")
                    .withParcelable("data", vm.planLiveData.value)
                    .navigation()
            }
        }
    }

    /**
     * The plan is fetched again on every resume, so counts changed elsewhere show up on return.
     */
    override fun onResume() {
        super.onResume()
        vm.getReciteWordPlan()
    }

    /**
     * Once the screen comes back, the button stays hidden until the refetched plan emits.
     */
    override fun onPause() {
        super.onPause()
        binding.ivEntrance.visibility = View.GONE
    }

    /**
     * An empty string returns early and leaves the TextView unchanged. For a 10-character string
     * with index 4, characters 4 to 8 are colored and character 9 is not.
     */
    private fun String.changeTextColor(index: Int, textView: TextView) {
        if (TextUtils.isEmpty(this)) return
        val spannableString = SpannableString(this)
        // 设置颜色
        val foregroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF820D"))
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color, and text
        // inserted at its end does not.
        spannableString.setSpan(
            foregroundColorSpan,
            index,
            this.length - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }


    /**
     * Logs a click event that carries the tapped button's name.
     */
    private fun addPoint(name: String) {
        StatisticsHelper.getHelper()
            .customEventTrack("wordRecitePageClick", "背单词主页点击", mapOf("button_name" to name))
    }

    /**
     * Returning true makes AutoSize scale the layout by screen width, with that width treated as
     * the value from getSizeInDp.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 812f
    }
}
