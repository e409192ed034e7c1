/*
 * Holds one tracking event name with its string key-value parameters.
 */
package com.sylanix.unity.data

import java.util.HashMap

class SensorTrackBean {
    var eventName : String = ""
    var eventParam : HashMap<String,String> = HashMap<String,String>()
}
