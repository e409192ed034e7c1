/*
 * Supplies a background RecyclerView with an endless run of identical rows, each widening its two
 * image views to the width one picture would have when scaled to the full screen height. Every
 * bind asks Glide for the same mipmap, and once the drawable is ready the callback derives the
 * width from the drawable's aspect ratio and the screen height read once at construction.
 */
package com.garrora.studyflow.home202411.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.lib_common.utils.sys.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.studyflow.R

class MainPageBackgroundAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mSCreenHeight = DensityUtils.getScreenHeight(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.flow_item_background_pic, parent, false)
        return ItemHolder(view)
    }
    override fun getItemCount(): Int {
        // Int.MAX_VALUE lets the list scroll without reaching an end, and every position binds the
        // same content.
        return Int.MAX_VALUE
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as? ItemHolder
        itemHolder?.apply {
            Glide.with(context)
                .load(R.mipmap.flow_main_pageback_pic1)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val resWidth = resource.intrinsicWidth.toFloat()
                        val resHeight = resource.intrinsicHeight.toFloat()
                        // Keeps the drawable's aspect ratio at screen height, e.g. a 2000x1000
                        // drawable on a 1920-pixel-high screen gives 2.0 * 1920 = 3840.
                        val showWidth = (resWidth / resHeight * mSCreenHeight).toInt()
                        val lp1 = ivBack1.layoutParams
                        lp1.width = showWidth
                        val v1Width: Int = lp1.width
                        ivBack1.layoutParams = lp1

                        val lp2 = ivBack2.layoutParams
                        // The second view takes the first view's width, so both pictures get the
                        // same size.
                        lp2.width = v1Width
                        ivBack2.layoutParams = lp2
                    }
                })
        }
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivBack1: ImageView = view.findViewById(R.id.ivBack1)
        var ivBack2: ImageView = view.findViewById(R.id.ivBack2)
    }


}
