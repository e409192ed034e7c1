/*
 * Binds each WorksListRes.Data entry to a striped result row with date, time and score. It adds a
 * play button only when the entry has audio URLs, and a share button only when its share data has
 * a URL. Play taps go to the shared RankingPlayLogicNew, whose current, playing and loading state
 * also picks the play icon at bind time. Share taps go to OnShareClickListener. The list starts
 * null and is filled through notifyData.
 */
package com.sylanix.library.mvp.bookreadfollow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.DateUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes;
import com.sylanix.library.new_version.utils.RankingPlayLogicNew;

import java.util.List;

/**
 * 跟读 / 结束页列表
 */
public class ReadResultListNewAdapter extends CommonAdapter<WorksListRes.Data> {
    private final int SHARE_RESULT_CODE = 50;

    /**
     * Shared playback state. play starts a row by position, and isCurrent, isPlaying and isLoading
     * feed getPlayIcon, so a row's icon only changes when that row is rebound.
     */
    private RankingPlayLogicNew mRankingPlayLogic;
    private OnPlayListener mPlayListener;

    public ReadResultListNewAdapter(Context context, RankingPlayLogicNew rankingPlayLogic) {
        super(context, R.layout.item_read_result_art_new, null);
        mRankingPlayLogic = rankingPlayLogic;
    }

    @Override
    protected void convert(ViewHolder holder, WorksListRes.Data data, int position) {
        ImageView play = (ImageView) holder.getView(R.id.btn_read_result_item_play);
        play.setTag(position);
        // Date and time both come from the same created_at value in seconds. They are cleared
        // when it is null.
        if (data.getCreated_at() != null) {
            holder.setText(R.id.tv_read_result_item_date, DateUtils.secondToDate(data.getCreated_at(), "yyyy-MM-dd"));
            holder.setText(R.id.tv_read_result_item_time, DateUtils.secondToDate(data.getCreated_at(), "HH:mm"));
        } else {
            holder.setText(R.id.tv_read_result_item_date, "");
            holder.setText(R.id.tv_read_result_item_time, "");
        }
        holder.setText(R.id.tv_read_result_item_score, String.format("%s分", data.getScore()));

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.llContainer);
        // Even positions get FFF4DF and odd ones FFF8ED. Both branches set a colour, so a recycled
        // row never keeps its previous stripe.
        if (position%2 == 0) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFF4DF));
        }else {
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFF8ED));
        }

        boolean hasAudio = hasAudio(data);
        // The listener is only attached when audio exists. Otherwise the button is GONE, so a
        // listener left from a recycled row cannot be tapped.
        if (hasAudio) {
            play.setOnClickListener(v -> {
                if (mRankingPlayLogic != null) {
                    // The row position passed here is what isCurrent later compares against.
                    mRankingPlayLogic.play(data.getVideo_urls(), position);
                }
            });
            play.setImageResource(getPlayIcon(position, data));
        }
        play.setVisibility(hasAudio ? View.VISIBLE : View.GONE);

        View share = holder.getView(R.id.btn_read_result_item_share);
        // Visible only with non-null share data and a non-empty URL; the click listener is
        // attached either way.
        if (data.getShare_data() != null && !TextUtils.isEmpty(data.getShare_data().getUrl())) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }
        share.setOnClickListener(v -> {
            if (mOnShareClickListener != null) {
                mOnShareClickListener.onItemShareClick(data);
            }
        });
    }

    public void setOnPlayVideoListener(OnPlayListener listener) {
        mPlayListener = listener;
    }

    private OnShareClickListener mOnShareClickListener;

    public void setOnShareClickListener(OnShareClickListener listener) {
        mOnShareClickListener = listener;
    }

    /**
     * Order of checks: no audio gives the unplay icon, and the current row gives pause while
     * playing or loading while loading. Any other case, including a current row that is neither,
     * falls back to the yellow play icon.
     */
    private int getPlayIcon(int position, WorksListRes.Data data) {
        if (!hasAudio(data)) {
            return R.mipmap.ic_read_result_unplay;
        } else if (mRankingPlayLogic.isCurrent(position)) {
            if (mRankingPlayLogic.isPlaying()) {
                return R.mipmap.ic_ranking_pause;
            } else if (mRankingPlayLogic.isLoading()) {
                return R.mipmap.ic_ranking_loading;
            }
        }
        return R.mipmap.icon_player_yellow;
    }

    private boolean hasAudio(WorksListRes.Data data) {
        List<String> list = data.getVideo_urls();
        return list != null && list.size() > 0;
    }


    /**
     * A null list is ignored and the old rows stay. Otherwise the list is replaced and every row
     * rebinds, which also refreshes the play icons.
     */
    public void notifyData(List<WorksListRes.Data> list) {
        if (list == null) {
            return;
        }
        setmDatas(list);
        notifyDataSetChanged();
    }

    public interface OnPlayListener {
        void playVoice(WorksListRes.Data item, int position);
    }

    public interface OnShareClickListener {
        void onItemShareClick(WorksListRes.Data data);
    }
}
