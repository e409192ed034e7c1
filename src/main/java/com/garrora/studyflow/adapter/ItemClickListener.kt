/*
 * Click callbacks for option rows. Both default to doing nothing, so implementers override only
 * what they need.
 */
package com.garrora.studyflow.adapter

import android.view.View

import com.garrora.studyflow.entity.Option

interface ItemClickListener {
    fun onOptionViewClick(option: Option){}

    fun onImageViewClick(view: View,option: Option){}
}
