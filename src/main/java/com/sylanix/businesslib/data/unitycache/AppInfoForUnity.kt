/*
 * Holds three mutable string fields, channel, device id and version, as one object.
 */
package com.sylanix.businesslib.data.unitycache

class AppInfoForUnity(
    var channel: String,
    var deviceId: String,
    var version: String
)
