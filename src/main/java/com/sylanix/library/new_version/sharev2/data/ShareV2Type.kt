/*
 * Lists the targets a share can go to, including saving to local storage.
 */
package com.sylanix.library.new_version.sharev2.data

enum class ShareV2Type {
    Circle, Friends, //好友
    Download //保存本地
}
