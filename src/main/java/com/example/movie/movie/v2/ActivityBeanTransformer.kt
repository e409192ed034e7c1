/*
 * Maps an activity movie record into a MovieSeriesBean tagged ReceiveType.PLAN, and always marks
 * it watchable and unselected.
 */
package com.example.movie.movie.v2

import com.example.movie.movie.activity.data.ActivityMovieBean
import com.example.movie.movie.activity.data.ReceiveType
import com.example.movie.movie.data.MovieSeriesBean

internal class ActivityBeanTransformer : IMovieTransformer<ActivityMovieBean, MovieSeriesBean> {

    override fun transform(t: ActivityMovieBean): MovieSeriesBean {
        return MovieSeriesBean().apply {
                id = t.id
                name = t.name
                cover = t.cover_url
                isIs_watch = t.had_watch
                selected = false
                isIs_can_watch = true
                // A charge of 1 gives vip 0. Any other value, such as 0 or 2, gives vip 1.
                vip = if (1 == t.charge) 0 else 1
                type = ReceiveType.PLAN
                resource_save_type = t.resource_save_type
            }
    }
}
