/*
 * Login log tags, one per login method, sharing a single module name.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDLogin(val process:String) :AliLogBase{
    oneKeyLogin("一键登录"),
    smsLogin("验证码登录")
    ;
    override var moduleName: String = "登录模块"
    override var processName: String = process

}
