/*
 * One logoff reason: the id passed on, and its text.
 */
package com.sylanix.usercenter.mvp.logoff;

public class ReasonData {
    public String reason_id;

    public String reason_content;
}
