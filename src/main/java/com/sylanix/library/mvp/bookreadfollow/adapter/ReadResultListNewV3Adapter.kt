/*
 * Binds each read-along result (date, score, play and share buttons) into a list row and tracks
 * which row's audio is playing. A play click records the row position, hands the row's audio URLs
 * to the shared RankingPlayLogicNew, then notifies the host. The row icon comes from asking that
 * same object whether the row is current and playing. notifyPlayingPositionSate should be called
 * when playback changes, so the old and new rows rebind with the right icon.
 */
package com.sylanix.library.mvp.bookreadfollow.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.ktx.utils.show
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.new_version.utils.RankingPlayLogicNew

class ReadResultListNewV3Adapter(
    context: Context?,
    data: MutableList<WorksListRes.Data>,
    var mRankingPlayLogic: RankingPlayLogicNew
) :
    CommonAdapter<WorksListRes.Data>(context, R.layout.item_read_result_art_new_v3, data) {

    var playClickCallback: ((WorksListRes.Data, Int) -> Unit)? = null

    var onItemShareClick: ((WorksListRes.Data) -> Unit)? = null
    /**
     * The last row marked as playing, or null before any click or notify; it is kept so that row
     * can be refreshed when another row starts.
     */
    private var playingPosition: Int? = null

    /**
     * The date is cleared when created_at is null, so a recycled row does not keep the previous
     * row's text.
     */
    override fun convert(holder: ViewHolder, t: WorksListRes.Data, position: Int) {
        holder.setText(
            R.id.tv_result_item_date,
            t.created_at?.let { DateUtils.secondToDate(it, "yyyy-MM-dd HH:mm") } ?: ""
        )
        holder.setText(R.id.tv_result_item_score, "${t.score} 分")
        val playBtn = holder.getView<ImageView>(R.id.btn_result_item_play)
        playBtn.setOnClickListener {
            // This is set before play starts, so the next notifyPlayingPositionSate refreshes this
            // row as the previous one.
            playingPosition = position
            mRankingPlayLogic.play(t.video_urls, position)
            playClickCallback?.invoke(t, position)
        }
        val icon = getPlayIcon(t, position)
        // The label follows the icon: the paused-style icon appears only while this row is
        // playing, so it is labelled "pause", and every other state is labelled "play".
        playBtn.show(icon, if (icon == R.mipmap.library_ic_play_back_paused_ab) R.string.library_pause else R.string.library_play)
        // A row without audio URLs hides the button with GONE, so the unplay icon chosen for it is
        // never seen.
        playBtn.visibility = if (hasAudio(t)) View.VISIBLE else View.GONE
        val shareView = holder.getView<View>(R.id.btn_result_item_share)
        // INVISIBLE rather than GONE keeps the share button's space, so rows with and without a
        // share URL line up the same.
        shareView.visibility = if (t.share_data?.url.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        shareView.setOnClickListener {
            onItemShareClick?.invoke(t)
        }
    }

    private fun getPlayIcon(data: WorksListRes.Data, position: Int): Int {
        if (hasAudio(data)) {
            // The pause icon needs both checks. For example, row 3 that is current but stopped
            // still shows the playing-style icon.
            return if (mRankingPlayLogic.isCurrent(position) && mRankingPlayLogic.isPlaying()) {
                R.mipmap.library_ic_play_back_paused_ab
            } else {
                R.mipmap.library_ic_play_back_playing_ab
            }
        } else {
            return R.mipmap.ic_read_result_unplay
        }
    }

    fun notifyPlayingPositionSate(position: Int) {
        // The old row is redrawn first so it drops its pause icon. Passing the same position again
        // just rebinds that row twice.
        playingPosition?.let { notifyItemChanged(it) }
        playingPosition = position
        notifyItemChanged(position)
    }

    private fun hasAudio(data: WorksListRes.Data): Boolean {
        // A null list and an empty list both count as no audio.
        if (data.video_urls.isNullOrEmpty()) {
            return false
        } else {
            return true
        }
    }
}
