/*
 * Marker interface that lets parent series and book types share one menu list.
 */
package com.sylanix.library.mvp.libraryentrance.data

interface PictureBookMenuType {
}
