/*
 * On a product tap, collapses the expanded state, records the previous selection, selects the new
 * product and refreshes both positions.
 */
package com.sylanix.payment.v6

import com.sylanix.ktx.base.BaseListAdapter

class ProductItemClickListener(private val activity: PaymentActivityV6) :
    BaseListAdapter.OnListItemClickListener {
    override fun onListItemClick(position: Int) {
        activity.vm.isExpand = false
        // Read before onProductSelect so that updateSelectState gets both the old and the new
        // position.
        val prePosition = activity.vm.getPreSelectProductPosition()
        activity.vm.onProductSelect(position)
        activity.updateSelectState(prePosition, position)
    }
}
