/*
 * Base view holder that keeps its item view available as view.
 */
package com.garrora.studyflow3.exercise

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseFlowPictureItemViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view)
