/*
 * Holds a level and a name, both as strings, and is the element type of the child level dialog's
 * dataList.
 */
package com.sylanix.usercenter.mvp.child.view.adapter;

public class UserCenterChildLevelDialogBean {

    public String level;
    public String name;

}
