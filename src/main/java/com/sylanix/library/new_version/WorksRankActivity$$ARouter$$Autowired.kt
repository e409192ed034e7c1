/*
 * Fills WorksRankActivity's @Autowired fields from its launch Intent when ARouter calls inject
 * with that activity as target. Each Int and Boolean read passes the field's current value as its
 * default, so an absent extra keeps the activity's initializer; for example, userPlanId stays 0.
 */
package com.sylanix.library.new_version

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorksRankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        this.serializationService =
            ARouter.getInstance().navigation<SerializationService?>(SerializationService::class.java)
        val substitute = target as WorksRankActivity
        substitute.average = substitute.intent.getIntExtra("average", substitute.average!!)

        substitute.cardSupplemenDate =
            substitute.intent.getIntExtra("cardSupplemenDate", substitute.cardSupplemenDate)
        substitute.isTodayCard = substitute.intent.getBooleanExtra("isTodayCard", substitute.isTodayCard)
        substitute.userPlanId = substitute.intent.getIntExtra("userPlanId", substitute.userPlanId)


        // A missing bookId extra sets the field to null.
        substitute.bookId = substitute.intent.getStringExtra("bookId")
        substitute.from = substitute.intent.getIntExtra("from", substitute.from!!)

    }
}
