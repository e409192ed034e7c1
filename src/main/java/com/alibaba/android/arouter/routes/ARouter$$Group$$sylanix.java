package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.studyflow.UnityJumpProviderImpl;

import java.util.Map;

public class ARouter$$Group$$sylanix implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Provider route for group sylanix. The path must start with /sylanix/ to match the group
        // passed as the fourth argument, or the two disagree.
        atlas.put("/sylanix/unityjump/provider", RouteMeta.build(RouteType.PROVIDER, UnityJumpProviderImpl.class, "/sylanix/unityjump/provider", "sylanix", null, -1, Integer.MIN_VALUE));
    }
}
