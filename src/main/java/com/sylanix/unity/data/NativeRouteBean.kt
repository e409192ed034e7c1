/*
 * Pairs a route name with optional string key-value parameters for a jump.
 */
package com.sylanix.unity.data

import java.util.HashMap

class NativeRouteBean {
    var routeName: String = ""
    var jumpParams: HashMap<String, String>? = null
}
