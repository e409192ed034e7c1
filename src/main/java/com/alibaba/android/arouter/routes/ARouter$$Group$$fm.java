/*
 * Registers the fm group's four routes in the supplied map, and it mixes three route kinds: two
 * activities, one fragment and one provider. Each entry is tagged with its RouteType so the router
 * can treat the destination class according to its kind.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.fm.mvp.fmentrance.FMEntranceActivity;
import com.sylanix.fm.mvp.fmentrance.FMEntranceNewFragment;
import com.sylanix.fm.mvp.lockscreen.FmLockScreenActivity;
import com.sylanix.fm.service.FmMediaServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$fm implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/fm/lock_screen", RouteMeta.build(RouteType.ACTIVITY, FmLockScreenActivity.class, "/fm/lock_screen", "fm", null, -1, Integer.MIN_VALUE));
        atlas.put("/fm/main_activity", RouteMeta.build(RouteType.ACTIVITY, FMEntranceActivity.class, "/fm/main_activity", "fm", null, -1, Integer.MIN_VALUE));
        // FRAGMENT type: the destination is a fragment class, not a screen opened as an activity.
        atlas.put("/fm/new_entrance", RouteMeta.build(RouteType.FRAGMENT, FMEntranceNewFragment.class, "/fm/new_entrance", "fm", null, -1, Integer.MIN_VALUE));
        // PROVIDER type marks FmMediaServiceImpl as a service found by this path rather than a
        // screen.
        atlas.put("/fm/service", RouteMeta.build(RouteType.PROVIDER, FmMediaServiceImpl.class, "/fm/service", "fm", null, -1, Integer.MIN_VALUE));
    }
}
