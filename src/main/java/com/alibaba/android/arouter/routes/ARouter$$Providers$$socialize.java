/*
 * Maps the IWechatService interface name to IWechatServiceImpl at /socialize/service. If another
 * provider table also put this interface name, only whichever table was loaded last would keep its
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garrora.abctimelibrary.wxapi.IWechatServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$socialize implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.sylanix.businesslib.wechat.IWechatService", RouteMeta.build(RouteType.PROVIDER, IWechatServiceImpl.class, "/socialize/service", "socialize", null, -1, Integer.MIN_VALUE));
  }
}
