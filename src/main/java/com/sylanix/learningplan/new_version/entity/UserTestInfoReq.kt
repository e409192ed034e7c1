/*
 * Request carrying member id and token; version defaults to the app's current version code.
 */
package com.sylanix.learningplan.new_version.entity

import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil

data class UserTestInfoReq(val member_id: Int, val token :String,
                           val version : Int = AppUtil.getVersionCode(AppContext.get()))
