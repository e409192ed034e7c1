/*
 * Shows a small popup attached to an anchor view that describes one check-in reward: its day
 * condition, whether it was claimed, its description and its image. showAwardView plays the click
 * sound, builds a new popup, stores the RewardConf on it and hands it to XPopup. XPopup shows it
 * under the anchor, centered horizontally, with no shadow, status bar or navigation bar. onCreate
 * is the only place that reads the stored config, so the config must be assigned before show().
 * Tapping the background view dismisses the popup.
 */
package com.garrora.studyflow.view.taskprogress

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.roundview.RoundTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.RewardConf
import com.garrora.studyflow.ext.openAssetClickMusics

class AwardPopView(
    ctx: Context
) : AttachPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.flow_clock_task_award_pop
    }

    private var popBgView: View? = null
    private var awardImgIv: ImageView? = null
    private var awardGotIv: ImageView? = null
    private var titleTv: RoundTextView? = null
    private var awardDescribeTv: TextView? = null

    /**
     * Set only by showAwardView before the popup is shown. When it is null, onCreate binds nothing
     * and the layout's own defaults stay visible.
     */
    private var rewardConf: RewardConf? = null

    override fun onCreate() {
        super.onCreate()

        popBgView = findViewById(R.id.clock_task_award_pop_bg)
        titleTv = findViewById(R.id.clock_task_award_pop_award_title_tv)
        awardImgIv = findViewById(R.id.clock_task_award_pop_img_iv)
        awardGotIv = findViewById(R.id.clock_task_award_finish_iv)
        awardDescribeTv = findViewById(R.id.clock_task_award_pop_describe_tv)
        rewardConf?.let {
            val titleStr = StringBuilder()
            // The title starts with the day count from dayCondition. A claimed reward gets an
            // extra suffix and green text on a pale background; an unclaimed one gets orange text
            // on yellow.
            titleStr.append("第${it.dayCondition}天打卡奖励")

            if (it.isRewardGot) {
                titleStr.append("已领")
                titleTv?.setTextColor(Color.parseColor("#0CD654"))
                titleTv?.delegate?.setBackgroundColor(Color.parseColor("#FEFEE7"))
            } else {
                titleTv?.setTextColor(Color.parseColor("#F08E0E"))
                titleTv?.delegate?.setBackgroundColor(Color.parseColor("#FFEF80"))
            }
            titleTv?.text = titleStr
            // The claimed badge is GONE rather than INVISIBLE, so an unclaimed reward frees its
            // space in the layout.
            awardGotIv?.visibility = if (it.isRewardGot) View.VISIBLE else View.GONE
            awardDescribeTv?.text = it.rewardProfile
            // The image URL is handed to the loader together with the default mipmap, and only
            // once the image view has been found.
            awardImgIv?.let { iv ->
                ImageLoaderManager.getInstance().loadImage(
                    it.rewardImgUrl,
                    R.mipmap.bg_image_default,
                    iv
                )
            }
        }


        popBgView?.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        fun showAwardView(anchorView: View, context: Context, rewardConf: RewardConf?) {
            context.openAssetClickMusics()
            val view = AwardPopView(context).also {
                it.rewardConf = rewardConf
            }
            // Each call builds a fresh popup. Because of destroy-on-dismiss it is not reused after
            // it closes.
            XPopup.Builder(context)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .isViewMode(true)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .atView(anchorView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .isCenterHorizontal(true)
                .asCustom(view).show()
        }
    }
}
