// Route table: the route of the vendor stand-in OppoServiceImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.OppoServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$oppo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/oppo/service", RouteMeta.build(RouteType.PROVIDER, OppoServiceImpl.class, "/oppo/service", "oppo", null, -1, Integer.MIN_VALUE));
  }
}
