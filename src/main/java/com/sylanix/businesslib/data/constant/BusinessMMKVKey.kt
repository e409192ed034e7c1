/*
 * Shared MMKV key names for business flags, each equal to its constant's name.
 */
package com.sylanix.businesslib.data.constant

object BusinessMMKVKey {

    const val BUSINESS_KEY_READ_PLAN_SET = "BUSINESS_KEY_READ_PLAN_SET"
    const val BUSINESS_TASK_GUIDE_SHOW = "BUSINESS_TASK_GUIDE_SHOW"

}
