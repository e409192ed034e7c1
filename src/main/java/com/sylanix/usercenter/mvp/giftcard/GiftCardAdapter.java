/*
 * Binds each gift card row into R.layout.item_giftcard, showing its days and its update_time
 * followed by 兑换.
 */
package com.sylanix.usercenter.mvp.giftcard;

import android.content.Context;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.service.UserCenterGiftList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GiftCardAdapter extends CommonAdapter<UserCenterGiftList.RowsBean> {

    public GiftCardAdapter(Context context, List<UserCenterGiftList.RowsBean> mGiftCartList) {
        super(context, R.layout.item_giftcard,mGiftCartList);

    }

    /**
     * num is read as seconds since the epoch, and 0 gives an empty string. Otherwise num is
     * widened to long before the multiplication by 1000 for milliseconds, then formatted as
     * yyyy.MM.dd in the default time zone.
     */
    public String getDate(int num) {
        if (num == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Long time = (long) num;
        String date = sdf.format(new Date(time * 1000));
        return date;
    }

    @Override
    protected void convert(ViewHolder holder, UserCenterGiftList.RowsBean rowsBean, int position) {

        // update_time is shown as stored, not passed through getDate.
        holder.setText(R.id.tv_giftcard_type, rowsBean.days)

                .setText(R.id.tv_giftcard_convert_data, rowsBean.update_time + "兑换");
    }

}
