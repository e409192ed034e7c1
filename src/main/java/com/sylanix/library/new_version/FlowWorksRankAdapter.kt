/*
 * Binds each row of a ranking list: an alternating background, the play button or a no-record view
 * depending on video_urls, the avatar, a display name, the like count and a rank badge. Playback
 * goes to an optional RankingPlayLogicNew. A tap on play passes the row's URLs and position, and
 * the play icon reflects whether that position is current and playing or loading. Because the icon
 * is picked only in convert, it changes only when the row is bound again. Like taps hand the row
 * position to mLikeClick. releasePlayer destroys the player.
 */
package com.sylanix.library.new_version

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.new_version.entity.RankListRes
import com.sylanix.library.new_version.utils.RankingPlayLogicNew

/**
 * When rankPlay is null, play taps do nothing and every icon falls back to ic_play_yellow.
 */
class FlowWorksRankAdapter(context: Context, data: MutableList<RankListRes.BestData>, val rankPlay:RankingPlayLogicNew? = null) : CommonAdapter<RankListRes.BestData>(
    context,
    R.layout.flow_item_works_rank,
    data
) {

    /**
     * Receives the adapter position of the tapped row.
     */
    var mLikeClick:((Int)->Unit)? = null


    fun releasePlayer() {
        rankPlay?.destroy()
    }

    override fun convert(holder: ViewHolder?, item: RankListRes.BestData?, position: Int) {
        holder?.getView<ConstraintLayout>(R.id.clContainer)?.let {
            // Even positions (0, 2, …) get color_FFF8EE and odd positions get color_FFF4DE.
            if (position % 2==0){
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.color_FFF8EE
                    )
                )
            }else{
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.color_FFF4DE
                    )
                )
            }
        }

        // True only when video_urls is non-null and non-empty.
        val hasRecord: Boolean = item?.extra?.video_urls?.isNotEmpty()?:false
        holder?.getView<View>(R.id.ivPlay)?.visibility = if (hasRecord) View.VISIBLE else View.GONE
        holder?.getView<View>(R.id.noRecords)?.visibility = if (hasRecord) View.GONE else View.VISIBLE

        holder?.getView<ImageView>(R.id.ivPlay)?.apply {
            // Both the icon and the click force item to be non-null.
            setImageResource(getPlayIcon(position, item!!))
            setOnClickListener {
                playVoice(item!!, position)
            }
        }
        holder?.getView<ImageView>(R.id.ivFabulous)?.apply {
            setOnClickListener {
                mLikeClick?.invoke(position)
            }
        }

        ImageLoaderManager.getInstance()
            .loadImage(item?.head_img,
                holder?.getView(R.id.ivHead))

        // A null or empty name shows the fixed fallback text.
        holder?.setText(R.id.tvName, getShowName(item!!.name))
        holder?.setText(R.id.tvFabulousCount, "${item?.rank_value}")
        holder?.getView<TextView>(R.id.tvNum)?.apply {
            // Text is cleared first because rows are reused, and ranks 1–4 show only a badge
            // image.
            text = ""
            when(item?.ranking){
                1->{
                    setBackgroundResource(R.mipmap.flow_icon_rank1)
                }
                2->{
                    setBackgroundResource(R.mipmap.flow_icon_rank2)
                }
                3->{
                    setBackgroundResource(R.mipmap.flow_icon_rank3)
                }
                4->{
                    setBackgroundResource(R.mipmap.flow_icon_rank4)
                }
                else->{
                    // Example: ranking 7 shows "7" on the round background.
                    text = "${item?.ranking}"
                    setBackgroundResource(R.drawable.flow_bg_ffa55000_round_8)
                }
            }
        }
    }

    fun getShowName(name: String?): String? {
        return if (TextUtils.isEmpty(name)) "宝贝" else name
    }

    fun setClickLikeListener(click:((Int)->Unit)){
        mLikeClick = click
    }

    /**
     * Asks the player to play this row's URLs at this position, then picks a label from the state
     * right after the call.
     */
    private fun playVoice(rankListBean: RankListRes.BestData, position: Int):String {
        rankPlay?.play(rankListBean.extra?.video_urls,position)
        return if (rankPlay?.isPlaying() == true || rankPlay?.isLoading() == true){
            "播放"
        }else{
            "暂停"
        }
    }



    /**
     * For the current row, playing is checked before loading, so a row that reports both shows the
     * pause icon.
     */
    private fun getPlayIcon(position: Int, rankListBean: RankListRes.BestData): Int {
        if (!hasAudio(rankListBean)) {
            return R.mipmap.ic_play_yellow
        }
        if (rankPlay?.isCurrent(position) == true) {
            if (rankPlay?.isPlaying() == true) {
                return R.mipmap.ic_ranking_pause
            }
            if (rankPlay?.isLoading() == true) {
                return R.mipmap.ic_ranking_loading
            }
        }
        return R.mipmap.ic_play_yellow
    }
    /**
     * The same non-empty URL test as hasRecord in convert.
     */
    private fun hasAudio(bean: RankListRes.BestData): Boolean {
        val urls: ArrayList<String>? = bean.extra?.video_urls
        return urls != null && urls.size > 0
    }
}
