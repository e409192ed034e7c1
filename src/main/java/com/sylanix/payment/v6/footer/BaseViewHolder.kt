/*
 * Base holder for footer items; onDestroy is a no-op hook that CarouselViewHolder overrides.
 */
package com.sylanix.payment.v6.footer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    open fun onDestroy() {}
}
