/*
 * A non-cancelable dialog whose confirm button logs a statistics event, closes the dialog and
 * opens the feedback page through ARouter. The page receives the score given via setScoreValue.
 */
package com.sylanix.library.view

import android.os.Bundle
import android.view.View
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragmentDialog
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.DialogToDoBetterBinding
import com.alibaba.android.arouter.launcher.ARouter

class ToDoBetterDialog : BaseVBFragmentDialog<DialogToDoBetterBinding>()
{
    var score="";
    override fun getContentLayoutId(): Int
    {
        return R.layout.dialog_to_do_better
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.common_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        val ad = requireDialog()
        // Back presses and outside taps are both disabled, leaving the confirm button as the way
        // out.
        setCancelable(false)
        ad.setCanceledOnTouchOutside(false)
    }

    fun setScoreValue(value:String):ToDoBetterDialog{
        // Returns this so the call can be chained. Call it before the tap, since score is read at
        // click time.
        score=value
        return this
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        binding.ivSure.onceClick {
            StatisticsHelper.getHelper().customEventTrack("raingAlertJumpFeedbackClick","评分弹窗去反馈按钮点击", emptyMap())
            dismiss()
            ARouter.getInstance().build("/usercenter/feedback_new_version")
                .withString("from","rankPage")
                .withString("score",score)
                .navigation()
        }
    }

}
