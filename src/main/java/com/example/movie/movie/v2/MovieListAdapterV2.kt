/*
 * Shows movie rows built from MovieSeriesBean items, inflating movie_item for each holder and
 * leaving all view setup to the holder's bind. The holder looks up its four views once, when it is
 * created. Bind then sets all of them, plus the root's selected state, on every call, so a
 * recycled row carries nothing over from an earlier item. A change to selected or type counts as a
 * content change under MovieSeriesDiffCallback.
 */
package com.example.movie.movie.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.example.movie.R
import com.example.movie.movie.activity.data.ReceiveType
import com.example.movie.movie.adapter.MovieSeriesDiffCallback
import com.example.movie.movie.data.MovieSeriesBean

class MovieListAdapterV2 : BaseListAdapter<MovieSeriesBean, MovieListAdapterV2.MovieListViewHolder>(MovieSeriesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieListViewHolder {
        return MovieListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.movie_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MovieListViewHolder, position: Int) {
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        holder.bind(item)
    }

    inner class MovieListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val mMovieCover = view.findViewById<ImageFilterView>(R.id.movie_cover)
        private val mMoviePlayIcon = view.findViewById<ImageView>(R.id.movie_play)
        private val mMovieVisited = view.findViewById<ImageView>(R.id.movie_visited)
        private val mMovieName = view.findViewById<AppCompatTextView>(R.id.movie_name)

        fun bind(movie: MovieSeriesBean) {
            view.isSelected = movie.selected

            mMovieName.text = movie.name
            mMovieCover.load(movie.cover)

            // A selected row hides the eye icon. An unselected row shows open eyes if the movie
            // was watched and closed eyes if not.
            if (movie.selected) {
                mMovieVisited.gone()
            } else {
                mMovieVisited.visible()
                val iconRes = if (movie.isIs_watch) R.mipmap.icon_openeyes else R.mipmap.icon_closeeyes
                mMovieVisited.setImageResource(iconRes)
            }

            // PLAN items hide the play icon entirely. Every other type shows the play icon when
            // the movie is watchable and the lock when it is not. Items from
            // ActivityBeanTransformer are PLAN, so they never show the lock.
            if (movie.type == ReceiveType.PLAN) {
                mMoviePlayIcon.visibility = View.GONE
            } else {
                mMoviePlayIcon.visibility = View.VISIBLE
                val playIconRes = if (movie.isIs_can_watch) R.mipmap.movie_icon_play
                else com.sylanix.lib.uikit.R.mipmap.movie_state_lock
                mMoviePlayIcon.setImageResource(playIconRes)
            }
        }
    }
}
