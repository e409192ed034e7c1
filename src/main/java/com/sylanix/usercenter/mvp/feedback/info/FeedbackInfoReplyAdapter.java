/*
 * Binds each reply's time and text into item_feedback_chat_right. If a reply falls on the same
 * calendar day as the original feedback, only its hour and minute are shown; otherwise the full
 * date and time are shown.
 */
package com.sylanix.usercenter.mvp.feedback.info;

import android.content.Context;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.TimeUtil;
import com.sylanix.usercenter.R;

import java.util.List;

/**
 *  反馈答复Rv适配器
 */

public class FeedbackInfoReplyAdapter extends CommonAdapter<FeedbackInfoBean.Reply> {

    /**
     * The feedback's send day in "yyyy.M.d" form, which must match the date part of replyDate's
     * pattern.
     */
    private String mSendDate;//反馈时间

    public FeedbackInfoReplyAdapter(Context context, List<FeedbackInfoBean.Reply> data, String mSendDate) {
        super(context, R.layout.item_feedback_chat_right, data);
        this.mSendDate = mSendDate;
    }


    @Override
    protected void convert(ViewHolder holder, FeedbackInfoBean.Reply reply, int position) {
        String replyDate = TimeUtil.getDateTimeString(reply.create_time * 1000,"yyyy.M.d HH:mm");

        // The trailing space stops a partial day match: with a send day ending ".1.1", a reply
        // time ending ".1.11 08:00" starts with ".1.1" but not with ".1.1 ", so the full date is
        // shown.
        if(replyDate.startsWith(mSendDate + " ")) {
            holder.setText(R.id.tv_fb_time, TimeUtil.getDateTimeString(reply.create_time * 1000,"HH:mm"));
        }else {
            holder.setText(R.id.tv_fb_time,replyDate);
        }

        holder.setText(R.id.tv_content,reply.content);
    }
}
