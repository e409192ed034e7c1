/*
 * Pages a list of goods resources. Each bean becomes a video page when its type is 1 and an image
 * page otherwise, and the page count is the list size.
 */
package com.sylanix.payment.mvp.order.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean;

import java.util.List;

public class GoodsResourceFragmentAdapter extends CommonFragmentPagerAdapter {

    private List<PaymentGoodsResourceBean> paymentGoodsResourceBeans;

    public GoodsResourceFragmentAdapter(FragmentManager fm, List<PaymentGoodsResourceBean> paymentGoodsResourceBeans) {
        super(fm);
        this.paymentGoodsResourceBeans = paymentGoodsResourceBeans;
    }

    @Override
    protected int getItemCount() {
        // The list must be non-null. It is held by reference, so changes to it appear after
        // notifyDataSetChanged.
        return paymentGoodsResourceBeans.size();
    }

    @Override
    protected Fragment generateFragment(int position) {
        PaymentGoodsResourceBean bean = paymentGoodsResourceBeans.get(position);
        if (bean.type == 1) {
            return GoodsMediaPlayFragment.newInstance(bean);
        } else {
            // An image page receives only the resource URL, not the whole bean.
            return GoodsImageViewFragment.newInstance(bean.resource);
        }
    }
}
