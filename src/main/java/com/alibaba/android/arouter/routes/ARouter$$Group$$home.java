/*
 * Registers one activity route, the AI animation list screen, for the home group; a second
 * loadInto call into the same map replaces the entry with a fresh RouteMeta for the same class.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.host.mvp.aianimation.AIAnimationListActivityV5;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/home/ai_animation_list_new_version", RouteMeta.build(RouteType.ACTIVITY, AIAnimationListActivityV5.class, "/home/ai_animation_list_new_version", "home", null, -1, Integer.MIN_VALUE));
    }
}
