/*
 * Behavior ids to pass to TaskReporter.uploadTaskEvent, such as shop browsing.
 */
package com.sylanix.businesslib.taskreport.req

object TaskBehaviors {

    // 商城浏览
    const val SHOP_BROWSE = 20008
}
