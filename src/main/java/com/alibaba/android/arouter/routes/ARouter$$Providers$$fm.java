/*
 * Maps the FmMediaService interface name to FmMediaServiceImpl at /fm/service. The key must equal
 * that interface's full class name, because lookup by interface uses that name.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.fm.service.FmMediaServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$fm implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sylanix.businesslib.arouter.FmMediaService", RouteMeta.build(RouteType.PROVIDER, FmMediaServiceImpl.class, "/fm/service", "fm", null, -1, Integer.MIN_VALUE));
  }
}
