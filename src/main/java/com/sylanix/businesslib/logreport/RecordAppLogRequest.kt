/*
 * A mutable request holding device, app version, log file URL and user id fields, each with a
 * default value.
 */
package com.sylanix.businesslib.logreport

data class RecordAppLogRequest(
    var type: Int = 0,
    var system: String? = null,
    var model: String? = null,
    var app_ver: String? = null,
    var version_code: Int = 0,
    var file_url: String? = null,
    var uid: Int = 0
)
