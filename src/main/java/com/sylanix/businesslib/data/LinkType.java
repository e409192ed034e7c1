package com.sylanix.businesslib.data;

/**
 * Used only as a holder for int constants matching RouteBean.link_type.
 */
public @interface LinkType {
    /**
     * 跳转方式
     */
    int WEB_VIEW = 0;//应用内网页
    int ACTIVITY = 1;//跳转安卓activity
    int BROWSER = 2;//浏览器
    int WX_PGROGRAM = 3;//跳转微信小程序
    int WX_PUBLICK_NUM = 4;//微信公众号
    int WX_OPEN = 5;//微信开放平台
    int UNITY = 6;//Unity Scene
}
