/*
 * Adds the game group's four activity routes to the router's map: the interaction screen, the
 * sentences screen and its result screen, and the word PK screen. Each key matches the path inside
 * its RouteMeta, and the group argument is game on every line.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.game.mvp.controller.SentencesActivity;
import com.sylanix.game.mvp.controller.SentencesResultActivity;
import com.sylanix.game.mvp.controller.WordsPkActivity;
import com.sylanix.game.mvvm.family_interaction.InteractionActivityNew;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$game implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each put uses a distinct key, so all four routes remain in the map after loadInto
        // returns.
        atlas.put("/game/main_new_version", RouteMeta.build(RouteType.ACTIVITY, InteractionActivityNew.class, "/game/main_new_version", "game", null, -1, Integer.MIN_VALUE));
        atlas.put("/game/sentences", RouteMeta.build(RouteType.ACTIVITY, SentencesActivity.class, "/game/sentences", "game", null, -1, Integer.MIN_VALUE));
        atlas.put("/game/sentences_result", RouteMeta.build(RouteType.ACTIVITY, SentencesResultActivity.class, "/game/sentences_result", "game", null, -1, Integer.MIN_VALUE));
        atlas.put("/game/word", RouteMeta.build(RouteType.ACTIVITY, WordsPkActivity.class, "/game/word", "game", null, -1, Integer.MIN_VALUE));
    }
}
