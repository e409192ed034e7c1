/*
 * Binds LiveRoom items into list rows. Each row shows the name, description, cover, schedule
 * times, a live-status animation and an action button, and the bind also reports show and click
 * analytics. convert formats second-based timestamps, colours the times by live state and wires
 * the button to onButtonClickListener. The status animation is parsed from assets once and cached
 * in svgaVideoEntity for every row. Detaching the adapter from its RecyclerView clears that cache.
 * pointsList limits show reports to one per room for the adapter's lifetime.
 */
package com.garrora.live.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.live.data.LiveRoom
import com.garrora.studyflow.R

import java.text.SimpleDateFormat
import java.util.Date

class LiveRoomListAdapter(context: Context, data: MutableList<LiveRoom>) :
    CommonAdapter<LiveRoom>(context, R.layout.flow_item_live_room_list, data) {

    /**
     * Parsed animation shared by every row. It is null until the first asset parse completes, and
     * again after detach.
     */
    private var svgaVideoEntity: SVGAVideoEntity? = null
    /**
     * Set by the host. It receives the bound room and the position captured when the row was
     * bound, not the position at click time.
     */
    var onButtonClickListener: ((LiveRoom, position: Int) -> Unit)? = null
    // rooms whose show event has already been reported
    private var pointsList: MutableList<LiveRoom> = mutableListOf()
    /**
     * Colour for the time texts of a room that is live; normalTextColor is used otherwise.
     */
    private val livingTextColor = Color.parseColor("#FE5B72")
    private val normalTextColor = Color.parseColor("#687AF9")

    override fun convert(holder: ViewHolder, data: LiveRoom, position: Int) {
        holder.setText(R.id.tv_live_name, data.name)
        holder.setText(R.id.tv_live_description, data.introduction)
        holder.getView<TextView>(R.id.tv_live_start_time).apply {
            text = data.start_time.dateFormatYMD()
            setTextColor(if (data.isLiving) livingTextColor else normalTextColor)
        }
        holder.getView<TextView>(R.id.tv_live_end_time).apply {
            text = "${data.start_time.dateFormatHM()}-${data.end_time.dateFormatHM()}"
            setTextColor(if (data.isLiving) livingTextColor else normalTextColor)
        }
        holder.setVisible(R.id.group_live_status, data.isLiving)
        holder.getView<ImageView>(R.id.iv_live_cover).load(data.speaker_pic)
        // Runs on every bind, whatever the room's live state.
        decodeSgva(holder.getView<SVGAImageView>(R.id.svga_live_status))
        holder.getView<TextView>(R.id.tv_button).apply {
            // Reset on every bind because a recycled view may still be disabled from an earlier
            // subscribed row.
            isEnabled = true
            // Live state is checked first, so a live room that is also subscribed still shows the
            // enter label and stays clickable.
            if (data.isLiving){
                text = "进入"
            }else if (data.isSubscribed) {
                text = "已预约"
                isEnabled = false
            } else {
                text = "预约"
            }
            setOnClickListener {
                // The host callback runs before the click event is reported.
                onButtonClickListener?.invoke(data, position)
                // The label is read at click time, so the reported button name matches what the
                // row showed.
                SensorStatisticsHelper.addPoint(
                    SensorPoints.livestreamListPageLiveClick, mapOf(
                        "livestream_ID" to data.id, "button_name" to this.text.toString(),
                        "livestream_Type" to if (data.isTencentLive) "视频号" else "小鹅通"
                    )
                )
            }
        }

        // Membership uses LiveRoom equality. Rebinding the same room after scrolling therefore
        // reports nothing more.
        if (!pointsList.contains(data)) {
            pointsList.add(data)
            SensorStatisticsHelper.addPoint(
                SensorPoints.livestreamListPageLiveShow, mapOf(
                    "livestream_ID" to data.id,
                    "livestream_Type" to if (data.isTencentLive) "视频号" else "小鹅通"
                )
            )
        }
    }

    private fun decodeSgva(svgaImageView: SVGAImageView) {
        // A cached entity is reused at once. Otherwise the asset is parsed, and onComplete stores
        // the result for later binds.
        svgaVideoEntity?.apply {
            svgaImageView.setVideoItem(this)
            svgaImageView.startAnimation()
        } ?: SVGAParser.shareParser().decodeFromAssets(
            "svga/flow_live_enter_sound_v2.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaVideoEntity = videoItem
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.startAnimation()
                }

                override fun onError() {

                }

            })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Releases the cached entity. Setting it to null makes the next bind parse the asset
        // again.
        svgaVideoEntity?.clear()

        svgaVideoEntity = null
    }

    private fun Long.dateFormatYMD(): String {
        // Timestamps are in seconds, so 90 becomes 90000 ms. The text is formatted in the device's
        // default time zone.
        val date = Date(this * 1000)
        return SimpleDateFormat("yyyy.MM.dd").format(date)
    }

    private fun Long.dateFormatHM(): String {
        val date = Date(this * 1000)
        return SimpleDateFormat("HH:mm").format(date)
    }
}
