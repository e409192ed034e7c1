/*
 * Fills the router's map with the flashcard group's two activity routes, one for the remember
 * screen and one for the study report. Each key equals the path stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.flashcard.FlashRememberActivity;
import com.garrora.flashcard.WordStudyReportActivity;

import java.util.Map;

public class ARouter$$Group$$flashcard implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The two keys differ, so neither put replaces the other.
        atlas.put("/flashcard/remember", RouteMeta.build(RouteType.ACTIVITY, FlashRememberActivity.class, "/flashcard/remember", "flashcard", null, -1, Integer.MIN_VALUE));
        atlas.put("/flashcard/report", RouteMeta.build(RouteType.ACTIVITY, WordStudyReportActivity.class, "/flashcard/report", "flashcard", null, -1, Integer.MIN_VALUE));
    }
}
