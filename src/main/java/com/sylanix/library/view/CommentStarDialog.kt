package com.sylanix.library.view

import android.os.Bundle
import android.view.View
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.view.ratingbar.AndRatingBar
import com.sylanix.ktx.base.BaseVBFragmentDialog
import com.sylanix.library.R
import com.sylanix.library.databinding.DialogCommentStarBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 评分弹窗：五星回调监听，四星弹出改进弹窗，其余跳转意见反馈
 *
 */

class CommentStarDialog : BaseVBFragmentDialog<DialogCommentStarBinding>() {

    /**
     * Null until set; a five-star rating with no listener only dismisses the dialog.
     */
    var mClickListener: (() -> Unit)? = null

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_comment_star
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme in onCreate, before the dialog object is created, so that the
        // theme takes effect.
        setStyle(STYLE_NORMAL, R.style.common_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists by onViewCreated, so requireDialog succeeds; back presses and
        // outside touches will not close it.
        requireDialog().apply {
            isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Returns this so the call can be chained before show.
     */
    fun setClickFiveStarListener(listener: () -> Unit): CommentStarDialog {
        mClickListener = listener
        return this
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ratingBar.setOnRatingChangeListener(object : AndRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(ratingBar: AndRatingBar, rating: Float, fromUser: Boolean) {
                StatisticsHelper.getHelper().customEventTrack("ratingAlertRatesClick", "评分弹窗星级点击", mutableMapOf("score" to "${rating.toInt()}星"))
                // These are exact float comparisons, so a rating of 4.5 skips both branches and
                // reaches feedback, where toInt sends score "4".
                if (rating == 5.0f) {//五星回调
                    mClickListener?.invoke()
                }else if(rating == 4.0f){
                    // Shown on the activity's fragment manager, so the dismiss below does not
                    // remove it.
                    ToDoBetterDialog().setScoreValue("4").show(requireActivity().supportFragmentManager)
                } else {            //跳意见反馈
                    ARouter.getInstance().build("/usercenter/feedback_new_version").withString("from", "rankPage").withString("score", rating.toInt().toString()).navigation()
                }
                // fromUser is not checked, so any rating change, whether or not the user made it,
                // routes and then closes the dialog.
                dismiss()
            }
        })
    }
}
