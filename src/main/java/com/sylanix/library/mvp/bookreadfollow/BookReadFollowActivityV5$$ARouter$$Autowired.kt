/*
 * Copies the launching intent's "from" int extra into BookReadFollowActivityV5.from and keeps the
 * field's current value when that extra is missing.
 */
package com.sylanix.library.mvp.bookreadfollow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookReadFollowActivityV5$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The argument must be the activity itself, because the cast and the !! fail on null or on
        // any other type.
        val substitute = `object` as BookReadFollowActivityV5?
        substitute!!.from = substitute.intent.getIntExtra("from",substitute.from!!)
    }
}
