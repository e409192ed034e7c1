/*
 * Two image-loading log tags sharing one module name; each keeps its constructor label as
 * processName.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDImageLoad(val process:String) :AliLogBase{
    ImageLoadFail("图片加载失败")
    ,ImageLoadAppLaunchCount("图片加载统计")

    ;
    override var moduleName: String = "图片加载"
    override var processName: String = process

}
