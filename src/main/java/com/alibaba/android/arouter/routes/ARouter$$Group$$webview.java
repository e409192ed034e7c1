/*
 * Registers the webview group's single entry, which maps /webview/commonwebviewactivity to
 * CommonWebViewActivity. The router calls loadInto when a webview path is first navigated to.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.businesslib.base.CommonWebViewActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/webview/commonwebviewactivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/webview/commonwebviewactivity", "webview", null, -1, Integer.MIN_VALUE));
  }
}
