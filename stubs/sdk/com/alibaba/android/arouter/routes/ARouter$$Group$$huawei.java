// Route table: the route of the vendor stand-in HuaweiPayServiceImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.HuaweiPayServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$huawei implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/huawei/service", RouteMeta.build(RouteType.PROVIDER, HuaweiPayServiceImpl.class, "/huawei/service", "huawei", null, -1, Integer.MIN_VALUE));
  }
}
