/*
 * Puts the learningplan group's four activity routes into the router's map, covering level
 * configuration, level modification, the egg guide and the study plan config screen. No route in
 * this group declares parameter types, so the params argument is null on every line.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.learningplan.level.LevelConfigActivity;
import com.sylanix.learningplan.level.LevelConfigModificationActivity;
import com.sylanix.learningplan.study_plan.activity.EggGuideActivity;
import com.sylanix.learningplan.study_plan.activity.StudyPlanActivityV2;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$learningplan implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and the stored path are the same lower-case string on every line of this group.
        atlas.put("/learningplan/config_b_new_version", RouteMeta.build(RouteType.ACTIVITY, LevelConfigActivity.class, "/learningplan/config_b_new_version", "learningplan", null, -1, Integer.MIN_VALUE));
        atlas.put("/learningplan/egg_guide", RouteMeta.build(RouteType.ACTIVITY, EggGuideActivity.class, "/learningplan/egg_guide", "learningplan", null, -1, Integer.MIN_VALUE));
        atlas.put("/learningplan/modify_read_level_b_new_version", RouteMeta.build(RouteType.ACTIVITY, LevelConfigModificationActivity.class, "/learningplan/modify_read_level_b_new_version", "learningplan", null, -1, Integer.MIN_VALUE));
        // StudyPlanActivityV2 is reached through the study_plan_config_new_version path; callers
        // navigate by that string, not by the class name.
        atlas.put("/learningplan/study_plan_config_new_version", RouteMeta.build(RouteType.ACTIVITY, StudyPlanActivityV2.class, "/learningplan/study_plan_config_new_version", "learningplan", null, -1, Integer.MIN_VALUE));
    }
}
