/*
 * Preset dialog frame sizes; CUSTOM takes its width and height from DialogConfig.
 */
package com.sylanix.lib.widget.dialog.newversion

enum class DialogSize {
    SMALL, MIDDLE, BIG, CUSTOM
}
