/*
 * Binds each word card into a list row: the word in a fixed typeface, a score icon and optional
 * score text, then either a cover image loaded from the card's picture path or a stack of
 * translation rows built from its translations. The evaluation mode is read once in the
 * constructor and drives two things: whether the numeric score is shown, and which icon
 * getStarSourceId picks. Clicks on the translation group go to the adapter's item click listener
 * with the position captured at bind time.
 */
package com.sylanix.library.mvp.wordcard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.businesslib.data.Medal;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends CommonAdapter<WordCardData> {
    /**
     * Ids handed in by the caller; isRead answers by membership in this list.
     */
    private List<String> mReadIds;
    private EvalModel mEvalModel;

    public WordListAdapter(Context context, List<WordCardData> datas, ArrayList<String> readIds){
        super(context, R.layout.item_word_list, datas);
        this.mReadIds = readIds;
        mEvalModel = EvalModel.getSavedOrDefaultEvalModel();
        // If the saved lookup gives null, the mode falls back to SCORE, so every later comparison
        // sees a non-null mode.
        if (mEvalModel == null)
            mEvalModel = EvalModel.SCORE;
    }

    @Override
    protected void convert(final ViewHolder holder, WordCardData data, final int position) {
        TextView wordTV = holder.getView(R.id.tv_word);
        wordTV.setText(data.name);
        FontUtils.changeFontTypeface(wordTV, "fzruisyjw_da");

        final TextView mTvAnimScore = holder.getView(R.id.tv_anim_score);
        ImageView starView = holder.getView(R.id.image_star);
        starView.setImageResource(getStarSourceId(data.score));
        // A score of 0 counts as not yet scored: the text shows "?", and in SCORE mode the gray
        // icon is chosen.
        mTvAnimScore.setText(data.score == 0 ? "?" : data.score + "");
        // The score text shows only in SCORE mode, while the icon is made visible on every bind.
        holder.setVisible(R.id.tv_anim_score, mEvalModel == EvalModel.SCORE)
                .setVisible(R.id.image_star, true);

        // With no picture path the card shows the translation background and lists the
        // translations; with a path, the loaded cover replaces both the group and the line.
        if (TextUtils.isEmpty(data.pic_path)){
            holder.setImageResource(R.id.iv_cover, R.mipmap.bg_card_translate)
                    .setVisible(R.id.word_group, true)
                    .setVisible(R.id.line_text, true);
            LinearLayout mTranslateGroup = holder.getView(R.id.word_group);
            // Holders are rebound, so the old translation rows are removed first; without this the
            // rows from earlier binds would pile up.
            mTranslateGroup.removeAllViews();
            List<WordCardData.TranslateBean> translateBeans = data.translate;
            // With null translations the group stays empty and any click listener from an earlier
            // bind is cleared.
            if (translateBeans == null) {
                mTranslateGroup.setOnClickListener(null);
                return;
            }
            for (WordCardData.TranslateBean translateBean:
                    translateBeans) {
                // Inflated against the group without attaching, so the group supplies the layout
                // params; addView attaches it afterwards.
                View v = LayoutInflater.from(mContext).inflate(R.layout.view_word_list_card_translate, mTranslateGroup, false);
                TextView tvTranslate = v.findViewById(R.id.tv_translate);
                FontUtils.changeFontTypeface(tvTranslate, "fzruisyjw_zhong");
                tvTranslate.setText(generateTranslate(translateBean));
                mTranslateGroup.addView(v);
            }

            // The listener captures this bind's holder and position and is replaced on each rebind
            // that has translations.
            mTranslateGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRVItemClickListener != null)
                        mOnRVItemClickListener.onItemClick(WordListAdapter.this, holder, position);
                }
            });
        } else {
            // Resource 0 clears the translation background before the loader fills the cover, with
            // bg_image_default passed as its default image.
            holder.setImageResource(R.id.iv_cover, 0)
                    .setVisible(R.id.word_group, false)
                    .setVisible(R.id.line_text, false);
            ImageView coverIV = (ImageView) holder.getView(R.id.iv_cover);
            ImageLoaderManager.getInstance().loadImage(data.pic_path, R.mipmap.bg_image_default, coverIV);
        }
    }

    private boolean isRead(String id) {
        return mReadIds.contains(id);
    }

    /**
     * Joins the part and the meanings with ';' between them, e.g. part "n." with means ["cat",
     * "kitten"] gives "n.cat;kitten". Null means yield only the part, and an empty list leaves no
     * separator to drop.
     */
    private String generateTranslate(WordCardData.TranslateBean translateBean){
        StringBuilder sb = new StringBuilder();
        sb.append(translateBean.part);
        List<String> means = translateBean.means;
        if (means == null)
            return sb.toString();
        for (String mean:
                means) {
            sb.append(mean);
            sb.append(";");
        }
        // drop the trailing separator
        if (!means.isEmpty())
            sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }

    /**
     * In SCORE mode the icon only tells zero (gray) from non-zero. Otherwise the score maps to a
     * medal and the medal to a star count: PERFECT and EXCELLENT share the three-star icon, and
     * any medal not listed gets the no-star icon.
     */
    private int getStarSourceId(int score) {
        if (mEvalModel == EvalModel.SCORE) {
            return score == 0 ? R.mipmap.library_ic_eval_score_gray : R.mipmap.library_ic_eval_score;
        }
        Medal medal = Medal.getMedalByScore(score);
        switch (medal) {
            case KEEP_TRYING:
                return R.mipmap.library_ic_word_start_one;
            case GREAT:
                return R.mipmap.library_ic_word_start_two;
            case PERFECT:
            case EXCELLENT:
                return R.mipmap.library_ic_word_start_three;
            default:
                return R.mipmap.library_ic_word_start_none;
        }
    }
}
