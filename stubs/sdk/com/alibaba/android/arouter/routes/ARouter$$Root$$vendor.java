// Route table: the groups of the vendor stand-ins (stubs/sdk, com.sylanix.vendor), in the form ARouter generates.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$vendor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("huawei", ARouter$$Group$$huawei.class);
    routes.put("xiaomi", ARouter$$Group$$xiaomi.class);
    routes.put("honor", ARouter$$Group$$honor.class);
    routes.put("oppo", ARouter$$Group$$oppo.class);
    routes.put("vivo", ARouter$$Group$$vivo.class);
    routes.put("lenovo", ARouter$$Group$$lenovo.class);
    routes.put("attribution", ARouter$$Group$$attribution.class);
  }
}
