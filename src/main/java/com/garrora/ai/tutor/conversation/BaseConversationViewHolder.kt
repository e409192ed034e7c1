/*
 * Base holder for conversation list rows; subclasses override bindData to fill the row for a
 * position and destroy for cleanup, and both defaults do nothing.
 */
package com.garrora.ai.tutor.conversation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseConversationViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bindData(data: T, conversationClickListener: OnConversationClickListener?, position: Int) {
    }

    open fun destroy() {
    }

    val view: View = view
}
