/*
 * Fills the widgets route group with an activity at /widgets/main and a provider at
 * /widgets/manager.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.widgets.WidgetsIntroduceActivity;
import com.sylanix.widgets.WidgetsManagerImp;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$widgets implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/widgets/main", RouteMeta.build(RouteType.ACTIVITY, WidgetsIntroduceActivity.class, "/widgets/main", "widgets", null, -1, Integer.MIN_VALUE));
    // WidgetsManagerImp is also listed under the IAppWidgetsManager interface name with this same
    // path, so path and interface lookups share one cached instance.
    atlas.put("/widgets/manager", RouteMeta.build(RouteType.PROVIDER, WidgetsManagerImp.class, "/widgets/manager", "widgets", null, -1, Integer.MIN_VALUE));
  }
}
