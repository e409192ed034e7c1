/*
 * Binds each LevelInfoItemBean to one row of lp_level_config_list_item through the convert hook
 * that CommonAdapter calls for each position. The bean's flags drive the row. The selection flag
 * switches the background image and text colours, stageIndex parity alternates the tint, and the
 * current-level flag shows the user's avatar. Taps are passed by position to the single listener
 * given to setOnLevelClickListener, and until one is set they do nothing.
 */
package com.sylanix.learningplan.level.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.level.bean.LevelInfoItemBean
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class LevelAdapter(context: Context, data: List<LevelInfoItemBean>) :
    CommonAdapter<LevelInfoItemBean>(context, R.layout.lp_level_config_list_item, data) {
    /**
     * The click lambda reads this field when the tap happens, so replacing the listener also
     * affects rows that were bound earlier.
     */
    private var lis: LevelViewClickListener? = null
    private val lightBg = Color.parseColor("#1A168FFF")
    private val darkBg = Color.parseColor("#1AFFFFFF")

    private val tvColorWhite = Color.parseColor("#FFFFFF")
    private val tvColorDark = Color.parseColor("#41220F")
    private val tvColorLight = Color.parseColor("#F08E0E")

    interface LevelViewClickListener {
        fun onLevelClick(position: Int)
    }

    fun setOnLevelClickListener(lis: LevelViewClickListener) {
        this.lis = lis
    }


    override fun convert(holder: ViewHolder?, item: LevelInfoItemBean?, position: Int) {
        holder?.run {
            // A null item counts as unselected, and index then falls back to 1, which picks
            // lightBg.
            val isClick = item?.isCurrentSelection ?: false
            val index = item?.stageIndex ?: 1
            setText(R.id.item_current_level_tv, "Level ${item?.levelinfo?.lowerLevelDesc}")
            setVisible(R.id.item_target_level_icon, item?.isTargetLevel == true)
            val levelProgressTv =
                getView(R.id.item_current_level_progress_tv) as TextView
            val levelTv = getView(R.id.item_current_level_tv) as TextView
            val topPaddingView = getView(R.id.item_current_level_top_padding) as View?
            val dividerView = getView(R.id.item_current_level_divider) as View?
            val itemBgView = getView<View>(R.id.item_current_bg)
            val itemLayoutView = getView<View>(R.id.item_current_level_layout)
            val itemUserAvatarLayView = getView<View>(R.id.item_user_avatar_lay)
            val itemUserAvatarView = getView(R.id.user_avatar_view) as ImageView
            // Missing counts show as 0; for example, doneBookNum 2 and bookNum 5 give "2/5 本".
            levelProgressTv.text = "${item?.levelinfo?.doneBookNum ?: 0}/${item?.levelinfo?.bookNum ?: 0} 本"
            topPaddingView?.visibility = if (item?.isLastOne == true) View.VISIBLE else View.GONE
            dividerView?.visibility = if (item?.showDivider == true) View.VISIBLE else View.GONE
            // Even stageIndex gets darkBg and odd gets lightBg; for example, 3 % 2 = 1 gives
            // lightBg, while the bean's default of 0 gives darkBg.
            itemBgView.setBackgroundColor(if (index % 2 == 0) darkBg else lightBg)
            itemLayoutView.setBackgroundResource(if (isClick) R.mipmap.lp_level_ist_item_choose else R.mipmap.lp_level_ist_item_normal)
            levelTv.setTextColor(if (isClick) tvColorLight else tvColorWhite)
            levelProgressTv.setTextColor(if (isClick) tvColorDark else tvColorWhite)
            // position is captured at bind time, so the listener gets the index this row had when
            // it was last bound.
            itemLayoutView.onceClick {
                lis?.onLevelClick(position)
            }
            itemUserAvatarLayView.visibility = if (item?.isCurrentLevel == true) View.VISIBLE else View.GONE
            // Only the current-level row loads the avatar, with default_avater as the fallback;
            // other rows skip the load because their avatar layout is hidden.
            if (item?.isCurrentLevel==true) {
                ImageLoaderManager.getInstance()
                    .loadImage(DataManager.getUserInfo()?.head_img,R.mipmap.default_avater,itemUserAvatarView)
            }
        }
    }




}
