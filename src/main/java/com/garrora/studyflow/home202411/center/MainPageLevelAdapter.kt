/*
 * Feeds a list of challenges into a RecyclerView whose view types and holders come from
 * MainItemInterface. Each bind writes the bound position into the page context and attaches click
 * listeners to a holder only once. On a click, the holder's current adapter position goes first to
 * the listener set through setOnItemClickListener and then to the holder's own clickItem. The last
 * bound MainBookOpenItem is kept so setIsNeedShowOpenAnim can forward to it, and that call does
 * nothing until such a holder has been bound.
 */
package com.garrora.studyflow.home202411.center

import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.data.MainPageLevelRes
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.home202411.MainPageContext
import java.util.concurrent.CopyOnWriteArraySet

class MainPageLevelAdapter(
    var context: MainPageContext,
    var data: List<MainPageLevelRes.Challenge>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mClickListener: ((Int) -> Unit)? = null
    private var openingHolder: MainBookOpenItem? = null
    var mAnimViewList: CopyOnWriteArraySet<SVGAImageView> = CopyOnWriteArraySet()
    /**
     * At -1 no bound position matches, so every MainBookItem is bound with its guide finger turned
     * off.
     */
    private var guidePosition = -1

    init {
        updateFirstGame()
    }

    // 将firstGame标志设置给第一个Type=2的单元，其余Type=2的单元设为false
    private fun updateFirstGame() {
        // For types [1, 2, 2], the first type-2 item gets isFirstGame true and the second gets
        // false. It is called only from init, so assigning a new data list later does not
        // recompute the flags.
        var hasSet = false
        data.forEach {
            if (it.type == 2) {
                it.isFirstGame = !hasSet
                hasSet = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainItemInterface.createViewHolderByType(context, parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is MainItemInterface){
            holder.clearSVGA()
        }
        super.onViewRecycled(holder)
    }

    private val svgaImgSet = HashSet<SVGAImageView>()
    fun clearSVGAData() {
        svgaImgSet.forEach {
            it.stopAnimation()
            it.clear()
        }
        svgaImgSet.clear()
    }

    override fun getItemViewType(position: Int): Int {
        return MainItemInterface.getViewType(data, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 用来标记当前属于哪一个关卡
        context.mainPageFragmentContext.mCurrentShowPosition= position
        if (holder is MainItemInterface) {
            holder.bindData(data, position)
            // The check stops a recycled holder from gaining a new listener on every bind. The
            // listeners read adapterPosition when clicked rather than capturing position, so they
            // still act on the right item after items shift.
            if (!holder.itemView.hasOnClickListeners()) {
                // 整项铺满父布局时，点击事件设置在各个子视图上
                if (holder.itemView.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    (holder.itemView as ViewGroup).children.forEach { view ->
                        view.setOnClickListener {
                            val pos = holder.adapterPosition
                            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                            mClickListener?.invoke(pos)
                            (holder).clickItem(data, pos)
                        }
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        val pos = holder.adapterPosition
                        if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                        mClickListener?.invoke(pos)
                        (holder).clickItem(data, pos)
                    }
                }
            }
        }
        if (holder is MainBookItem) {
            holder.toggleGuideFinger(guidePosition == position)
        }
        if (holder is MainBookOpenItem) {
            // This is overwritten on every bind of such a holder, so only the most recently bound
            // one receives setIsNeedShowOpenAnim.
            openingHolder = holder
        }
    }

    fun setIsNeedShowOpenAnim(isNeed: Boolean, loadData: () -> Unit) {
        openingHolder?.showOpenAnimation(isNeed, loadData)
    }

    override fun getItemCount(): Int {
        // There are two more rows than challenges, and getViewType decides which positions are
        // challenges. MainTestItem reads the challenge at position - 1, so position 0 does not map
        // directly to a challenge.
        return data.size + 2
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.mClickListener = listener
    }

}
