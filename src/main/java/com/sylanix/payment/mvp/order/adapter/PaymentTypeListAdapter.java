/*
 * Shows payment methods as rows of name, icon and a checkbox, with only the row at
 * currentSelection checked.
 */
package com.sylanix.payment.mvp.order.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase;

import java.util.List;

/**
 * 支付方式
 */

public class PaymentTypeListAdapter extends CommonAdapter<PaymentTypeBase> {

    /**
     * -1 matches no position, so no box is checked until a selection is set.
     */
    private int currentSelection = -1;

    public PaymentTypeListAdapter(Context context, List<PaymentTypeBase> paymentTypes) {
        super(context, R.layout.payment_type_item, paymentTypes);
    }

    /**
     * Only stores the index; rows already on screen change after the caller refreshes the adapter.
     */
    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    @Override
    protected void convert(ViewHolder holder, PaymentTypeBase paymentTypeBse, int position) {
        holder.setText(R.id.payment_type_name_tv, paymentTypeBse.getPaymentName());
        holder.setImageResource(R.id.payment_type_iv, paymentTypeBse.getPaymentIcon());
        CheckBox cb = holder.getView(R.id.payment_type_cb);
        // Set on every bind, so a reused row clears a stale check.
        cb.setChecked(currentSelection == position);
    }
}
