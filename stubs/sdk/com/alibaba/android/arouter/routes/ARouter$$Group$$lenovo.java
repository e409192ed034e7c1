// Route table: the route of the vendor stand-in LenovoServiceImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.LenovoServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$lenovo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lenovo/service", RouteMeta.build(RouteType.PROVIDER, LenovoServiceImpl.class, "/lenovo/service", "lenovo", null, -1, Integer.MIN_VALUE));
  }
}
