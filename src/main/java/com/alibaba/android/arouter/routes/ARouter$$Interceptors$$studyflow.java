/*
 * Adds StudyFlowRouterInterceptor at priority 3, so it runs after the businesslib interceptors at
 * 1 and 2. The number must stay unique across all modules.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.garrora.studyflow3.StudyFlowRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$studyflow implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(3, StudyFlowRouterInterceptor.class);
  }
}
