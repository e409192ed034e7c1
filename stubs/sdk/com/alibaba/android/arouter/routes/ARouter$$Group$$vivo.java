// Route table: the route of the vendor stand-in VivoServiceImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.VivoServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$vivo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vivo/service", RouteMeta.build(RouteType.PROVIDER, VivoServiceImpl.class, "/vivo/service", "vivo", null, -1, Integer.MIN_VALUE));
  }
}
