/*
 * Maps the LibraryService interface name to LibrayServiceImpl. Its path /service/library puts the
 * entry in group service, the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.library.service.LibrayServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$library implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sylanix.businesslib.arouter.LibraryService", RouteMeta.build(RouteType.PROVIDER, LibrayServiceImpl.class, "/service/library", "service", null, -1, Integer.MIN_VALUE));
  }
}
