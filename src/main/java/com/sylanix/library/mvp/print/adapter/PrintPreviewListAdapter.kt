/*
 * Shows print preview pages in a list. A Bitmap entry is shown as is, while a String entry is
 * loaded as an image source. If a String load fails, a refresh overlay appears, and tapping it
 * hides the overlay and rebinds the row to try the load again. Entries of any other type only have
 * the overlay hidden.
 */
package com.sylanix.library.mvp.print.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.library.R

class PrintPreviewListAdapter : RecyclerView.Adapter<PrintPreviewListAdapter.PrintPreviewListViewHolder>() {
    private val dataList = arrayListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintPreviewListViewHolder {
        return PrintPreviewListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_print_preview, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PrintPreviewListViewHolder, position: Int) {
        val item = dataList[position]
        // Hides the overlay first so a recycled holder does not carry over a failed state from
        // another row.
        holder.flRefresh.gone()
        if (item is Bitmap) {
            holder.iv.setImageBitmap(item)
        } else if (item is String) {
            // The success callback sets the drawable itself, and the error callback shows the
            // overlay.
            holder.iv.load(item, successCall = { drawable ->
                holder.iv.setImageDrawable(drawable)
            }, errorCall = {
                holder.flRefresh.visible()
            })
            // Rebinding the captured position runs onBindViewHolder again, which starts a new load
            // for the same entry.
            holder.flRefresh.onceClick {
                holder.flRefresh.gone()
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The list takes Any because its entries may be Bitmap or String.
     */
    fun setData(list: List<Any>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    class PrintPreviewListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv)
        val flRefresh: View = itemView.findViewById(R.id.flRefresh)
    }
}
