/*
 * Card adapter for a touch-driven card stack that binds a word, an optional picture and its
 * meanings onto each card, and flips a card in 3D to swap between the picture and the meanings.
 * convert decides which face shows first: the picture when pic_path is set, otherwise the meaning
 * rows. The newVersion flag chooses whether meanings come from the "&"-separated define string or
 * from the list of translate beans. flipping runs one shared animator on the given card and swaps
 * faces halfway through, and resetItem rebinds a card from its data to restore its starting face.
 */
package com.sylanix.library.mvp.wordcard.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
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

public class WordCardAdapter extends TouchCardView.CardAdapter<WordCardData> {

    private ValueAnimator mFlippingAnim;
    private boolean newVersion;

    public WordCardAdapter() {
        super(R.layout.item_card_word, null);
        this.newVersion = false;
    }

    public WordCardAdapter(boolean newVersion) {
        super(R.layout.item_card_word, null);
        this.newVersion = newVersion;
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
            // With a picture, the picture face shows first and the meaning rows stay hidden until
            // a flip.
            wordGroup.setVisibility(View.GONE);
            lineText.setVisibility(View.GONE);
        } else {
            wordGroup.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            lineText.setVisibility(View.VISIBLE);
        }
        // Clears rows from an earlier binding of this holder, so recycled cards do not accumulate
        // rows.
        wordGroup.removeAllViews();
        if (newVersion) {
            if (TextUtils.isEmpty(item.define)) {
                // Returning here, or on a null translate list below, also skips attaching the
                // click listener in this binding.
                return;
            }
            // For example, a define of "a&b" yields two rows, "a" and "b"; a string with no "&"
            // yields a single row.
            String[] meanVersion = item.define.split("&");
            for (String translate : meanVersion) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_word_card_translate, wordGroup, false);
                TextView tvTranslate = itemView.findViewById(R.id.tv_translate);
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
                TextView tvTranslate = itemView.findViewById(R.id.tv_translate);
                FontUtils.changeFontTypeface(tvTranslate, "fzruisyjw_zhong");
                tvTranslate.setText(generateTranslate(translate));
                wordGroup.addView(itemView);
            }
        }
        final TouchCardView.CardState state = holder.getViewCardState();
        final View content = holder.getContentView();
        wordGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(WordCardAdapter.this, content, state.getState(), state.getGroupPosition());
                }
            }
        });
    }

    @Override
    public void setList(List<WordCardData> list) {
        if (list != null && list.size() > 0) {
            // Non-empty lists are copied into a new ArrayList before being handed on; null or
            // empty lists are passed through unchanged.
            super.setList(new ArrayList<WordCardData>(list));
        } else {
            super.setList(list);
        }
    }

    /**
     * Joins the part with each meaning, separated by ";" and with no trailing separator. For
     * example, part "n." with means ["cat", "pet"] gives "n.cat;pet". Null or empty means give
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
        final View ivCover = view.findViewById(R.id.iv_cover);
        final View wordGroup = view.findViewById(R.id.word_group);
        final WordCardData itemData = getItemData(position);
        // All cards share this animator, so the old listener is removed and this card's listener
        // attached. Callers can use isFlippingAnimRunning to avoid restarting a flip midway.
        mFlippingAnim.removeAllUpdateListeners();
        mFlippingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each call creates a new listener with its own flag, so faces swap at most once per
            // flip call.
            boolean isRevert = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setRotationY(makeValue(value));
                // At the halfway point the card is edge-on, so the face swap cannot be seen. Cards
                // without a picture only rotate and keep their meanings face.
                if (itemData != null && value >= 90 && !isRevert) {
                    isRevert = true;
                    if (!TextUtils.isEmpty(itemData.pic_path)) {
                        if (ivCover.getVisibility() == View.VISIBLE) {
                            ivCover.setVisibility(View.GONE);
                            wordGroup.setVisibility(View.VISIBLE);
                        } else {
                            ivCover.setVisibility(View.VISIBLE);
                            wordGroup.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Maps 0..180 to a rotation of 0..90 followed by -90..0, so the card ends facing the
            // viewer instead of mirrored. For example, 120 becomes -60.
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
     * Rebinds through convert, which puts the picture face back in front when the item has one. A
     * null item leaves the card as it is.
     */
    public void resetItem(TouchCardView.CardHolder holder, int position) {
        WordCardData itemData = getItemData(position);
        if (itemData != null) {
            convert(holder, itemData);
        }
    }
}
