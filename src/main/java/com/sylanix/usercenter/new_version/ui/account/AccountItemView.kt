/*
 * Custom ConstraintLayout that inflates the account info item layout into itself and exposes its
 * child views for callers to style. Views are looked up once in init. The background, icon,
 * remaining-days, go-vip and question views are handed out directly, while the title and
 * remaining-days text are set through helpers that apply colour and visibility.
 */
package com.sylanix.usercenter.new_version.ui.account

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylanix.usercenter.R

class AccountItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val filterBg: ConstraintLayout
    private val bg: ImageView
    private val accountIcon: ImageView
    private val accountTitle: TextView
    private val titleValidDays: TextView
    private val accountVipLeft: TextView
    private val goVip: TextView
    private val questIv: ImageView

    init {
        inflate(context, R.layout.account_info_item, this)
        filterBg = findViewById(R.id.account_info_bg)
        bg = findViewById(R.id.account_info_item_bg)
        accountIcon = findViewById(R.id.account_item_icon)
        accountTitle = findViewById(R.id.account_item_title)
        goVip = findViewById(R.id.account_item_go_vip)
        accountVipLeft = findViewById(R.id.account_vip_left)
        titleValidDays = findViewById(R.id.tv_title_valid_days)
        questIv = findViewById(R.id.account_quest)
    }

    fun getFilterBg(): ConstraintLayout {
        return filterBg
    }

    fun getBg(): ImageView {
        return bg
    }

    fun getAccountIcon(): ImageView {
        return accountIcon
    }

    fun getAccountVipLeft(): TextView {
        return accountVipLeft
    }

    fun getGoVip(): TextView {
        return goVip
    }

    fun getQuestIv(): ImageView {
        return questIv
    }

    /**
     * fontColor is a colour resource id, not a colour value; null keeps the current text colour.
     */
    fun setAccountTitle(title: String?, fontColor: Int?) {
        accountTitle.text = title
        fontColor?.let {
            accountTitle.setTextColor(resources.getColor(it))
        }
    }

    /**
     * Null or empty text hides both the remaining-days value and its title; any other text, such
     * as "30", shows both.
     */
    fun setAccountVipLeft(left: String?) {
        val visibility = if (left.isNullOrEmpty()) GONE else VISIBLE
        titleValidDays.visibility = visibility
        accountVipLeft.visibility = visibility
        accountVipLeft.text = left
    }
}
