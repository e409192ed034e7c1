/*
 * Keeps a process-wide map from string keys to Boolean flags.
 */
package com.sylanix.businesslib.view

object MemberRenewDataUtils {

    val cacheParams = HashMap<String, Boolean>()

}
