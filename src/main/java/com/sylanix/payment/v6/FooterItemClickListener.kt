/*
 * Forwards a list item tap, with its position unchanged, to the activity's onPictureClick.
 */
package com.sylanix.payment.v6

import com.sylanix.ktx.base.BaseListAdapter

class FooterItemClickListener(private val activity: PaymentActivityV6) :
    BaseListAdapter.OnListItemClickListener {
    override fun onListItemClick(position: Int) {
        activity.onPictureClick(position)
    }

}
