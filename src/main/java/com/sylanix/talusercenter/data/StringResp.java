/*
 * Result holder with a string result and a numeric time.
 */
package com.sylanix.talusercenter.data;

public class StringResp {
    public String result;
    public long time;
}
