/*
 * Maps the IAppWidgetsManager interface name to WidgetsManagerImp. Its path /widgets/manager
 * matches the widgets group entry, so path and interface lookups return the same cached instance.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.widgets.WidgetsManagerImp;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$widgets implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sylanix.businesslib.widgets.IAppWidgetsManager", RouteMeta.build(RouteType.PROVIDER, WidgetsManagerImp.class, "/widgets/manager", "widgets", null, -1, Integer.MIN_VALUE));
  }
}
