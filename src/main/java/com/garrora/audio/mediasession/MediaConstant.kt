/*
 * Defines string key names for the VIP book id and for the playing tab, list, item and index.
 */
package com.garrora.audio.mediasession

object MediaConstant {
    //小程序相关
    val KEY_VIP_ITEM_BOOK_ID: String = "vip_item_key_book_id"

    //播放使用的常量
    val KEY_MEDIA_TAB: String = "media_tab_key"
    val KEY_MEDIA_LIST: String = "media_tab_media_list_key"
    val KEY_PLAY_ITEM: String = "play_item_key"
    val KEY_PLAY_INDEX: String = "play_item_index_key"
}
