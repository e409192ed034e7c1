/*
 * Binds ranking rows from RankListRes.BestData items into the flow_item_works_rank_v1 layout, with
 * striped row backgrounds, an avatar, a name, a capped like count and a rank badge. Rows with a
 * non-empty extra.video_urls show a play button, and the others show the no-records view. All rows
 * share the optional RankingPlayLogicNew. A play tap hands the row's URLs and position to it, and
 * getPlayIcon reads its current position and its playing or loading state when a row is bound.
 * Like taps are passed on by position to mLikeClick, which callers set through
 * setClickLikeListener.
 */
package com.sylanix.library.new_version

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.new_version.entity.RankListRes
import com.sylanix.library.new_version.utils.RankingPlayLogicNew

class FlowWorksRankV1Adapter(
    context: Context, data: List<RankListRes.BestData>, val rankPlay: RankingPlayLogicNew? = null
) : CommonAdapter<RankListRes.BestData>(context, R.layout.flow_item_works_rank_v1, data) {
    /**
     * Receives the adapter position of a tapped like icon; while it is null, like taps do nothing.
     */
    var mLikeClick: ((Int) -> Unit)? = null


    /**
     * Destroys the shared player, and does nothing when no player was passed in.
     */
    fun releasePlayer() {
        rankPlay?.destroy()
    }

    override fun convert(holder: ViewHolder?, item: RankListRes.BestData?, position: Int) {

        holder?.getView<ConstraintLayout>(R.id.clContainer)?.apply {
            // Even positions get the first colour and odd positions the second, so position 3 gets
            // "#FFFFE7".
            when (position % 2) {
                0 -> setBackgroundColor(Color.parseColor("#F5F5F5"))
                else -> setBackgroundColor(Color.parseColor("#FFFFE7"))
            }
        }
        // True only when the item, its extra and video_urls all exist and video_urls has at least
        // one entry. ivPlay and noRecords are always shown opposite each other by this flag.
        val hasRecord = item?.extra?.video_urls?.isNotEmpty() == true
        //播放图标
        holder?.getView<View>(R.id.ivPlay)?.apply {
            visibility = if (hasRecord) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        holder?.getView<View>(R.id.noRecords)?.apply {
            visibility = if (hasRecord) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        holder?.getView<ImageView>(R.id.ivPlay)?.apply {
            // The icon reflects the player state only at bind time, so it changes after play or
            // pause only when this row is bound again.
            setImageResource(getPlayIcon(position, item!!))
            setOnClickListener {
                // Plays the URLs of the item captured in this bind, at this bind's position.
                playVoice(item, position)
            }

        }

        holder?.getView<ImageView>(R.id.ivFabulous)?.apply {
            setOnClickListener {
                // Reports only the position, so the receiver has to look up the item itself.
                mLikeClick?.invoke(position)
            }

        }

        //头像
        ImageLoaderManager.getInstance().loadImage(item?.head_img, holder?.getView<ImageView>(R.id.ivHead))

        //用户名称
        holder?.getView<TextView>(R.id.tvName)?.apply {
            setTextColor(Color.parseColor("#645E9A"))
            textSize = 14f
            text = getShowName(item!!.name)
        }

        //点赞数量
        val likeCount = item?.rank_value?.toInt() ?: 0
        // rank_value is truncated to Int, and counts above 9999 are capped, so 12000 shows "9999+"
        // and 9999 shows "9999". A null item or a null rank_value shows 0.
        holder?.setText(R.id.tvFabulousCount, if (likeCount > 9999) "9999+" else likeCount.toString())
        //排名
        holder?.getView<TextView>(R.id.tvNum)?.apply {
            text = ""
            // Ranks 1 to 3 get their own text colour and badge image. Every other rank, including
            // null, gets one shared colour and no badge.
            when (item?.ranking) {
                1 -> {
                    textSize = 14f
                    setTextColor(Color.parseColor("#41220F"))
                    setBackgroundResource(R.mipmap.flow_icon_rank1_v1)
                    val span = SpannableString(item?.ranking.toString())
                    span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = span
                }
                2 -> {
                    textSize = 14f
                    setTextColor(Color.parseColor("#2E84A1"))
                    setBackgroundResource(R.mipmap.flow_icon_rank2_v1)
                    val span = SpannableString(item?.ranking.toString())
                    span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = span
                }
                3 -> {
                    textSize = 14f
                    setTextColor(Color.parseColor("#AD6212"))
                    setBackgroundResource(R.mipmap.flow_icon_rank3_v1)
                    val span = SpannableString(item?.ranking.toString())
                    span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = span
                }
                else -> {
                    textSize = 14f
                    setTextColor(Color.parseColor("#F08E0E"))
                    val span = SpannableString(item?.ranking.toString())
                    span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = span
                    // Replaces any badge with a fully transparent background, so a view last bound
                    // to ranks 1 to 3 does not keep its image.
                    setBackgroundColor(Color.parseColor("#00ffffff"))
                }
            }
        }
    }


    fun getShowName(name: String?): String? {
        // Null and empty names both fall back to one fixed placeholder name; other names are
        // returned unchanged.
        return if (TextUtils.isEmpty(name)) "宝贝" else name
    }

    fun setClickLikeListener(click: (Int) -> Unit) {
        this.mLikeClick = click
    }

    /**
     * Starts this row's URLs at its position, then returns the first label if the player is
     * playing or loading; with no player it returns the second.
     */
    private fun playVoice(rankListBean: RankListRes.BestData, position: Int): String {
        rankPlay?.play(rankListBean.extra?.video_urls, position)
        return if (rankPlay?.isPlaying() == true || rankPlay?.isLoading() == true) {
            "播放"
        } else {
            "暂停"
        }
    }

    /**
     * Gives the pause icon only to the player's current row while it plays, and the loading icon
     * only while it loads, checking playing first; every other case gets the plain play icon.
     */
    private fun getPlayIcon(position: Int, rankListBean: RankListRes.BestData): Int {
        if (!hasAudio(rankListBean)) {
            return R.mipmap.ic_play_yellow_white_stroke
        }
        if (rankPlay != null && rankPlay.isCurrent(position)) {
            if (rankPlay.isPlaying()) {
                return R.mipmap.ic_ranking_pause_white_stroke
            } else if (rankPlay.isLoading()) {
                return R.mipmap.ic_ranking_loading
            }
        }

        return R.mipmap.ic_play_yellow_white_stroke
    }

    private fun hasAudio(bean: RankListRes.BestData): Boolean {
        val videoUrls = bean.extra?.video_urls
        return videoUrls != null && videoUrls.size > 0
    }


}
