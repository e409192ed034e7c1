/*
 * Lists three treasure box variants, each pairing the SVGA asset paths for its show, shake and
 * open animations with a mipmap box image and an integer reward type value. The enum holds data
 * only; callers pick a variant and read its fields. Its reward values are 2, 3 and 4 in
 * declaration order.
 */
package com.sylanix.library.view

import com.sylanix.library.R

enum class TreasureBoxType(val showSvga: String, val shakeSvga: String, val openSvga: String, val boxImage: Int, val rewardsTypeValue: Int) {
    ONE(
        "svga/treasure_box/flow_treasure_box_show_one.svga",
        "svga/treasure_box/flow_treasure_box_shake_one.svga",
        "svga/treasure_box/flow_treasure_box_open_one.svga",
        R.mipmap.library_treasure_box_one,
        2
    ),
    TWO(
        "svga/treasure_box/flow_treasure_box_show_two.svga",
        "svga/treasure_box/flow_treasure_box_shake_two.svga",
        "svga/treasure_box/flow_treasure_box_open_two.svga",
        R.mipmap.library_treasure_box_two,
        3
    ),
    THREE(
        "svga/treasure_box/flow_treasure_box_show_three.svga",
        "svga/treasure_box/flow_treasure_box_shake_three.svga",
        "svga/treasure_box/flow_treasure_box_open_three.svga",
        R.mipmap.library_treasure_box_three,
        4
    )
}
