// Route table: the route of the vendor stand-in HonorServiceImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.HonorServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$honor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/honor/service", RouteMeta.build(RouteType.PROVIDER, HonorServiceImpl.class, "/honor/service", "honor", null, -1, Integer.MIN_VALUE));
  }
}
