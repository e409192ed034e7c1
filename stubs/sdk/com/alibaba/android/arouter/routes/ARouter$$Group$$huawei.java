// Route table: the routes of the vendor stand-ins HuaweiPayServiceImpl, HuaweiAnalysisServiceImpl and HuaweiPayActivity (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.HuaweiPayServiceImpl;
import com.sylanix.vendor.HuaweiAnalysisServiceImpl;
import com.sylanix.vendor.HuaweiPayActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$huawei implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/huawei/service", RouteMeta.build(RouteType.PROVIDER, HuaweiPayServiceImpl.class, "/huawei/service", "huawei", null, -1, Integer.MIN_VALUE));
    atlas.put("/huawei/service/analysis", RouteMeta.build(RouteType.PROVIDER, HuaweiAnalysisServiceImpl.class, "/huawei/service/analysis", "huawei", null, -1, Integer.MIN_VALUE));
    atlas.put("/huawei/main", RouteMeta.build(RouteType.ACTIVITY, HuaweiPayActivity.class, "/huawei/main", "huawei", null, -1, Integer.MIN_VALUE));
  }
}
