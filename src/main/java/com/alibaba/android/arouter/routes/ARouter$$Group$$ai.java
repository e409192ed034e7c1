/*
 * Registers the ai group's two activity routes, the words and story screens, by putting path keys
 * into the map the router passes to loadInto. Each RouteMeta records the route type, destination
 * class, path and group, with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.flashcard.ai.story.AiStoryActivity;
import com.garrora.flashcard.ai.words.AiWordsActivity;

import java.util.Map;

public class ARouter$$Group$$ai implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/ai/main", RouteMeta.build(RouteType.ACTIVITY, AiWordsActivity.class, "/ai/main", "ai", null, -1, Integer.MIN_VALUE));
        atlas.put("/ai/story_main", RouteMeta.build(RouteType.ACTIVITY, AiStoryActivity.class, "/ai/story_main", "ai", null, -1, Integer.MIN_VALUE));
    }
}
