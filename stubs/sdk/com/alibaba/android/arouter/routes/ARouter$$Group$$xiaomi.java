// Route table: the route of the vendor stand-in XiaoMiServiceImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.XiaoMiServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$xiaomi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xiaomi/service", RouteMeta.build(RouteType.PROVIDER, XiaoMiServiceImpl.class, "/xiaomi/service", "xiaomi", null, -1, Integer.MIN_VALUE));
  }
}
