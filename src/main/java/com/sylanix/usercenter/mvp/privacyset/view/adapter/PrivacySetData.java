/*
 * Holds one privacy row's type, label, on/off status, and whether its bottom divider shows.
 */
package com.sylanix.usercenter.mvp.privacyset.view.adapter;

/*
* 隐私设置item的数据bean
*
* */
public class PrivacySetData {
    public int type;
    public String name;
    /*
    * status代表开关的状态
    * 0-关闭
    * 1-开启
    * */
    public int status;

    public boolean divideLine;
}
