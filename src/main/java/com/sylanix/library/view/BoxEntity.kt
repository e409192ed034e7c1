/*
 * Contract for an item that supplies a kind, picture URL, title and count for a box.
 */
package com.sylanix.library.view

interface BoxEntity {

    fun getBoxKind(): Int

    fun getBoxPicUrl(): String

    fun getBoxTitle(): String

    fun getBoxCount(): Int

}
