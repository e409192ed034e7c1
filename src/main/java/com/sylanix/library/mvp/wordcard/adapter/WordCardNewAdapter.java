/*
 * A variant of the word card adapter for the new card layout. It binds the word, an optional
 * picture container and the meanings, plus an optional collection checkbox on each card. convert
 * picks the starting face: the picture container when pic_path is set, otherwise the meaning rows.
 * It builds those rows from the "&"-separated define string or from translate beans, depending on
 * newVersion, stretches the rows' group to fill a FrameLayout parent, and wires both the card
 * click and the checkbox. flipping rotates the given card with a shared animator and swaps the
 * picture container with both word layouts at the halfway point; resetItem rebinds a card to
 * restore its starting face.
 */
package com.sylanix.library.mvp.wordcard.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.customview.TouchCardView;

import java.util.ArrayList;
import java.util.List;

import com.sylanix.library.new_version.WordsCardAdapter;

public class WordCardNewAdapter extends TouchCardView.CardAdapter<WordCardData> {

    private ValueAnimator mFlippingAnim;
    private boolean newVersion = false;

    /**
     * When false, the checkbox is hidden and the collection listener is never called.
     */
    private boolean showCollection = false;

    /**
     * Has to be set whenever showCollection is true, because the checkbox callback calls it
     * without a null check.
     */
    public WordsCardAdapter.OnItemCollectionChangedListener<WordCardData> itemCollectionChangedListener;

    public WordCardNewAdapter() {
        super(R.layout.item_card_word_new, null);
    }

    public WordCardNewAdapter(boolean newVersion) {
        this(newVersion, false);
    }

    public WordCardNewAdapter(boolean newVersion, boolean showCollection) {
        super(R.layout.item_card_word_new, null);
        this.newVersion = newVersion;
        this.showCollection = showCollection;
    }

    @Override
    protected void convert(TouchCardView.CardHolder holder, WordCardData item) {
        TextView tvWord = holder.getView(R.id.tv_word);
        tvWord.setText(item.name);
        FontUtils.changeFontTypeface(tvWord, "fzruisyjw_da");
        LinearLayout wordGroup = holder.getView(R.id.word_group);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        View lineText = holder.getView(R.id.line_text);
        if (!TextUtils.isEmpty(item.pic_path)) {
            ImageLoaderManager.getInstance().loadImage(item.pic_path, R.mipmap.bg_image_default, ivCover);
            ivCover.setVisibility(View.VISIBLE);
            wordGroup.setVisibility(View.GONE);
            lineText.setVisibility(View.GONE);
            // layout_img is the container that flipping toggles, so its visibility has to match
            // ivCover here.
            holder.getView(R.id.layout_img).setVisibility(View.VISIBLE);
        } else {
            wordGroup.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            lineText.setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_img).setVisibility(View.GONE);
        }
        wordGroup.removeAllViews();
        if (newVersion) {
            // Returning here, or on a null translate list below, also skips the sizing, the click
            // listener and the checkbox binding for this call.
            if (TextUtils.isEmpty(item.define)) {
                return;
            }
            String[] meanVersion = item.define.split("&");
            for (String translate : meanVersion) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_word_card_translate, wordGroup, false);
                // In this mode each row hides its bullet view and shows its text centered in
                // white.
                itemView.findViewById(R.id.item_point).setVisibility(View.GONE);
                TextView tvTranslate = itemView.findViewById(R.id.tv_translate);
                tvTranslate.setTextColor(Color.WHITE);
                tvTranslate.setGravity(Gravity.CENTER);
                FontUtils.changeFontTypeface(tvTranslate, "fzruisyjw_zhong");
                tvTranslate.setText(translate);
                wordGroup.addView(itemView);
            }
        } else {
            if (item.translate == null) {
                return;
            }
            for (WordCardData.TranslateBean translate : item.translate) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_word_card_translate, wordGroup, false);
                // Rows built from translate beans keep the layout's own text styling; only the
                // text is set.
                TextView tvTranslate = itemView.findViewById(R.id.tv_translate);
                tvTranslate.setText(generateTranslate(translate));
                wordGroup.addView(itemView);
            }
        }
        // Adjusted only when the parent is a FrameLayout; under any other parent type the group
        // keeps its layout size.
        if (wordGroup.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) wordGroup.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wordGroup.setLayoutParams(lp);
        }
        final TouchCardView.CardState state = holder.getViewCardState();
        final View content = holder.getContentView();
        wordGroup.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(WordCardNewAdapter.this, content, state.getState(),
                        state.getGroupPosition());
            }
        });

        CheckBox cbCollection = holder.getView(R.id.cb_collection);
        if(showCollection){
            cbCollection.setVisibility(View.VISIBLE);
            // The old listener is detached before setChecked, so restoring a recycled card's state
            // does not report a change against the previously bound item.
            cbCollection.setOnCheckedChangeListener(null);
            cbCollection.setChecked(item.isCollected());
            // The callback receives the new checked state, the group position read at toggle time,
            // and the item bound here.
            cbCollection.setOnCheckedChangeListener((buttonView, isChecked) -> itemCollectionChangedListener.onItemCollectionChanged(isChecked, state.getGroupPosition(), item));
        } else {
            cbCollection.setVisibility(View.GONE);
        }

    }

    @Override
    public void setList(List<WordCardData> list) {
        // Non-empty lists are handed on as a fresh ArrayList; null or empty lists are passed as
        // given.
        if (list != null && list.size() > 0) {
            super.setList(new ArrayList<WordCardData>(list));
        } else {
            super.setList(list);
        }
    }

    /**
     * For example, part "v." with means ["run", "go"] gives "v.run;go"; null or empty means give
     * just the part.
     */
    private String generateTranslate(WordCardData.TranslateBean translateBean) {
        StringBuilder sb = new StringBuilder()
                .append(translateBean.part);
        if (translateBean.means == null) {
            return sb.toString();
        }
        for (String value : translateBean.means) {
            sb.append(value).append(";");
        }
        if (!translateBean.means.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    public void flipping(View view, final int position) {
        setupAnim();
        // Named ivCover, but this is the whole picture container, not only the image view.
        final View ivCover = view.findViewById(R.id.layout_img);
        final View wordGroup = view.findViewById(R.id.word_group);
        final View layoutWord = view.findViewById(R.id.layout_word);
        final WordCardData itemData = getItemData(position);
        // All cards share one animator, so the previous card's listener is removed before this one
        // is attached.
        mFlippingAnim.removeAllUpdateListeners();
        mFlippingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean isRevert = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setRotationY(makeValue(value));
                // The swap happens once per call, at the edge-on point; cards without a picture
                // only rotate.
                if (itemData != null && value >= 90 && !isRevert) {
                    isRevert = true;
                    if (!TextUtils.isEmpty(itemData.pic_path)) {
                        if (ivCover.getVisibility() == View.VISIBLE) {
                            ivCover.setVisibility(View.GONE);
                            wordGroup.setVisibility(View.VISIBLE);
                            layoutWord.setVisibility(View.VISIBLE);
                        } else {
                            ivCover.setVisibility(View.VISIBLE);
                            wordGroup.setVisibility(View.GONE);
                            layoutWord.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Turns 0..180 into 0..90 and then -90..0, so the card ends unmirrored. For example,
            // 150 becomes -30.
            private float makeValue(float value) {
                if (value < 90) {
                    return value;
                } else {
                    return value - 180;
                }
            }
        });
        mFlippingAnim.start();
    }

    public boolean isFlippingAnimRunning() {
        return mFlippingAnim != null && mFlippingAnim.isRunning();
    }

    private void setupAnim() {
        if (mFlippingAnim == null) {
            mFlippingAnim = ObjectAnimator.ofFloat(0, 180);
            mFlippingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mFlippingAnim.setDuration(500);
        }
    }

    /**
     * Rebinding through convert restores the starting face from the item's data.
     */
    public void resetItem(TouchCardView.CardHolder holder, int position) {
        WordCardData itemData = getItemData(position);
        if (itemData != null) {
            convert(holder, itemData);
        }
    }
}
