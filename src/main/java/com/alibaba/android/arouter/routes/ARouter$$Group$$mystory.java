/*
 * Adds the mystory group's three activity routes to the router's map: the story list under
 * entrance and two story info screens.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivity;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivityV5;
import com.sylanix.mystory.mvp.mystorylist.MyStoryListActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$mystory implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/mystory/entrance", RouteMeta.build(RouteType.ACTIVITY, MyStoryListActivity.class, "/mystory/entrance", "mystory", null, -1, Integer.MIN_VALUE));
        // info and info_new_version resolve to two separate classes, MyStoryInfoActivity and
        // MyStoryInfoActivityV5, so the chosen path decides which screen opens.
        atlas.put("/mystory/info", RouteMeta.build(RouteType.ACTIVITY, MyStoryInfoActivity.class, "/mystory/info", "mystory", null, -1, Integer.MIN_VALUE));
        atlas.put("/mystory/info_new_version", RouteMeta.build(RouteType.ACTIVITY, MyStoryInfoActivityV5.class, "/mystory/info_new_version", "mystory", null, -1, Integer.MIN_VALUE));
    }
}
