/*
 * Declares an empty class that has no fields or methods at all.
 */
package com.sylanix.usercenter.mvp.report.view.adapter;

public class UserCenterReportDateListBean {
}
