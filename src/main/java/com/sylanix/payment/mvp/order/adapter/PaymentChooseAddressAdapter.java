/*
 * Lists addresses, showing name, phone, full address and a default badge for each. Taps on a row's
 * edit button go to an optional listener.
 */
package com.sylanix.payment.mvp.order.adapter;

import android.content.Context;
import android.view.View;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.AddressInfo;

import java.util.List;

public class PaymentChooseAddressAdapter extends CommonAdapter<AddressInfo> {

    /**
     * Optional; while it is null, edit taps do nothing.
     */
    private MultiItemTypeAdapter.OnRVItemClickListener childItemClickListener;

    public PaymentChooseAddressAdapter(Context context, List<AddressInfo> mDatas) {
        super(context, R.layout.item_address_layout, mDatas);
    }

    public void setChildItemClickListener(MultiItemTypeAdapter.OnRVItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(final ViewHolder holder, AddressInfo addressInfo, final int position) {
        holder.setText(R.id.tvName, addressInfo.getName())
                .setText(R.id.tvMobile, addressInfo.getPhone())
                .setText(R.id.tvAddress, addressInfo.getFullName())
                .setVisible(R.id.layoutDefault, addressInfo.getIsDefault() == 1);

        // Each bind sets a new listener, so a recycled row reports the item it was last bound to.
        holder.getView(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( childItemClickListener!=null ) {
                    // Reports this adapter, the holder and the position captured when the row was
                    // bound.
                    childItemClickListener.onItemClick(PaymentChooseAddressAdapter.this, holder, position);
                }
            }
        });

    }
}
