/*
 * Injects fields into XiaoELiveActivity: inject copies the launching intent's "data" string extra
 * into liveRoomInfoString. It has to run before the activity first reads its lazy liveRoomInfo,
 * since that value is parsed only once.
 */
package com.garrora.live

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入类，类名不可更改
class `XiaoELiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: XiaoELiveActivity = target as XiaoELiveActivity
        substitute.liveRoomInfoString = substitute.intent.getStringExtra("data")
    }
}
