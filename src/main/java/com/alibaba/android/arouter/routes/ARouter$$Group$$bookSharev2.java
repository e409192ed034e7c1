/*
 * Registers the bookSharev2 group's single activity route, the study result screen, in the map the
 * router supplies.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.library.new_version.sharev2.act.StudyResultV2Activity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$bookSharev2 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key keeps the capital S, while the path and group stored in the RouteMeta are lower
        // case, so the two strings differ.
        atlas.put("/bookSharev2/book_rank_result_v2", RouteMeta.build(RouteType.ACTIVITY, StudyResultV2Activity.class, "/booksharev2/book_rank_result_v2", "booksharev2", null, -1, Integer.MIN_VALUE));
    }
}
