/*
 * Hosts the answer-result flow in the fl_content container: it first shows YouWinFragment with the
 * exercise report, then swaps fragments as AnswerResultVM posts IntData values. Both intent extras
 * are read lazily and become null if absent or of another type, and that null is passed on to the
 * fragments unchanged.
 */
package com.garrora.studyflow.activity

import android.os.Bundle
import android.os.Parcelable
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib_common.utils.LogUtil
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowAcAnswerResultBinding
import com.garrora.studyflow.entity.ExerciseReport
import com.garrora.studyflow.entity.RewardNet
import com.garrora.studyflow.fragment.CollectAwardFragment
import com.garrora.studyflow.fragment.YouWinFragment
import com.garrora.studyflow.vm.AnswerResultData
import com.garrora.studyflow.vm.AnswerResultVM
import me.jessyan.autosize.internal.CustomAdapt

/**
 * @description 答题结果页
 */
class StudyFlowAnswerResultActivity :
    UIBaseVBActivity<FlowAcAnswerResultBinding, AnswerResultVM>(), CustomAdapt {

    val exerciseReport by lazy {
        intent.getParcelableExtra<Parcelable>("data_more_1") as? ExerciseReport
    }

    val rewords by lazy {
        intent.getParcelableExtra<Parcelable>("data") as? RewardNet
    }

    override fun getLayoutConfig() = LayoutConfig(R.layout.flow_ac_answer_result, 1, false)

    override fun initView(savedInstanceState: Bundle?) {
        // replace rather than add keeps a single fragment in fl_content at a time.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_content,
                YouWinFragment.newInstance(exerciseReport)
            ).commit()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only IntData drives navigation; every other AnswerResultData value is ignored.
        vm._liveData.observe(this) {
            when (it) {
                is AnswerResultData.IntData -> {
                    handleNewFragment(it.type)
                }
                else -> {}
            }
        }
        LogUtil.d(exerciseReport)
        LogUtil.d(rewords)
    }

    // 2: show the reward page, 3: close
    private fun handleNewFragment(type: Int) {
        // Any type other than 2 or 3 leaves the current fragment in place.
        if (type == 2) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fl_content,
                    CollectAwardFragment.newInstance(rewords)
                ).commit()
        } else if (type == 3) {
            finish()
        }
    }


    override fun isBaseOnWidth(): Boolean = false

    /**
     * With isBaseOnWidth false, AutoSize scales layouts so the screen height maps to 375 dp.
     */
    override fun getSizeInDp(): Float = 375F
}
