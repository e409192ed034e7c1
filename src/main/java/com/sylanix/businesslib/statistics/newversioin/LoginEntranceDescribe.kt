/*
 * Lists the login entry points, each with a Chinese label in describe.
 */
package com.sylanix.businesslib.statistics.newversioin

enum class LoginEntranceDescribe(val describe: String) {
    HOME_PAGE("首页"),
    SPLASH_PAGE("启动登录"),
    USER_CENTER("个人中心"),
    STORE("商城"),
    OTHER("其他");
}
