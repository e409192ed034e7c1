/*
 * Response model for one feedback entry: the original submission with its image URLs, plus its
 * replies. The activity and reply adapter multiply create_time values by 1000, so they are treated
 * as seconds.
 */
package com.sylanix.usercenter.mvp.feedback.info;

import java.util.ArrayList;

public class FeedbackInfoBean  {

    public Info feedback;
    public ArrayList<Reply> reply;

    public static class Info    {
        public long create_time;//反馈时间
        public String type_name;//反馈类型
        public String content;//反馈内容
        public ArrayList<String> imgs;
    }

    public static class Reply   {
        public long create_time;//回复时间
        public String content;//回复内容
    }

}
