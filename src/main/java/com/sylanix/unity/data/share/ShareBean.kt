/*
 * Share request decoded from JSON: shareMode holds one of the three companion codes, with a
 * default image path and an optional web share card.
 */
package com.sylanix.unity.data.share

class ShareBean{

//    0 微信朋友圈
//    1 微信好友
//    2 保存本地
    var shareMode: Int = 0
    var filePath: String = "storage/emulated/0/Android/data/com.garrora.abctimelibrary/files/ScreenShots/TempScreenShot.jpg"
    var type: Int = 0

    var share_web_card:WebShareBean ? = null

    companion object {
        const val TYPE_WECHAT_MOMENT = 0
        const val TYPE_WECHAT_FRIEND = 1
        const val TYPE_SAVE_LOCAL = 2
    }
}
