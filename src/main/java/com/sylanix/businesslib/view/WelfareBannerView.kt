/*
 * Shows one of two panels inside this FrameLayout: a clickable banner fed by a list of ActiveBean,
 * or a "new welfare" panel with an image and a running countdown. Both panels start INVISIBLE.
 * setBanner and setNewWelfare each reveal their own panel and set the other to GONE, and
 * setNewWelfareGone hides both.
 */
package com.sylanix.businesslib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.businesslib.databinding.LayoutHomeBannerNewWelfareBinding
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.lib.imageloader.ImageLoaderManager

class WelfareBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the inflated layout becomes this view's child; the
     * binding is the only handle the methods use to reach the two panels.
     */
    private var mBinding: LayoutHomeBannerNewWelfareBinding =
        LayoutHomeBannerNewWelfareBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // INVISIBLE rather than GONE keeps both panels' space reserved until one of the setters
        // runs.
        mBinding.bannerLayoutBanner.visibility = View.INVISIBLE
        mBinding.layoutNew.visibility = View.INVISIBLE
    }

    fun setBanner(listener: BannerLayoutV4.OnBannerViewClickListener, banner_pic: ArrayList<ActiveBean> ) {
        mBinding.layoutNew.visibility = View.GONE
        mBinding.bannerLayoutBanner.visibility = View.VISIBLE
        mBinding.bannerLayoutBanner.setOnBannerViewClickListener(listener)
        mBinding.bannerLayoutBanner.notifyDataChange(banner_pic)
    }

    /**
     * 新福利
     */
    fun setNewWelfare(
        endTime: Long,
        listener: CountdownView.OnCountdownEndListener? = null,
        vlistener: View.OnClickListener? = null,
        home_pop_img: String? = "",
        isYingWu: Boolean? = false
    ) {
        with(mBinding) {
            bannerLayoutBanner.visibility = View.GONE
            val newLayout: RelativeLayout = layoutNew
            newLayout.visibility = View.VISIBLE
            // A null listener leaves in place any click listener set by an earlier call.
            vlistener?.let {
                newLayout.setOnClickListener(it)
            }
            ImageLoaderManager.getInstance().loadImage(home_pop_img, imgNewWelfare)
            // endTime is multiplied by 1000 before being passed to start, so 90 becomes 90000.
            countDownView.start(endTime * 1000)
            countDownView.setOnCountdownEndListener(listener)
        }
    }

    fun setNewWelfareGone() {
        mBinding.bannerLayoutBanner.visibility = View.GONE
        mBinding.layoutNew.visibility = View.GONE
    }
}
