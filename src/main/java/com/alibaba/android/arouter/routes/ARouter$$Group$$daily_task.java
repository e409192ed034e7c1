/*
 * Adds the daily_task group's two activity routes, the gold bill details and gold rank screens, to
 * the route map the router hands in.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.daily.ui.rank.GoldBillDetailsActivity;
import com.sylanix.daily.ui.rank.GoldRankActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$daily_task implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // A null params argument means no parameter types are declared; -1 and Integer.MIN_VALUE
        // repeat on both entries of this group.
        atlas.put("/daily_task/gold_bill_new_version", RouteMeta.build(RouteType.ACTIVITY, GoldBillDetailsActivity.class, "/daily_task/gold_bill_new_version", "daily_task", null, -1, Integer.MIN_VALUE));
        atlas.put("/daily_task/gold_rank_new_version", RouteMeta.build(RouteType.ACTIVITY, GoldRankActivity.class, "/daily_task/gold_rank_new_version", "daily_task", null, -1, Integer.MIN_VALUE));
    }
}
