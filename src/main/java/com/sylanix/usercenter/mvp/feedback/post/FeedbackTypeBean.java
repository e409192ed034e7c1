/*
 * Holds a feedback type's id and display name.
 */
package com.sylanix.usercenter.mvp.feedback.post;

/**
 * 反馈类型对象
 */
public class FeedbackTypeBean {
    public String id;
    public String name;
}
