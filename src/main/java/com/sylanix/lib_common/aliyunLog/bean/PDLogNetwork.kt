/*
 * Six network log tags under one shared module name; HttpDns's process label differs from its
 * constant name, unlike HttpCore's.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDLogNetwork(val process:String) :AliLogBase{
    HttpCore("HttpCore"),
    HttpDns("DNS解析"),
    HttpImageLoad("请求图片"),
    HttpBusinessError("业务异常"),

    HttpDnsAppLaunchCount("DNS解析-统计"),
    HttpCoreAppLaunchCount("网络访问-统计")
    ;
    override var moduleName: String = "网络模块"
    override var processName: String = process

}
