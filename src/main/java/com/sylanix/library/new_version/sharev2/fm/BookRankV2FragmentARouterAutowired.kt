/*
 * Sets BookRankV2Fragment's from field from the "from" int in its arguments when ARouter injects
 * the fragment, and getInt gives 0 if the key is absent; the serialization service is looked up
 * but not used here.
 */
package com.sylanix.library.new_version.sharev2.fm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookRankV2Fragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as BookRankV2Fragment
        substitute.from = substitute.arguments!!.getInt("from")
    }
}
