/*
 * Mutable holder for environment, version and device-model strings; every field starts null.
 */
package com.sylanix.lib_common.aliyunLog.bean

class AppInfo{
    var enviromentDesc:String ?=null
    var app_version:String ?=null
    var system_version:String ?=null
    var appmodel_name:String ?=null
}
