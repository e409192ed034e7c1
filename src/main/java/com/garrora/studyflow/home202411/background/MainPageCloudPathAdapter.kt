/*
 * Supplies a RecyclerView with an endless run of rows inflated from one layout; binding does
 * nothing and the holder keeps no view references, so each row shows the layout exactly as
 * inflated.
 */
package com.garrora.studyflow.home202411.background

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrora.studyflow.R

class MainPageCloudPathAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.flow_item_cloud_path, parent, false)
        return ItemHolder(view)
    }
    override fun getItemCount(): Int {
        // Int.MAX_VALUE lets the list scroll without reaching an end.
        return Int.MAX_VALUE
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
