/*
 * Four constants, each naming a direction from one edge to the opposite edge.
 */
package com.sylanix.ktx.utils

enum class QMUIDirection {
    LEFT_TO_RIGHT,
    TOP_TO_BOTTOM,
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP;
}
