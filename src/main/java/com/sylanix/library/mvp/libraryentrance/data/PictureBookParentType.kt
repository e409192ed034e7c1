/*
 * Parent series entries for the book menu, each with a display name and an image resource used as
 * its picture.
 */
package com.sylanix.library.mvp.libraryentrance.data

import com.sylanix.library.R

enum class PictureBookParentType(
    var typeName: String,  // 名称
    var resBg: Int  // 展示替代图片

) : PictureBookMenuType {
    RAZ_SERIES("RAZ系列", R.mipmap.ic_menu_raz_series),
    OTHER_SERIES("其他系列", R.mipmap.ic_menu_other_series)
}
