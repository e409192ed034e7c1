/*
 * Factory that produces a new WechatShareImpl on each call; create returns a fresh factory, not
 * this one.
 */
package com.sylanix.businesslib.dialog.share

class WechatShareFactory : ShareFactory<WechatShareImpl>() {
    override fun createShareImpl(): WechatShareImpl {
        return WechatShareImpl()
    }

    fun create(): WechatShareFactory {
        return WechatShareFactory()
    }
}
