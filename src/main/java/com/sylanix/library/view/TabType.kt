/*
 * Tabs of the reading history header, each carrying a display name plus the normal and selected
 * images that ReadHistoryTopTabView switches between.
 */
package com.sylanix.library.view

import com.sylanix.library.R

enum class TabType(val tabName: String, val normalResId: Int, val selectedResId: Int) {
    RECENT_READ(
        "最近阅读",
        R.mipmap.library_recent_read_normal,
        R.mipmap.library_recent_read_selected
    ),
    MY_WORKS("我的作品", R.mipmap.library_my_works_normal, R.mipmap.library_my_works_selected),
    MY_FAVORITE(
        "我的收藏",
        R.mipmap.library_my_collection_normal,
        R.mipmap.library_my_collection_selected
    )
}
