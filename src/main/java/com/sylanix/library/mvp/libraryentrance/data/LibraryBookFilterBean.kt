package com.sylanix.library.mvp.libraryentrance.data

/**
 * 绘本筛选条件
 */
data class LibraryBookFilterBean (
    var icon:Int? = null,
    var iconChoose:Int? = null,
    var hasIcon:Boolean = false,
    var filterName:String? = "",
    var filterNameEn:String? = "",
    var filterValue:Int = 0
)
