/*
 * Shows phonics print items as rows with a cover, a name, a printed badge and an SVIP badge, and
 * lets the user pick up to ten of them for printing. Tapping a locked item opens a VIP purchase
 * dialog and records statistics events instead of selecting it. Selection is kept in two places
 * that move together: each item's isSelected flag and selectItemList. setData swaps in a new list
 * and rebinds every row. The optional itemClick callback runs after each selection change.
 */
package com.sylanix.library.mvp.print.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.print.entity.PhonicsPrintItem

class PrintPhonicsListAdapter : RecyclerView.Adapter<PrintPhonicsListAdapter.PrintPhonicsListViewHolder>() {
    val dataList: MutableList<PhonicsPrintItem> = arrayListOf()
    /**
     * Selected items in the order they were tapped. Its size is what the ten-item limit checks. It
     * holds the same objects as dataList, so a change to isSelected shows in both.
     */
    val selectItemList = arrayListOf<PhonicsPrintItem>()

    private var itemClick: ((PhonicsPrintItem, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintPhonicsListViewHolder {
        return PrintPhonicsListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_print_phonics_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PrintPhonicsListViewHolder, position: Int) {
        val item = dataList[position]
        holder.tvName.text = item.pictureBookName
        holder.ivCover.load(
            item.pictureBookCover,
            isRound = true,
            radius = DensityUtils.dp2px(holder.ivCover.context, 8f)
        )
        // INVISIBLE keeps the badge's space in the layout, so a row keeps the same size whether or
        // not the badge shows.
        holder.viewPrinted.visibility = if (item.isPrinted) View.VISIBLE else View.INVISIBLE
        holder.viewSvip.visibility = if (item.isSvipContent()) View.VISIBLE else View.INVISIBLE
        // Setting the selected state on the row root lets any state-list drawable in the row show
        // the selection.
        holder.itemView.isSelected = item.isSelected
        // The listener captures the item and position from this bind, and each rebind replaces it.
        holder.itemView.setOnClickListener {
            // A locked item never joins the selection. The tap only opens the dialog and logs that
            // the dialog was shown.
            if (item.isLock()) {
                showVipDialog(item.id?.toString(), holder.itemView.context)
                StatisticsHelper.getHelper()
                    .customEventTrack(
                        "phonicsAlertVipView",
                        "自然拼读页开通VIP提示显示",
                        mapOf("book_id" to "${item.id}")
                    )
                return@setOnClickListener
            }
            // At most 10 items can be selected at once
            if (!item.isSelected && selectItemList.size == 10) {
                ToastUtil.show(holder.itemView.context, "最多支持一次性打印 10 个内容")
                return@setOnClickListener
            }
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                selectItemList.add(item)
            } else {
                if (selectItemList.contains(item)) {
                    selectItemList.remove(item)
                }
            }
            // This rebinds only the tapped row. The callback runs after selectItemList has been
            // updated, so it sees the new selection.
            notifyItemChanged(position)
            itemClick?.invoke(item, position)
        }
    }

    /**
     * Builds a single-button dialog whose text depends on the user's VIP state. The right button
     * opens payment with the ZRPD sku type and logs the tap. The close button logs only. The
     * left-button handler does nothing.
     */
    private fun showVipDialog(id: String?, context: Context) {
        VipDialogV2.Builder().apply {
            setContent(getVipDialogContentText(context))
            setTitle(context.getString(R.string.phonics_vip_title))
            setSingle(true)
            setRightBtnLabel(getVipDialogBtnText(context))
            setDialogListener(object : VipDialogV2.OnDialogListener {
                override fun onLeftBtnClick(dialog: Dialog, title: String) {
                }

                override fun onRightBtnClick(dialog: Dialog, title: String) {
                    RouteDelegate.payment()
                        .withInt("sku_type", SkuJumpType.ZRPD.value)
                        .jump()
                    reportVip(id, "开通VIP")
                }

                override fun onCloseClick(dialog: Dialog) {
                    reportVip(id, "关闭")
                }
            })
        }.build(context).show()
    }

    /**
     * A null or empty id is replaced by a fixed fallback label, so the book_id value is never
     * blank.
     */
    private fun reportVip(id: String?, btnName: String) {
        StatisticsHelper.getHelper()
            .customEventTrack(
                "phonicsAlertVipClick",
                "自然拼读页开通VIP提示点击",
                mapOf("book_id" to (if (id.isNullOrEmpty()) "无" else id), "button_name" to btnName)
            )
    }

    private fun getVipDialogBtnText(context: Context): String {
        // Missing user info counts as non-VIP, so those users get the buy text rather than the
        // upgrade text.
        return if (DataManager.getUserInfo()?.isVip == true) {
            context.getString(R.string.upgrade_svip)
        } else {
            context.getString(R.string.buy_svip)
        }
    }

    private fun getVipDialogContentText(context: Context): String {
        return if (DataManager.getUserInfo()?.isVip == true) {
            context.getString(R.string.phonics_upgrade_svip_content)
        } else {
            context.getString(R.string.phonics_buy_svip_content)
        }
    }

    /**
     * This does not touch selectItemList, so items picked from an earlier list stay in it until
     * clearSelectItem runs.
     */
    fun setData(list: List<PhonicsPrintItem>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemClick(itemClick: (PhonicsPrintItem, Int) -> Unit) {
        this.itemClick = itemClick
    }

    /**
     * Clears both the flags and the list but does not notify the adapter, so rows show the cleared
     * state only after their next rebind.
     */
    fun clearSelectItem() {
        selectItemList.forEach {
            it.isSelected = false
        }
        selectItemList.clear()
    }

    /**
     * Looks up each child view once per holder, so binding does no findViewById calls.
     */
    class PrintPhonicsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val viewPrinted: View = itemView.findViewById(R.id.viewPrinted)
        val viewSvip: View = itemView.findViewById(R.id.viewSvip)
    }
}
