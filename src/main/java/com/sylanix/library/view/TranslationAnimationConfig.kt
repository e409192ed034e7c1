/*
 * Bundles an image's pixel width and height with its x and y location.
 */
package com.sylanix.library.view

data class TranslationAnimationConfig(
    val imageWidth: Int,
    val imageHeight: Int,
    val locationX: Int,
    val locationY: Int
)
