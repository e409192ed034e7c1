/*
 * Payment log tags, one per channel (IAP, Wechat, Alipay), each process name set from the
 * constant's label.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDLogIAP(val process:String) :AliLogBase{
    iap("IAP"),
    Wechat("Wechat"),
    Alipay("Alipay")
    ;
    override var moduleName: String = "支付模块"
    override var processName: String = process

}
