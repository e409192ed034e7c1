/*
 * Log tag contract: mutable module and process names, both non-null strings.
 */
package com.sylanix.lib_common.aliyunLog.bean

interface AliLogBase {
    var moduleName : String
    var processName : String
}
