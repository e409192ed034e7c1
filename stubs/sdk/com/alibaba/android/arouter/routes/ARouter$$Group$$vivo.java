// Route table: the routes of the vendor stand-ins VivoServiceImpl and VivoPayActivity (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.VivoServiceImpl;
import com.sylanix.vendor.VivoPayActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$vivo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vivo/service", RouteMeta.build(RouteType.PROVIDER, VivoServiceImpl.class, "/vivo/service", "vivo", null, -1, Integer.MIN_VALUE));
    atlas.put("/vivo/main", RouteMeta.build(RouteType.ACTIVITY, VivoPayActivity.class, "/vivo/main", "vivo", null, -1, Integer.MIN_VALUE));
  }
}
