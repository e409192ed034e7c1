package com.sylanix.usercenter.mvp.feedback.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.TimeUtil;
import com.sylanix.usercenter.R;

import java.util.ArrayList;

public class FeedbackListAdapter extends CommonAdapter<FeedbackListBean.Comment> {
    /**
     * Month.day on the first line and the year on the second, with no zero padding.
     */
    private static final String TIME_FORMAT = "M.d" + "\n" + "yyyy";

    public FeedbackListAdapter(Context context, ArrayList<FeedbackListBean.Comment> list) {
        super(context, R.layout.item_feedback_list, list);
    }

    @Override
    protected void convert(ViewHolder holder, FeedbackListBean.Comment bean, int pos) {
        // create_time is in seconds. Multiplying the long by 1000 gives milliseconds without int
        // overflow.
        holder.setText(R.id.tv_time, TimeUtil.getDateTimeString(bean.create_time * 1000, TIME_FORMAT));
        holder.setText(R.id.tv_info, bean.content);

        ImageView imgMsg = (ImageView) holder.getView(R.id.img_msg);
        // Every branch sets both the icon and the alpha, so a recycled row never keeps the
        // previous row's state. READED is dimmed to 0.6. NORMAL and unknown values hide the icon
        // but keep its space.
        if (bean.is_readed == FeedbackListBean.Comment.READED) {
            imgMsg.setVisibility(View.VISIBLE);
            imgMsg.setImageResource(R.mipmap.ic_feedback_msg);
            holder.setAlpha(R.id.layout_item, 0.6f);
        } else if (bean.is_readed == FeedbackListBean.Comment.UN_READ) {
            imgMsg.setVisibility(View.VISIBLE);
            imgMsg.setImageResource(R.mipmap.ic_feedback_msg_point);
            holder.setAlpha(R.id.layout_item, 1.0f);
        } else {
            imgMsg.setVisibility(View.INVISIBLE);
            holder.setAlpha(R.id.layout_item, 1.0f);
        }
    }


}
