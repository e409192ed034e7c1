/*
 * Maps numeric tab codes 1 to 4 to media tabs; getMediaTabByTab returns null for unknown codes.
 */
package com.garrora.audio.mediasession

enum class MediaTab(val tab: Int) {
    RECENT(1), ALL_READ(2), //全量阅读
    LEVEL(3),  //等级推荐
    MY_LIST(4); //我听过的


    companion object {
        fun getMediaTabByTab(tab: Int): MediaTab? {
            return entries.find { it.tab == tab }
        }
    }
}
