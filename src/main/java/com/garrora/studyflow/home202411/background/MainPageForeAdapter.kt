/*
 * Supplies a foreground RecyclerView with an endless run of rows whose two image views are widened
 * to match one picture scaled to the height of the Activity's content view. That size is read from
 * the content view's measured size at construction and read again at bind time while it is still
 * 0. The first bind that finds a size loads the drawable through Glide, and the callback stores
 * the scaled width in needWidth and needHeight. Binds made after that reuse the stored width
 * instead of loading again.
 */
package com.garrora.studyflow.home202411.background

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.studyflow.R

class MainPageForeAdapter(var context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Measured size of the content view; it stays 0 until that view has been measured.
     */
    var mScreenHeight: Int = 0
    var mScreenWidth: Int = 0
    /**
     * Set by the first completed load; 0 means no width has been computed yet and sends the next
     * bind down the loading branch.
     */
    var needWidth: Int = 0
    var needHeight: Int = 0

    init {
        initScreenInfo(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.flow_item_fore_pic_202411, parent, false)
        return ItemHolder(view)
    }

    private fun initScreenInfo(context: Activity){
        val decorViews = context.window?.decorView?.findViewById<View>(android.R.id.content)
        mScreenHeight = decorViews?.measuredHeight ?: 0
        mScreenWidth = decorViews?.measuredWidth ?: 0
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as? ItemHolder
        itemHolder?.apply {
           if(needHeight == 0 || needWidth == 0){
               if(mScreenWidth == 0 || mScreenHeight == 0){
                   initScreenInfo(context)
               }
               // With no measured height no width can be derived, so the bind returns and leaves
               // the views at their inflated size.
               if(mScreenWidth == 0 || mScreenHeight == 0)return
               Glide.with(context)
                   .load(R.mipmap.flow_main_pageback_pad_fore1_202411)
                   .into(object : SimpleTarget<Drawable>() {
                       override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                           val resWidth = resource.intrinsicWidth.toFloat()
                           val resHeight = resource.intrinsicHeight.toFloat()
                           // Scale factor that fits the content height, e.g. a 1000x500 drawable
                           // on a 1500-pixel-high content view gives 3.0 and a needWidth of 3000.
                           val yValue = mScreenHeight / resHeight
                           needWidth = (resWidth * yValue).toInt()
                           needHeight = mScreenHeight
                           ivFore1.layoutParams = ivFore1.layoutParams.apply { width = needWidth }
                           ivFore2.layoutParams = ivFore2.layoutParams.apply { width = needWidth }
                       }
                   })
           }else{
               // Reuses the stored width so that rows bound later match the rows sized in the load
               // callback.
               ivFore1.layoutParams.width = needWidth
               ivFore2.layoutParams.width = needWidth
           }
        }
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivFore1: ImageView = view.findViewById(R.id.ivFore1)
        var ivFore2: ImageView = view.findViewById(R.id.ivFore2)
    }
}
