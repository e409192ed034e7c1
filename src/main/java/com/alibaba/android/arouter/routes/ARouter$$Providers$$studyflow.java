package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garrora.studyflow.UnityJumpProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$studyflow implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group is "sylanix", the first path segment, not "studyflow". The path must be registered
    // in that group for navigation(IUnityJumpProvider.class) to resolve.
    providers.put("com.sylanix.lib_common.base.unityrouter.IUnityJumpProvider", RouteMeta.build(RouteType.PROVIDER, UnityJumpProviderImpl.class, "/sylanix/unityjump/provider", "sylanix", null, -1, Integer.MIN_VALUE));
  }
}
