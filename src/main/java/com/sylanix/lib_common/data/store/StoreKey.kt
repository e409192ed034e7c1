/*
 * Central list of string keys for key-value storage: Unity referral page tokens, library book
 * filters, audio FM duration, a device ID and cached user info.
 */
package com.sylanix.lib_common.data.store

object StoreKey {
    /**
     * Unity的跳转来源以及id id格式是:sessionId,contentId
     * eg:UNITY_REFER_PAGE_TOKEN_1,1:1:3
     */
    const val UNITY_REFER_PAGE_TOKEN = "UNITY_REFER_PAGE_TOKEN"

    const val LIBRARY_BOOK_STATUS_FILTER = "library_book_status_filter"
    const val LIBRARY_BOOK_THEME_FILTER = "library_book_theme_filter"
    const val LIBRARY_BOOK_SORT_FILTER = "library_book_sort_filter"
    /**
     * Kept apart from LIBRARY_BOOK_SORT_FILTER, so the two sort filter values are stored
     * independently.
     */
    const val LIBRARY_BOOK_SORT_FILTER_B = "library_book_sort_filter_b"

    const val LIBRARY_BOOK_LEVEL_FILTER = "library_book_level_filter"

    const val AUDIO_SERVICE_FM_DURATION = "AUDIO_SERVICE_FM_DURATION"

    /**
     * 设备小程序OpenId
     */
    const val DEVICE_INFO_OA_ID = "DEVICE_INFO_OA_ID"

    // 获取用户信息缓存
    const val USER_INFO_CID = "USER_INFO_CID"
    const val USER_INFO_LEVEL = "USER_INFO_LEVEL"
}
