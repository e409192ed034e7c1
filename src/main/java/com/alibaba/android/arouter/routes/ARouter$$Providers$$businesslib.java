/*
 * Maps the IStatisticsProvider interface name to StatisticsProviderImpl, so a lookup by that
 * interface creates and caches this class. The stored group, statistic, is the first segment of
 * /statistic/provider.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.businesslib.statistics.StatisticsProviderImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$businesslib implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sylanix.lib_common.base.statistics.IStatisticsProvider", RouteMeta.build(RouteType.PROVIDER, StatisticsProviderImpl.class, "/statistic/provider", "statistic", null, -1, Integer.MIN_VALUE));
  }
}
