/*
 * Sets the fixed menu order, where each parent series entry is followed by the book types grouped
 * under it.
 */
package com.sylanix.library.mvp.libraryentrance.data

object PictureBookMenuData {
    /**
     * This list is mutable and lives in a singleton object, so any change is seen by every reader.
     */
    var menuData = mutableListOf<PictureBookMenuType>(
        PictureBookParentType.RAZ_SERIES,
            PictureBookType.RAZ,
            PictureBookType.Phonics,
            PictureBookType.CompanionRead,
        PictureBookParentType.OTHER_SERIES,
            PictureBookType.Cambridge,
            PictureBookType.ChineseCulture,
            PictureBookType.ShakespeareBook,
    )

}
