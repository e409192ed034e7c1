/*
 * Builds a fixed-size bubble popup showing a gift's logo, name and description. The constructor
 * sets the content layout at 190 by 180 dp, enables focus and outside touches, then calls
 * createPopup. The three view fields stay null until initViews receives a root view, and each
 * setter does nothing to a null view.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sylanix.lib.widget.popupwindow.BaseCustomPopup
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory

/**签到领取内容详情气泡窗*/
class PlanPopupView(context: Context) : BaseCustomPopup(context) {

    private var giftLogoIv: AppCompatImageView? = null
    private var giftNameTv: AppCompatTextView? = null
    private var giftDesTv: AppCompatTextView? = null

    init {
        setContentView(
            R.layout.flow_view_plan_gift_pop,
            DensityUtils.dp2px(context, 190F),
            DensityUtils.dp2px(context, 180F)
        )
        setFocusAndOutsideEnable(true)
        createPopup()
    }

    override fun initAttributes() {
    }

    override fun initViews(v: View?) {
        v?.let {
            giftLogoIv = it.findViewById(R.id.gift_logo)
            giftNameTv = it.findViewById(R.id.gift_name)
            giftDesTv = it.findViewById(R.id.gift_desc)
        }
    }

    fun setGiftLogoUrl(url: String?) {
        val iv = giftLogoIv
        // A null or empty URL leaves the current logo untouched, so url!! only ever sees a
        // non-empty string.
        if (iv != null && !TextUtils.isEmpty(url)) {
            PlanCalendarItemFactory.loadImage(iv, url!!, R.mipmap.ic_check_in_gift_logo)
        }
    }

    fun setGiftName(name: String?) {
        // A null or empty name becomes an empty string, which clears text left from an earlier
        // gift.
        giftNameTv?.text = if (TextUtils.isEmpty(name)) "" else name
    }

    fun setGiftDesc(des: String?) {
        giftDesTv?.text = if (TextUtils.isEmpty(des)) "" else des
    }
}
