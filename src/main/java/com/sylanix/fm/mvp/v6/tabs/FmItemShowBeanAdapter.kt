/*
 * Binds rows of a play list whose state flags (edit mode, playing, VIP, selected) decide which row
 * widgets show. Rows are read from mList, the last list handed to submitList, rather than from the
 * base adapter. listData exposes that same list, so a drag helper can reorder it in place. The
 * playing animation is not loaded here: the owner supplies parseSvgaCallback, which gets the asset
 * name and the view to fill.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylanix.fm.R
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.opensource.svgaplayer.SVGAImageView

class FmItemShowBeanAdapter(itemClickListener: BaseListAdapter.OnListItemClickListener,
                            var parseSvgaCallback: OnParseSvgaListener? = null,
) : BaseListAdapter<FmItemShowBean, FmTabItemViewHolder>(
FmItemShowBeanDiffCallback(),
itemClickListener
) {

    /**
     * Updated in both submitLists. getItemByPosi and listData read this field, so listData returns the
     * same list object the caller passed in.
     */
    private var mList: List<FmItemShowBean> = mutableListOf()

    /**
     * Lets the host load an SVGA asset into a row's view; with no listener set, a playing row
     * shows an empty animation view.
     */
    interface OnParseSvgaListener {
        fun parseSvgaFromAssets(assetSvgaName: String, svgaImageView: SVGAImageView)
    }

    val listData: List<FmItemShowBean>
        get() = mList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FmTabItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.fm_play_list_item, parent, false)
        return FmTabItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FmTabItemViewHolder, position: Int) {
        val itemData = getItemByPosi(position)
        if (itemData != null) {
            super.onBindViewHolder(holder, position)
            val isEdit = itemData.isEditMode
            // Edit mode swaps the playing animation and sequence number for the drag handle and
            // the selector.
            if (isEdit) {
                holder.musicSvgaIv.gone()
                holder.suquenceTv.gone()
                holder.moveIv.visible()
                holder.selectIv.visible()
                holder.selectIv.isSelected = itemData.isSelected
            } else {
                holder.moveIv.gone()
                holder.selectIv.gone()
            }

            // A row counts as playing only outside edit mode and when it needs no VIP, so a
            // VIP-locked item that is playing gets neither the animation nor a hidden number.
            val isPlaying = !isEdit && itemData!!.isPlaying && !itemData.needVip
            val musicSvgaIvVisible = if (isPlaying) View.VISIBLE else View.GONE
            holder.musicSvgaIv.visibility = musicSvgaIvVisible
            with(holder.musicSvgaIv) {
                if (musicSvgaIvVisible == View.VISIBLE) {
                    parseSvgaCallback?.parseSvgaFromAssets("fm_music_play.svga", this)
                } else {
                    // Stopping and clearing matters because holders are recycled; an animation
                    // started for one row would otherwise keep running on another.
                    stopAnimation(true)
                    clear()
                }
            }
            // Numbers are one-based: position 0 shows 1, position 4 shows 5.
            holder.suquenceTv.text = "${position + 1}"
            holder.suquenceTv.visibility = if (isPlaying || isEdit) View.GONE else View.VISIBLE
            with(holder.titleTv) {
                text = itemData?.book_name
                // This uses the raw playing flag, so the title stays highlighted even for a
                // VIP-locked row or a row in edit mode.
                isSelected = itemData!!.isPlaying
            }
            holder.vipTv.visibility = if (itemData.needVip) View.VISIBLE else View.GONE
            with(holder.levelTv) {
                text = itemData.lowerLevelDesc
                // The level is hidden for both null and empty descriptions.
                visibility = if (itemData.lowerLevelDesc != null &&
                    itemData.lowerLevelDesc!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun submitList(list: MutableList<FmItemShowBean>?) {
        super.submitList(list)
        // A null list is stored as an empty list, so lookups and listData never see null.
        this.mList = list ?: mutableListOf()
    }

    override fun submitList(list: MutableList<FmItemShowBean>?, commitCallback: Runnable?) {
        super.submitList(list, commitCallback)
        this.mList = list ?: mutableListOf()
    }

    private fun getItemByPosi(position: Int): FmItemShowBean? {
        return mList.getOrNull(position)
    }
}
