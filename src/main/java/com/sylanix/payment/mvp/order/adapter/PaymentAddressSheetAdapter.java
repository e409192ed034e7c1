/*
 * Sheet adapter that shows each CommonBean's name in the tvName view of item_address_sheet_layout.
 */
package com.sylanix.payment.mvp.order.adapter;

import android.content.Context;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.CommonBean;

import java.util.ArrayList;

public class PaymentAddressSheetAdapter extends CommonAdapter<CommonBean> {

    public PaymentAddressSheetAdapter(Context context) {
        // Starts with a fresh empty ArrayList, so the sheet shows nothing until items are added
        // through the base adapter.
        super(context, R.layout.item_address_sheet_layout, new ArrayList<>());
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean commonBean, int position) {
        holder.setText(R.id.tvName, commonBean.getName());
    }

}
