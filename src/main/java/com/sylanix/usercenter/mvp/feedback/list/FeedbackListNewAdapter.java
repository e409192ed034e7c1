package com.sylanix.usercenter.mvp.feedback.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.TimeUtil;
import com.sylanix.usercenter.R;

import java.util.ArrayList;

public class FeedbackListNewAdapter extends CommonAdapter<FeedbackListBean.Comment> {
    /**
     * Single-line year.month.day with no zero padding.
     */
    private static final String TIME_FORMAT = "yyyy.M.d";

    public FeedbackListNewAdapter(Context context, ArrayList<FeedbackListBean.Comment> list) {
        super(context, R.layout.item_feedback_new_list, list);
    }

    @Override
    protected void convert(ViewHolder holder, FeedbackListBean.Comment bean, int pos) {
        holder.setText(R.id.tv_time, TimeUtil.getDateTimeString(bean.create_time * 1000, TIME_FORMAT));
        holder.setText(R.id.tv_info, bean.content);

        ImageView imgMsg = (ImageView) holder.getView(R.id.img_msg);
        View msgPoint = holder.getView(R.id.msg_point);
        // Both views are set in every branch, because rows are recycled. READED drops the point
        // with GONE. Other non-unread states hide both views with INVISIBLE, so the layout keeps
        // their space.
        if (bean.is_readed == FeedbackListBean.Comment.READED) {
            msgPoint.setVisibility(View.GONE);
            imgMsg.setVisibility(View.VISIBLE);

        } else if (bean.is_readed == FeedbackListBean.Comment.UN_READ) {
            imgMsg.setVisibility(View.VISIBLE);
            msgPoint.setVisibility(View.VISIBLE);

        } else {
            imgMsg.setVisibility(View.INVISIBLE);
            msgPoint.setVisibility(View.INVISIBLE);

        }
    }


}
