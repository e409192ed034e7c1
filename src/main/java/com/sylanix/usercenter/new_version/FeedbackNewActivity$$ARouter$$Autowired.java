/*
 * Runs when ARouter injects a FeedbackNewActivity, and copies the launching intent's "from" and
 * "score" string extras into the activity's public fields of the same names. A field is set to
 * null when its extra is absent.
 */
package com.sylanix.usercenter.new_version;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedbackNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackNewActivity substitute = (FeedbackNewActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.score = substitute.getIntent().getStringExtra("score");
  }
}
