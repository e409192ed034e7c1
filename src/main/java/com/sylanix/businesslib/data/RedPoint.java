/*
 * Holds one int flag, is_have_unread_reply, for the unread-reply red dot.
 */
package com.sylanix.businesslib.data;

/**
 * 红点
 */
public class RedPoint {

    public int is_have_unread_reply;
}
