/*
 * Ranking regions, each pairing a display name with a numeric value.
 */
package com.sylanix.library.new_version.sharev2.callback

enum class RankRegionType(var regionName: String = "", var regionValue: Int = 0) {
    MARS("火星", 1),
    Honichi("本市", 2),
    Nationwide("全国", 3);

}
