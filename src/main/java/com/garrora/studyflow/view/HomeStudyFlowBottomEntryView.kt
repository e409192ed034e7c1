/*
 * Shows a horizontal list of entry items. Each item has a title, an optional dot and an image
 * button, and one item can carry an animated click guide. setNewData supplies the list and the
 * click listener. DataAdapter binds each row, and a tap on a row's image reports its position,
 * which the view turns back into the entity before calling the listener. While binding, the
 * adapter records which image button sits at each position, so performClickAtPosition can replay a
 * tap. showClickGuide and dismissClickGuide store the guide position and rebind every row, so only
 * the matching row plays the asset animation.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.AppContext
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.HomeScaleButton
import com.garrora.studyflow.databinding.FlowHomeStudyBottomEntryBinding
import com.garrora.studyflow.ext.singClick

/**
 * Description : 首页底部悬浮入口
 */
class HomeStudyFlowBottomEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated lazily with attachToRoot true, so the first access (in init) adds the layout as a
     * child of this view.
     */
    private val mBinding: FlowHomeStudyBottomEntryBinding by lazy {
        FlowHomeStudyBottomEntryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var listener: OnHomeBottomEntryItemClickListener? = null

    private val dataAdapter =
        DataAdapter(context, R.layout.flow_item_home_bottom_entry, mutableListOf())

    /**
     * A value of -1 hides the guide on every row, and so does any position that matches no bound
     * row.
     */
    private var clickGuidePosition = -1

    init {
        mBinding.rv.layoutManager =
            LinearLayoutManager(mBinding.rv.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter passes only a position, and the item is looked up in the current list at
        // click time. Until setNewData supplies a listener, clicks are dropped.
        dataAdapter.setClickListener {
            listener?.onItemClick(dataAdapter.getDatas()[it])
        }
        mBinding.rv.adapter = dataAdapter
    }

    /**
     * Filled only during binding, so it holds just the positions that have been bound so far.
     */
    private val scaleButtonMap = HashMap<Int, HomeScaleButton>()

    fun notifyItemChanged(item: HomeBottomEntryEntity) {
        // indexOf compares with equals, so with equal duplicates only the first index is
        // refreshed, and an item not in the list is ignored.
        val indexOf = dataAdapter.getDatas().indexOf(item)
        if (indexOf >= 0) {
            dataAdapter.notifyItemChanged(indexOf)
        }
    }

    fun getRecyclerView() = mBinding.rv

    fun dismissClickGuide() {
        clickGuidePosition = -1
        // Rebinding every row lets the old guide row stop its animation and hide.
        dataAdapter.notifyDataSetChanged()
    }

    fun showClickGuide(position: Int) {
        // The new row starts its animation when it is rebound.
        clickGuidePosition = position
        dataAdapter.notifyDataSetChanged()
    }

    fun getGuidePosition() = clickGuidePosition

    fun performClickAtPosition(position: Int) {
        // Goes through the button's own click handler, so it follows the same path as a user tap,
        // and it does nothing for a position that has not been bound yet.
        scaleButtonMap[position]?.performClick()
    }

    fun setNewData(list: List<HomeBottomEntryEntity?>, listener1: OnHomeBottomEntryItemClickListener) {
        // An empty list returns early, keeping the previous data and listener.
        if (list.isEmpty()) {
            return
        }
        this.listener = listener1
        dataAdapter.setmDatas(list)
        dataAdapter.notifyDataSetChanged()
    }

    interface OnHomeBottomEntryItemClickListener {
        fun onItemClick(item: HomeBottomEntryEntity)
    }

    private inner class DataAdapter(context: Context, viewId: Int, datas: List<HomeBottomEntryEntity>) :
        CommonAdapter<HomeBottomEntryEntity>(context, viewId, datas) {

        var mClickListener: ((position: Int) -> Unit)? = null

        fun setClickListener(clickListener: (position: Int) -> Unit) {
            mClickListener = clickListener
        }

        override fun convert(holder: ViewHolder?, item: HomeBottomEntryEntity, position: Int) {

            // A null title leaves the text untouched, so a recycled holder keeps its previous
            // text.
            val word = item.title
            word?.let {
                holder?.setText(R.id.tvWord,it)
            }

            holder?.getView<ImageView>(R.id.ivDot)?.apply {
                if (item.showDot) {
                    visible()
                } else {
                    gone()
                }
            }

            holder?.getView<HomeScaleButton>(R.id.ivPic)?.apply {
                // Reattached on every bind, so the handler captures the position this holder was
                // last bound to.
                singClick {
                    mClickListener?.invoke(position)
                }

                Glide.with(mContext).load(item.src).into(this)
                // A recycled holder reuses the same button, so its old key is dropped. For
                // example, a button bound at 0 and then rebound at 5 is left only under key 5.
                scaleButtonMap.values.removeAll { it === this }
                scaleButtonMap[position] = this
            }

            holder?.getView<SVGAImageView>(R.id.point_anim)?.apply {
                if (clickGuidePosition == position) {
                    visible()
                    // The asset is decoded again on each bind of the guide row, and playback
                    // starts only once decoding completes.
                    SVGAParser(AppContext.get()).decodeFromAssets(
                            "svga/flow_main_page_guide.svga",
                            object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: com.opensource.svgaplayer.SVGAVideoEntity) {
                                    this@apply.setImageDrawable(SVGADrawable(videoItem))
                                    this@apply.startAnimation()
                                }

                                override fun onError() {

                                }

                            })
                } else {
                    // A view that is not animating is only hidden, without stopping or clearing
                    // it.
                    if (this.isAnimating) {
                        this.stopAnimation()
                        this.clear()
                    }
                    gone()
                }
            }
        }
    }
}
