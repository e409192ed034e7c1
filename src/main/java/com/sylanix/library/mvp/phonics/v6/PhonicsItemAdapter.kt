/*
 * Shows each PhonicsListBean as a card with a cover image, a name, a free or SVIP tag and a
 * completed marker. The adapter inflates a PhonicsItemViewHolder per row, then binds the bean's
 * fields to the four views that the holder looks up once. Row diffing goes through
 * PhonicsItemDiffCallback, which the base list adapter receives in the constructor.
 */
package com.sylanix.library.mvp.phonics.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.utils.visible
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PhonicsItemAdapter : BaseListAdapter<PhonicsListBean, PhonicsItemViewHolder>(PhonicsItemDiffCallback()) {

    /**
     * Ids follow the row position, not bean.id, so any bean placed at position 3 reports id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonicsItemViewHolder {
        return PhonicsItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.phonics_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PhonicsItemViewHolder, position: Int) {
        // If no bean exists for the position, the method returns before the super call, and the
        // row keeps its earlier contents.
        val bean = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)

        // A null cover is passed on as an empty string, because loadImage only takes a non-null
        // url.
        loadImage(holder.mIconIv,bean.pictureBookCover.orEmpty())
        holder.mNameTv.text = bean.pictureBookName
        // 0 = free, 1 = SVIP
        val tagResId = when (bean.useType) {
            0 -> {
                R.mipmap.tag_free
            }

            1 -> {
                R.mipmap.tag_svip
            }

            else -> {
                -1
            }
        }
        // The -1 sentinel covers every useType other than 0 and 1. For example, useType 2 clears
        // the drawable but leaves the tag view's visibility as it was.
        if (tagResId == -1) {
            holder.mTagIv.setImageDrawable(null)
        } else {
            holder.mTagIv.visible()
            holder.mTagIv.setImageResource(tagResId)
        }

        // Only readStatus 1 shows the completed marker. Any other value hides it with GONE, so it
        // takes no layout space.
        holder.mReadStateIv.visibility =
            if (bean.readStatus == 1) View.VISIBLE else View.GONE
    }

    //加载封面图
    private fun loadImage(imageView: ImageView, url: String) {
        // Glide shows the placeholder while loading and rounds the corners with a radius of dp_24
        // converted to pixels and a margin of 0.
        Glide.with(imageView.context)
            .load(url)
            .placeholder(R.mipmap.img_default_placeholder_r20)
            .transform(
                RoundedCornersTransformation(
                    imageView.context.resources.getDimensionPixelSize(R.dimen.dp_24),
                    0
                )
            )
            .into(imageView)
    }
}
