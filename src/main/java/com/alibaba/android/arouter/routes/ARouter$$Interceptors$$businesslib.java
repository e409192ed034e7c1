/*
 * Registers two navigation interceptors under numeric priorities. The router runs interceptors in
 * ascending priority order, so LoginInterceptor at 1 runs before PaymentHomeInterceptor at 2.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.businesslib.arouter.LoginInterceptor;
import com.sylanix.businesslib.arouter.PaymentHomeInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

public class ARouter$$Interceptors$$businesslib implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The router's interceptor index throws when two interceptors share a priority. Since 3 is
    // used by StudyFlowRouterInterceptor, a new interceptor needs an unused number.
    interceptors.put(1, LoginInterceptor.class);
    interceptors.put(2, PaymentHomeInterceptor.class);
  }
}
