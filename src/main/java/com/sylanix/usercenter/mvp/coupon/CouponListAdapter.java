/*
 * Binds CouponData entries to coupon cards and draws each card in one of two styles: a
 * highlighted, selectable style or a grey one. The style is chosen by the CouponLogic that
 * setLogic creates and updates. setData swaps in a list, using an empty list for null, and asks
 * for a refresh. setLogic decides for later binds whether card rows are enabled and which coupon
 * id gets the selection tick. The end date is shown as yyyy.MM.dd, worked out from a count of
 * seconds held in a string.
 */
package com.sylanix.usercenter.mvp.coupon;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends CommonAdapter<CouponList.CouponData> {

    private CouponLogic mCouponLogic;

    public CouponListAdapter(Context context) {
        // The adapter starts with a null list. setData replaces it and turns a null argument into
        // an empty list.
        super(context, R.layout.item_order_coupon, null);
    }

    @Override
    protected void convert(ViewHolder holder, CouponList.CouponData couponData, int position) {

        holder.setText(R.id.tv_user_vip_type, couponData.coupons_name)
                .setText(R.id.tv_end_time, String.format("有效期至：%s", getDate(couponData.end_date)))
                .setText(R.id.tv_coupon_price, couponData.coupons_money)
                .setText(R.id.tv_limit, couponData.title);


        // If setLogic was never called there is no CouponLogic, so every card takes the grey
        // style.
        if (mCouponLogic != null && mCouponLogic.canSelect) {

            int cb7c40 = ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_cb7c40);
            int ffd7ad = ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_ffd7ad);
            int _5b3c1b = ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_5b3c1b);

            holder.setImageResource(R.id.iv_user_vip_tag, R.mipmap.ic_vip_tag_selected)
                    .setBackgroundRes(R.id.layout_coupon, R.mipmap.bg_coupon_selected)
                    .setVisible(R.id.iv_coupon_expire, false)
                    .setTextColor(R.id.tv_user_vip_type, cb7c40)
                    .setBackgroundColor(R.id.line, cb7c40)
                    .setTextColor(R.id.tv_end_time, _5b3c1b)
                    .setTextColor(R.id.tv_limit, ffd7ad)
                    .setVisible(R.id.iv_select_tag, TextUtils.equals(mCouponLogic.selectCouponId, couponData.id));

        } else {
            int _666666 = ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_666666);
            int _e1e1e1 = ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_e1e1e1);

            holder.setImageResource(R.id.iv_user_vip_tag, R.mipmap.ic_vip_tag_unselected)
                    .setBackgroundRes(R.id.layout_coupon, R.mipmap.bg_coupon_unselected)
                    .setVisible(R.id.iv_coupon_expire, couponData.overdue == 1)
                    .setTextColor(R.id.tv_user_vip_type, _666666)
                    .setBackgroundColor(R.id.line, _666666)
                    .setTextColor(R.id.tv_end_time, _666666)
                    .setTextColor(R.id.tv_limit, _e1e1e1)
                    .setVisible(R.id.iv_select_tag, false);

        }


        // A row is disabled when its cards are not selectable. With no CouponLogic the enabled
        // state is not touched, so a recycled row keeps whatever state it had before.
        if (mCouponLogic != null) {
            holder.getConvertView().setEnabled(mCouponLogic.canSelect);
        }

    }

    /**
     * Returns "" for the value "0", so the card then reads "有效期至：" with nothing after it. Any
     * other value is parsed as seconds and multiplied by 1000 to get milliseconds for Date. A null
     * or non-numeric string throws NumberFormatException. The formatter uses the device's default
     * time zone, so the day shown can change with the time zone.
     */
    public String getDate(String end_date) {

        if (TextUtils.equals("0", end_date)) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        long time = Long.valueOf(end_date);
        return formatter.format(new Date(time * 1000L));
    }

    public void setData(List<CouponList.CouponData> datas) {
        // The null check keeps convert and the item count from ever working with a null list.
        this.mDatas = datas == null ? new ArrayList<CouponList.CouponData>() : datas;
        notifyDataSetChanged();
    }

    /**
     * The CouponLogic is created on first use, and every call then overwrites both fields. Passing
     * null as the id replaces the "-1" default.
     */
    public void setLogic(boolean canSelect, String selectCouponId) {

        if (mCouponLogic == null) {
            mCouponLogic = new CouponLogic();
        }

        mCouponLogic.canSelect = canSelect;
        mCouponLogic.selectCouponId = selectCouponId;

    }

    public static class CouponLogic {
        public boolean canSelect;
        /**
         * Stays "-1" until setLogic writes over it.
         */
        public String selectCouponId = "-1";
    }
}
