/*
 * Hosts two alternative home banner layouts inflated through view binding: a banner view fed with
 * ActiveBean items, and a new-user welfare card with an image and a countdown. Both start
 * INVISIBLE. setBanner and setNewWelfare each show one and set the other to GONE, and
 * setNewWelfareGone hides both.
 */
package com.sylanix.businesslib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.businesslib.databinding.LayoutHomeBannerNewWelfareStudyFlowBinding
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.ktx.utils.load

class StudyFlowWelfareBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: LayoutHomeBannerNewWelfareStudyFlowBinding =
        LayoutHomeBannerNewWelfareStudyFlowBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    init {
        // INVISIBLE keeps both children in the layout while hidden, until a setter decides which
        // one shows.
        mBinding.bannerLayoutBanner.visibility = View.INVISIBLE
        mBinding.layoutNew.visibility = View.INVISIBLE
    }

    /**
     * Home学习宝Banner
     * bannerLayout     StudyFlowBanner
     * layoutNew        新人福利
     */
    fun setBanner(
        listener: BannerLayoutV5.OnBannerViewClickListener,
        banner_pic: ArrayList<ActiveBean>
    ) {
        mBinding.layoutNew.visibility = View.GONE
        mBinding.bannerLayoutBanner.also {
            it.visibility = View.VISIBLE
            with(it) {
                setOnBannerViewClickListener(listener)
                notifyDataChange(banner_pic)
            }
        }
    }

    /**
     * Home学习宝福利
     */
    fun setNewWelfare(
        endTime: Long,
        listener: CountdownView.OnCountdownEndListener? = null,
        vlistener: OnClickListener? = null,
        home_pop_img: String? = "",
        isYingWu: Boolean? = false
    ) {
        mBinding.bannerLayoutBanner.visibility = View.GONE

        mBinding.layoutNew.also {
            it.visibility = View.VISIBLE
            // A null vlistener leaves any click listener set earlier in place.
            vlistener?.let { lis -> it.setOnClickListener(lis) }
            mBinding.imgNewWelfare.run {
                load(home_pop_img)
            }

            mBinding.countDownView.run {
                // endTime is multiplied by 1000 before it reaches the countdown; for example, 3600
                // becomes 3600000.
                start(endTime * 1000)
                setOnCountdownEndListener(listener)
            }
        }
    }


    fun setNewWelfareGone() {
        // GONE rather than INVISIBLE, so neither child takes up space.
        mBinding.bannerLayoutBanner.visibility = View.GONE
        mBinding.layoutNew.visibility = View.GONE
    }


}
