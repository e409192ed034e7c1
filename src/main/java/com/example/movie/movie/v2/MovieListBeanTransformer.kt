/*
 * Turns a plain list item into an unselected MovieSeriesBean tagged ReceiveType.BBC, copying its
 * fields through from.
 */
package com.example.movie.movie.v2

import com.example.movie.movie.activity.data.ReceiveType
import com.example.movie.movie.data.MovieBean
import com.example.movie.movie.data.MovieSeriesBean

internal class MovieListBeanTransformer : IMovieTransformer<MovieBean.MovieListBean, MovieSeriesBean> {

    override fun transform(t: MovieBean.MovieListBean): MovieSeriesBean {
        return MovieSeriesBean().apply {
                from(t)
                // Both values match the bean's defaults.
                selected = false
                type = ReceiveType.BBC
            }
    }
}
