/*
 * Copies StudyFlowActivityV3's intent extras into its public fields, keeping each field's current
 * value when its extra is absent.
 */
package com.garrora.studyflow3

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by class name
class `StudyFlowActivityV3$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any object that is not a StudyFlowActivityV3 throws ClassCastException here.
    val target = `object` as StudyFlowActivityV3
    // The three IDs use positional keys: data_more_1 is bookId, data_more_2 challengeId,
    // data_more_3 cid.
    target.bookId = target.intent.getIntExtra("data_more_1", target.bookId)
    target.cardSupplemenDate = target.intent.getIntExtra("cardSupplemenDate", target.cardSupplemenDate)
    target.challengeId = target.intent.getIntExtra("data_more_2", target.challengeId)
    target.showBookInfoPage = target.intent.getBooleanExtra("showBookInfoPage", target.showBookInfoPage)
    target.cid = target.intent.getIntExtra("data_more_3", target.cid)
  }
}
