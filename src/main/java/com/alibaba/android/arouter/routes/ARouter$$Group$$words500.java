/*
 * Registers the three activity routes of the words500 group, which the router loads into its route
 * table on the first navigation to any /words500 path.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.words500.mvp.view.info.WordsInfoActivity;
import com.sylanix.words500.mvp.view.lib.WordsSearchActivity;
import com.sylanix.words500.mvp.view.map.Words500Activity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$words500 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/words500/info", RouteMeta.build(RouteType.ACTIVITY, WordsInfoActivity.class, "/words500/info", "words500", null, -1, Integer.MIN_VALUE));
    // Path main points to Words500Activity, while info and search point to WordsInfoActivity and
    // WordsSearchActivity. The key alone picks the screen, and none of the three declares
    // parameter types.
    atlas.put("/words500/main", RouteMeta.build(RouteType.ACTIVITY, Words500Activity.class, "/words500/main", "words500", null, -1, Integer.MIN_VALUE));
    atlas.put("/words500/search", RouteMeta.build(RouteType.ACTIVITY, WordsSearchActivity.class, "/words500/search", "words500", null, -1, Integer.MIN_VALUE));
  }
}
