/*
 * Binds a ranked list of works into RecyclerView rows, each showing a rank badge, avatar, name,
 * area, a capped hot count, a like-or-share button and a play button for the work's video URLs.
 * Assigning datas refreshes every row. One-shot effects are armed through showItemSvgaAnim or
 * showThumpUpAnim and used up on the next matching bind, so each plays once. Play state is read
 * from the RankingPlayLogicUtil given to setPlayWorker. Taps reach onViewClick with a
 * BookRankAdapterClickType whose position (and, for likes, opus_id) is written just before the
 * call.
 */
package com.sylanix.library.new_version.sharev2.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.show
import com.sylanix.ktx.utils.visible
import com.sylanix.library.R
import com.sylanix.library.databinding.ItemStudyResultV2RankBinding
import com.sylanix.library.new_version.sharev2.callback.AnimSVGACallback
import com.sylanix.library.new_version.sharev2.callback.RankTimeType
import com.sylanix.library.new_version.sharev2.data.resp.RankWork
import com.sylanix.library.new_version.sharev2.util.RankingPlayLogicUtil
import com.sylanix.library.new_version.sharev2.view.FloatingReportButton
import com.sylanix.lib_common.utils.LogUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.util.Collections

/**
 * currentRankInfo identifies the viewer's own entry: rows matching its uid get a share button
 * instead of like, and no report button.
 */
class BookWorkRankAdapter(
    var currentRankInfo: RankWork? = null,
    var recyclerView: RecyclerView? = null
) : RecyclerView.Adapter<BookWorkRankAdapter.StudyResultV2RankViewHolder>() {
    var datas: List<RankWork> = ArrayList()
        set(value) {
            // Any new list redraws every row through notifyDataSetChanged. moveItem swaps inside
            // this list, so the assigned list must support element replacement.
            field = value
            notifyDataSetChanged()
        }
    /**
     * Every call in this adapter passes null for itemView, so receivers identify the row by data
     * and position.
     */
    var onViewClick: ((type: BookRankAdapterClickType, itemView: View?, data: RankWork, position: Int) -> Unit)? =
        null
    /**
     * Holds -1 when no row background animation is pending; onBindViewHolder resets it when it
     * consumes a match.
     */
    private var showAnimItemPosition = -1

    private var playWorker: RankingPlayLogicUtil? = null

    //是否是全年日月榜单
    var timeType: RankTimeType? = null
    /**
     * Pending like animation, matched against a row's opus_id and set back to null once it starts.
     */
    var thumpUpClickType: BookRankAdapterClickType? = null

    /**
     * Both indices must lie within datas. Rank badges and numbers come from the position, so a
     * moved row shows its new rank only after it is bound again.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        Collections.swap(datas, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyResultV2RankViewHolder {
        val binding = ItemStudyResultV2RankBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_study_result_v2_rank, parent, false)
        )
        return StudyResultV2RankViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: StudyResultV2RankViewHolder, position: Int) {
        val data = datas[position]
        // Tag entries are hidden with invisible rather than gone, so the row still takes up its
        // space in the list.
        if (data.isTagData) {
            holder.bind.root.invisible()
            return
        } else {
            holder.bind.root.visible()
        }
        holder.bind.root.setBackgroundColor(
            if (position % 2 == 0) Color.parseColor("#FFFEF6") else Color.parseColor(
                "#ECFBFF"
            )
        )
        //showAnimItemPosition 决定哪个Item播放背景动画
        if (showAnimItemPosition == position) {
            // Cleared before starting so a later rebind of this row, for example after scrolling,
            // hides the container instead of replaying.
            showAnimItemPosition = -1
            showAnimSvgaItem(holder.bind.flSvgaContainer)
        } else {
            holder.bind.flSvgaContainer.gone()
        }
        // Badges are shown only for positions 0 to 2; the when below picks the matching icon.
        if (position < 3) {
            holder.bind.ivRankImg.visible()
        } else {
            holder.bind.ivRankImg.gone()
        }
        when (position) {
            0 -> {
                // 第一名设置第一个图标
                holder.bind.ivRankImg.setBackgroundResource(R.mipmap.flow_icon_rank1_v1)
            }

            1 -> {
                // 第二名设置第二个图标
                holder.bind.ivRankImg.setBackgroundResource(R.mipmap.flow_icon_rank2_v1)
            }

            2 -> {
                // 第三名设置第三个图标
                holder.bind.ivRankImg.setBackgroundResource(R.mipmap.flow_icon_rank3_v1)
            }

            else -> {
                // 其他名次不设置图标，透明
                holder.bind.ivRankImg.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // Rank is derived from the position, e.g. position 4 shows "5".
        holder.bind.tvRankingNum.setText((position + 1).toString())
        holder.bind.tvName.setText(data.name.let { if (it.isNullOrEmpty()) "宝贝" else data.name })
        holder.bind.ivHead.load(data.head_img, R.mipmap.default_avater, 0, true)
        holder.bind.tvArea.setText(data.area_name ?: "")
        val hotNum = data.hot_num ?: 0
        // A null hot_num counts as 0; 12000 shows "9999+", while 9999 shows as is.
        holder.bind.tvHotNum.setText(if (hotNum > 9999) "9999+" else hotNum.toString())
        holder.bind.ivThumbsUpOrShare.visible()
        // Own rows get the share action. The highlight colour is used only when the row is also
        // the exact work in currentRankInfo.
        if (isMySelf(data)) {
            if (isMySelfCurrent(data)) {
                holder.bind.root.setBackgroundColor(Color.parseColor("#F9F5BA"))
            }
            holder.bind.ivThumbsUpOrShare.show(R.mipmap.icon_share_btn_circle02_share, R.string.library_share)
        } else {
            holder.bind.ivThumbsUpOrShare.show(
                if (data.is_praised() == true) R.mipmap.icon_book_rank_list_circle03_good
                else R.mipmap.icon_book_rank_list_circle03_good_false,
                R.string.library_like
            )
            // Starts the pending like animation if this row's opus_id matches the armed click
            // type.
            showThumpUpAminSvga(holder, data.opus_id)
        }
        holder.bind.ivThumbsUpOrShare.onceClick {
            if (isMySelf(data)) {
                onViewClick?.let { callBase ->
                    BookRankAdapterClickType.ToShare.position = position
                    callBase(BookRankAdapterClickType.ToShare, null, data, position)
                }
            } else {
                onViewClick?.let { callBase ->
                    BookRankAdapterClickType.ThumbsUp.position = position
                    // A null opus_id is stored as 0. This is the value showThumpUpAminSvga
                    // compares against if this same type is later passed to showThumpUpAnim.
                    BookRankAdapterClickType.ThumbsUp.opus_id = data.opus_id ?: 0L
                    callBase(BookRankAdapterClickType.ThumbsUp, null, data, position)
                }
            }
        }
        var canPlay = false
        // The let runs even when extra is null, with videoList null, so rows without extra show
        // the no-records label.
        data.extra?.video_urls.let { videoList ->
            if (!videoList.isNullOrEmpty()) {
                holder.bind.tvNoRecords.gone()
                holder.bind.ivPlayWord.visible()
                canPlay = true
            } else {
                holder.bind.tvNoRecords.visible()
                holder.bind.ivPlayWord.gone()
            }
        }
        // Without currentRankInfo, -1 is used, so the report button shows on every playable row.
        val currentUid = currentRankInfo?.uid ?: -1
        val dataUid = data.uid
        val isCurrentUser = currentUid == dataUid
        if (canPlay && !isCurrentUser) {
            holder.bind.ivReportAudio.visible()
        } else {
            holder.bind.ivReportAudio.gone()
        }
        // The content description follows the icon: pause, loading or play.
        val playIcon = getPlayIcon(position)
        holder.bind.ivPlayWord.show(playIcon, when (playIcon) {
            R.mipmap.ic_study_result_v2_rank_pause -> R.string.library_pause
            R.mipmap.ic_ranking_loading -> R.string.library_loading
            else -> R.string.library_play
        })
        holder.bind.ivPlayWord.onceClick {
            // Needs both a click callback and a play worker. The callback fires before play
            // starts, and the icon changes only when the row is bound again.
            if (onViewClick != null && playWorker != null) {
                onViewClick?.let { callBase ->
                    BookRankAdapterClickType.PlayVoice.position = position
                    callBase(BookRankAdapterClickType.PlayVoice, null, data, position)
                }
                playWorker?.play(data.extra?.video_urls?.toMutableList(), position)
            }
        }
        holder.bind.ivReportAudio.onceClick {
            // The report callback runs only from the action handed to FloatingReportButton.showAt,
            // not on the first tap.
            FloatingReportButton.showAt(holder.bind.ivReportAudio) {
                onViewClick?.let { callBase ->
                    BookRankAdapterClickType.ReportAudio.position = position
                    callBase(BookRankAdapterClickType.ReportAudio, null, data, position)
                }
            }
        }
    }

    private fun showThumpUpAminSvga(
        holder: StudyResultV2RankViewHolder,
        opusId: Long?
    ) {
        // The like icon is hidden while the animation plays and restored in the completion
        // callback. Clearing thumpUpClickType first means a later rebind will not replay it.
        thumpUpClickType?.let { type ->
            if (opusId != null && opusId == type.opus_id) {
                holder.bind.flSvgaThumbsContainer.visible()
                holder.bind.ivThumbsUpOrShare.invisible()
                thumpUpClickType = null
                showAnimSvgaItem(
                    holder.bind.flSvgaThumbsContainer,
                    "svga/sharev2/svga_rank_thump_up_amin.svga"
                ) {
                    holder.bind.ivThumbsUpOrShare.visible()
                    holder.bind.flSvgaThumbsContainer.gone()
                }
            }
        }
    }

    class StudyResultV2RankViewHolder : RecyclerView.ViewHolder {
        var bind: ItemStudyResultV2RankBinding

        constructor(bind: ItemStudyResultV2RankBinding) : super(bind.root) {
            this.bind = bind
        }
    }

    /**
     * Replaces the container's contents with a fresh SVGAImageView that plays the asset once. When
     * it finishes, the view is removed, the container hidden and onComplete called. onError does
     * nothing, so onComplete runs only after a successful parse and play.
     */
    private fun showAnimSvgaItem(
        flSvgaContainer: FrameLayout,
        source: String = "svga/sharev2/svga_bg_item_int.svga",
        onComplete: () -> Unit = {}
    ) {
        flSvgaContainer.visible()
        // Clearing first keeps repeated binds of a recycled row from stacking animation views.
        flSvgaContainer.removeAllViews()
        // 创建 SVGAImageView
        val svgaImageView = SVGAImageView(flSvgaContainer.context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        svgaImageView.apply {
            this.callback = object : AnimSVGACallback() {
                override fun onFinished() {
                    LogUtil.i("showAnimSvgaItem === > flSvgaContainer svgaImageView onFinished")
                    flSvgaContainer.removeAllViews()
                    flSvgaContainer.gone()
                    onComplete.invoke()
                }
            }
            this.layoutParams = layoutParams
            this.loops = 1 // 只播放一次
            this.scaleType = ImageView.ScaleType.CENTER_CROP // 居中裁剪
            this.clearsAfterDetached = true // 解绑时清空资源
            this.isFocusable = true
            this.requestFocus()
        }
        // 将 ImageView 添加到容器中
        flSvgaContainer.addView(svgaImageView)
        // 解析并播放 SVGA 文件
        val parser = SVGAParser.shareParser().apply {
            init(flSvgaContainer.context)
        }
        parser.decodeFromAssets(
            source,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.setImageDrawable(drawable) // 设置 SVGADrawable
                    svgaImageView.startAnimation() // 启动动画
                }

                override fun onError() {

                }
            }
        )
    }

    /**
     * A null uid on the row becomes -1 before comparison. Without currentRankInfo the result is
     * always false.
     */
    private fun isMySelf(data: RankWork): Boolean {
        return currentRankInfo?.let { currentInfo ->
            val dataUid = data.uid ?: -1
            dataUid.toInt() == currentInfo.uid
        } ?: false
    }

    /**
     * If currentRankInfo has no opus_id, any work by the same uid counts. Otherwise both opus_id
     * and uid must match, and a null row opus_id becomes -1L.
     */
    private fun isMySelfCurrent(data: RankWork): Boolean {
        return currentRankInfo?.let { currentInfo ->
            val dataUid = data.uid ?: -1
            val dataOpusId = data.opus_id ?: -1L
            if (currentInfo.opus_id == null) {
                dataUid.toInt() == currentInfo.uid
            } else {
                dataOpusId == currentInfo.opus_id && dataUid.toInt() == currentInfo.uid
            }
        } ?: false
    }

    /**
     * Arms the background animation, then rebinds that single row so onBindViewHolder consumes it.
     */
    fun showItemSvgaAnim(position: Int) {
        showAnimItemPosition = position
        notifyItemChanged(position)
    }

    /**
     * Only the row the worker reports as current gets a non-play icon. Playing wins over loading,
     * and without a worker the play icon is always returned.
     */
    private fun getPlayIcon(position: Int): Int {
        playWorker?.takeIf { it.isCurrent(position) }?.run {
            if (isPlaying()) return R.mipmap.ic_study_result_v2_rank_pause
            if (isLoading) return R.mipmap.ic_ranking_loading
        }
        return R.mipmap.ic_study_result_v2_rank_play
    }

    fun setPlayWorker(playWorker: RankingPlayLogicUtil) {
        this.playWorker = playWorker
    }

    /**
     * Arms the like animation for the next bound row whose opus_id equals the argument's opus_id.
     * Nothing is rebound here, and passing null cancels a pending one.
     */
    fun showThumpUpAnim(position: BookRankAdapterClickType?) {
        this.thumpUpClickType = position
    }

}
