/*
 * Response body with a single star count, which is zero unless set.
 */
package com.sylanix.library.mvp.http.resp;

public class BookReportResp {

    public int star=0;

}
