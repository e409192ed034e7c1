/*
 * Full-screen popup shown after a reward is collected. It fills in the reward name and image, with
 * null values becoming empty strings, and any tap on its root dismisses it. It starts the
 * background animation when the background drawable is an AnimationDrawable. It shows the action
 * button only for video rewards; that button dismisses the popup and routes to the movie list with
 * movie_select_index 1.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.data.PlanRewardType

class CollectRewardSuccessView(context: Context, private val rewardName: String?, private val rewardImg: String?, private val rewardType: Int?): FullScreenPopupView(context) {

    private var mAnimationDrawable: AnimationDrawable? = null

    override fun getImplLayoutId(): Int {
        return R.layout.flow_plan_success_layout
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.collect_plan_name).text = rewardName ?: ""
        PlanCalendarItemFactory.loadImage(contentView.findViewById<ImageView>(R.id.success_plan_gift), rewardImg ?: "", R.mipmap.ic_check_in_gift_default)

        contentView.findViewById<ConstraintLayout>(R.id.plan_success_root)!!.onceClick {
            dismiss()
        }

        // Once a drawable is held, later onCreate calls skip this block and do not restart it.
        if(mAnimationDrawable == null) {
            contentView.findViewById<ImageView>(R.id.reward_bg)?.let {
                val drawable = it.drawable
                // A background that is not an AnimationDrawable leaves the field null and plays
                // nothing.
                if(drawable !is AnimationDrawable) {
                    return@let
                }
                mAnimationDrawable = drawable
                mAnimationDrawable?.start()
            }
        }

        contentView.findViewById<TextView>(R.id.action_btn)!!.let {
            //奖励是视频显示按钮
            if(rewardType == PlanRewardType.VIDEO.type) {
                it.visible()
                it.onceClick {
                    dismiss()
                    ARouter.getInstance().build("/movie/list_new_version").withInt("movie_select_index", 1).navigation()
                }
            } else {
                it.gone()
            }
        }
    }
}
