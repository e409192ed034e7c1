/*
 * Copies the "email" extra from the launching Intent into NewEmailVerificationInActivity.email
 * whenever ARouter calls inject on that activity.
 */
package com.sylanix.model.login.mvp.email_login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `NewEmailVerificationInActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject receives null or any other type of target.
    val substitute = target as NewEmailVerificationInActivity
    substitute.email = substitute.intent.getStringExtra("email")
  }
}
