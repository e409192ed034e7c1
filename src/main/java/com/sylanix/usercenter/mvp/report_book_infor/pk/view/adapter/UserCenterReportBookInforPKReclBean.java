/*
 * Declares an empty class with no fields or methods.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.view.adapter;

public class UserCenterReportBookInforPKReclBean {

}
