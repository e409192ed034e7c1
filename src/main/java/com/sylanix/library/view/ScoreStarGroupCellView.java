/*
 * Rank cell that shows either a row of star images or a numeric score, chosen by an int type
 * compared with the ordinals of EvalModel.STAR and EvalModel.SCORE. Constructors inflate the
 * layout and hide both groups. The attribute constructors only read itemType into type, so nothing
 * appears until setStar, setScore or changeType runs initViews. setStar and setScore switch the
 * type first, then fill the star images or the score text.
 */
package com.sylanix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

public class ScoreStarGroupCellView extends FrameLayout {

    /**
     * The XML itemType int is compared with these ordinals, so its values must follow EvalModel's
     * declared order.
     */
    private static final int STAR = EvalModel.STAR.ordinal();
    private static final int SCORE = EvalModel.SCORE.ordinal();

    private LinearLayout mLayoutStarGroup;
    private LinearLayout mLayoutScoreGroup;
    private TextView mTvScore;

    private int type;

    public ScoreStarGroupCellView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_cell_rank_score_star_group, this, true);

        mLayoutStarGroup = findViewById(R.id.layout_star_group);
        mLayoutScoreGroup = findViewById(R.id.layout_score_group);
        mTvScore = findViewById(R.id.tv_score);

        // INVISIBLE keeps the space of both groups reserved while neither is shown. This
        // constructor never reads attributes, so type keeps the int default until a setter or
        // changeType runs.
        mLayoutStarGroup.setVisibility(INVISIBLE);
        mLayoutScoreGroup.setVisibility(INVISIBLE);
    }

    public ScoreStarGroupCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_cell_rank_score_star_group, this, true);

        mLayoutStarGroup = findViewById(R.id.layout_star_group);
        mLayoutScoreGroup = findViewById(R.id.layout_score_group);
        mTvScore = findViewById(R.id.tv_score);

        mLayoutStarGroup.setVisibility(INVISIBLE);
        mLayoutScoreGroup.setVisibility(INVISIBLE);

        initAttributeSet(attrs);
    }

    public ScoreStarGroupCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_cell_rank_score_star_group, this, true);

        mLayoutStarGroup = findViewById(R.id.layout_star_group);
        mLayoutScoreGroup = findViewById(R.id.layout_score_group);
        mTvScore = findViewById(R.id.tv_score);

        mLayoutStarGroup.setVisibility(INVISIBLE);
        mLayoutScoreGroup.setVisibility(INVISIBLE);

        initAttributeSet(attrs);
    }

    private void initAttributeSet(AttributeSet attrs) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ScoreStarGroupView);
        // A missing itemType falls back to STAR's ordinal. The value is only stored here and not
        // applied, so both groups stay invisible after construction.
        type = array.getInt(R.styleable.ScoreStarGroupView_itemType, STAR);
        array.recycle();
    }

    private void initViews() {
        // A type matching neither ordinal leaves both groups' visibility as it was.
        if (type == STAR) {
            mLayoutStarGroup.setVisibility(VISIBLE);
            mLayoutScoreGroup.setVisibility(GONE);
        } else if (type == SCORE) {
            mLayoutStarGroup.setVisibility(GONE);
            mLayoutScoreGroup.setVisibility(VISIBLE);
        }
    }

    public void setScore(int score) {
        changeType(SCORE);
        if (mTvScore != null) {
            mTvScore.setText(String.valueOf(score));
        }
    }

    public void changeType(int type) {
        this.type = type;
        initViews();
    }

    public void setStar(int star) {
        changeType(STAR);
        if (mLayoutStarGroup != null) {
            for (int i = 0; i < mLayoutStarGroup.getChildCount(); i++) {
                ImageView imageView = (ImageView) mLayoutStarGroup.getChildAt(i);
                // With 5 children and star 3, indices 0 to 2 get the start image and 3 to 4 the
                // gray one. A star of 0 or less leaves all gray, and a value above the child count
                // sets every child to the start image. Each child must be an ImageView, or the
                // cast throws.
                if (i < star) {
                    imageView.setImageResource(R.mipmap.ic_coin_start_shadow_v1);
                } else {
                    imageView.setImageResource(R.mipmap.ic_coin_gray_shadow_v1);
                }
            }
        }
    }
}
