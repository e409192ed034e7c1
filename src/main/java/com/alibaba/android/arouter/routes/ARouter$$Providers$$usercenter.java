/*
 * Maps the IScanService interface name to IScanServiceImpl, the same class routed by path at
 * /usercenter/scan. Both kinds of lookup therefore reach one cached provider.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.usercenter.mvp.main.IScanServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$usercenter implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sylanix.businesslib.iprovider.IScanService", RouteMeta.build(RouteType.PROVIDER, IScanServiceImpl.class, "/usercenter/scan", "usercenter", null, -1, Integer.MIN_VALUE));
  }
}
