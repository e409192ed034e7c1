// Route table: the route of the vendor stand-in MAEventCallbackImpl (stubs), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.sylanix.vendor.MAEventCallbackImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$attribution implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/attribution/event_callback", RouteMeta.build(RouteType.PROVIDER, MAEventCallbackImpl.class, "/attribution/event_callback", "attribution", null, -1, Integer.MIN_VALUE));
  }
}
