/*
 * Shows a horizontal strip of entry icons with titles and optional tags, and reports taps to the
 * host through itemClickListener. The constructor inflates the binding before initView attaches
 * the adapter. The adapter is given dataMenu, so setNewData refills that list and notifies. A tap
 * on an icon reaches the view as a position, is resolved back to its entity and on-screen view,
 * and is then forwarded.
 */
package com.garrora.studyflow.home202411

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.bumptech.glide.Glide
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowHomeStudyBottomEntryBinding
import com.garrora.studyflow.ext.singClick
import com.garrora.studyflow.view.HomeBottomEntryEntity

class HomeStudyFlowBottomEntryView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Must come before initView, which reaches the RecyclerView through mBinding.
        mBinding = FlowHomeStudyBottomEntryBinding.inflate(LayoutInflater.from(context), this, true)
        clipChildren = false
        initView()
    }

    /**
     * Receives the tapped entity and its row view; the view is null when the layout manager holds
     * no view at that position.
     */
    var itemClickListener: ((HomeBottomEntryEntity, View?) -> Unit)? = null

    private var mBinding: FlowHomeStudyBottomEntryBinding? = null

    private fun initView() {
        mBinding?.rv?.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = dataAdapter
        }
    }

    /**
     * Handed to the adapter when it is created; setNewData clears and refills this same instance
     * rather than replacing it.
     */
    private val dataMenu: MutableList<HomeBottomEntryEntity> = ArrayList()

    private class DataAdapter(
        context: Context,
        data: List<HomeBottomEntryEntity>
    ) : CommonAdapter<HomeBottomEntryEntity>(
        context, R.layout.flow_item_home_bottom_entry_new,
        data
    ) {
        var mClickListener: ((Int) -> Unit)? = null

        // The click handler captures the position of this bind, so a tap reports that position
        // until the row is bound again.
        override fun convert(holder: ViewHolder?, item: HomeBottomEntryEntity, position: Int) {
            item.title?.let {
                holder?.setText(R.id.tvWord, it)
            }
            holder?.getView<ImageView>(R.id.ivPic)?.apply {
                singClick {
                    mClickListener?.invoke(position)
                }
                // Only a lockState of exactly true loads lockSrc; false or null loads src.
                Glide.with(mContext).load(
                    if (item.lockState == true) item.lockSrc else item.src
                ).into(this)
            }
            holder?.getView<TextView>(R.id.flow_main_docker_new_tag)?.apply {
                // A null or empty uiTag hides the tag.
                if (!TextUtils.isEmpty(item.uiTag)) {
                    visibility = View.VISIBLE
                    text = item.uiTag
                } else {
                    visibility = View.GONE
                }
            }
            // The spacer is hidden after the last item
            holder?.getView<View>(R.id.space)?.apply {
                // Uses itemCount at bind time: with 3 items, positions 0 and 1 show the spacer.
                if (position >= itemCount - 1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * First touched by initView in the constructor; getOrNull drops a position that no longer
     * exists instead of throwing.
     */
    private val dataAdapter: DataAdapter by lazy {
        DataAdapter(context, dataMenu).apply {
            mClickListener = { position ->
                datas.getOrNull(position)?.let {
                    itemClickListener?.invoke(it, mBinding?.rv?.layoutManager?.findViewByPosition(position))
                }
            }
        }
    }

    fun setNewData(list: List<HomeBottomEntryEntity>) {
        // An empty list is ignored, so the strip keeps its previous items and cannot be cleared
        // this way.
        if (list.isEmpty()) {
            return
        }
        this.dataMenu.apply {
            clear()
            addAll(list)
        }
        dataAdapter.notifyDataSetChanged()
    }

    fun notifyItemChanged(item: HomeBottomEntryEntity) {
        // indexOf matches by equals, so only an item equal to a shown entry triggers a rebind;
        // unknown items are ignored.
        val index = dataAdapter.datas.indexOf(item)
        if (index >= 0) {
            dataAdapter.notifyItemChanged(index)
        }
    }
}
