/*
 * Copies the activity's routing extras from its launch intent into its fields when inject runs.
 * Int and boolean fields fall back to their current values when an extra is missing, while bookId
 * becomes null.
 */
package com.sylanix.library.new_version

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `WorksRankV1Activity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WorksRankV1Activity
    // The !! on average and from means a null field throws before its extra is read, so both must
    // still hold their non-null defaults when inject runs.
    substitute.intent.getIntExtra("average", substitute.average!!).also { substitute.average = it }
    substitute.intent.getIntExtra("cardSupplemenDate", substitute.cardSupplemenDate).also { substitute.cardSupplemenDate = it }
    substitute.intent.getBooleanExtra("isTodayCard", substitute.isTodayCard).also { substitute.isTodayCard = it }
    substitute.intent.getIntExtra("userPlanId", substitute.userPlanId).also { substitute.userPlanId = it }
    substitute.intent.getStringExtra("bookId").also { substitute.bookId = it }
    substitute.intent.getIntExtra("from", substitute.from!!).also { substitute.from = it }
  }
}
