/*
 * Shows a book's words as a three-column grid of cards taken from the intent, with a count label
 * above it, and plays a word's audio with a short pop animation when its card is tapped.
 * initEventAndData reads the "words" and "readIds" extras, builds the grid and adapter, posts a
 * runnable that pads the grid to center it, and obtains an audio worker. onItemClick then drives
 * the shared scale animator and the worker, and onDestroy releases the worker and cancels the
 * posted runnable. When the "words" extra is absent, the screen only shows a count of zero and
 * sets up nothing else.
 */
package com.sylanix.library.mvp.wordcard;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.LibraryDelegate;
import com.sylanix.library.mvp.wordcard.adapter.WordListAdapter;
import com.sylanix.library.mvp.wordcard.customview.WordGridListDecoration;

import java.util.ArrayList;

public class WordCardListActivity extends BaseMVPActivity<BasePresenter> implements MultiItemTypeAdapter.OnRVItemClickListener {

    /**
     * One animator is reused for every tap. setupAnim creates it on first use, and each tap points
     * it at the tapped card.
     */
    private ValueAnimator mScaleAnim;
    private LibraryDelegate mLibraryDelegate;
    private PlayWorker mPlayWorker;
    private WordListAdapter mListAdapter;
    private RecyclerView mWordList;

    @Override
    protected int getLayout() {
        return R.layout.activity_word_card_list;
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        ArrayList<WordCardData> wordList = getIntent().getParcelableArrayListExtra("words");
        ArrayList<String> readIds = getIntent().getStringArrayListExtra("readIds");
        TextView tvWordsNum = $(R.id.tv_words_num);
        TextView tvHintWordsNum = $(R.id.tv_hint_words_num);

        FontUtils.changeFontTypeface(tvWordsNum, "fzruisyjw_cu");
        FontUtils.changeFontTypeface(tvHintWordsNum, "fzruisyjw_cu");
        $(R.id.btn_nav_bar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvHintWordsNum.setText("当前绘本单词数：");
        tvWordsNum.setText(String.valueOf(wordList == null ? 0 : wordList.size()));
        // Without a word list the method stops here, so mWordList, mListAdapter and mPlayWorker
        // stay null, which is why onDestroy checks each of them.
        if (wordList == null) {
            return;
        }
        mWordList = $(R.id.word_list);
        mWordList.addItemDecoration(new WordGridListDecoration(DensityUtils.dp2px(this, 20)));
        mWordList.setLayoutManager(new GridLayoutManager(this, 3));
        mListAdapter = new WordListAdapter(this, wordList, readIds);
        mWordList.setAdapter(mListAdapter);
        // Posted so that the padding is computed after the first layout, when the list has a width
        // and children. It is posted only once, so if no child exists yet when it runs, no padding
        // is applied.
        mWordList.post(mWordRefreshRun);
        mListAdapter.setOnItemClickListener(this);
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mLibraryDelegate = LibraryDelegate.getInstance();
    }

    // Centers the three-column grid by padding both sides once the list has been laid out
    private Runnable mWordRefreshRun = new Runnable() {
        @Override
        public void run() {
            if (mWordList != null && mWordList.getChildCount() >= 1 && mWordList.getPaddingLeft() <= 0) {
                int itemSpace = DensityUtils.dp2px(mContext, 20);
                int itemWidth = DensityUtils.dp2px(mContext, 140);
                int listWidth = mWordList.getWidth();
                // This is the width left after three 140dp items and five 20dp gaps, split evenly
                // into left and right padding. For example, at a density of 2, a 1200px list gives
                // 1200 - 200 - 840 = 160, so each side gets 80px.
                int realWolidWidth = listWidth - itemSpace * 5 - itemWidth * 3;
                if (mWordList.getPaddingLeft() != realWolidWidth / 2) {
                    mWordList.setPadding(realWolidWidth / 2, 0, realWolidWidth / 2, 0);
                }
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, final RecyclerView.ViewHolder holder, int position) {
        final WordCardData itemData = mListAdapter.getItemData(position);
        if (itemData != null) {
            setupAnim();
            // A tap during the 300 ms pop is ignored entirely: no audio plays and no new animation
            // starts.
            if (mScaleAnim.isRunning()) {
                return;
            }
            if (mPlayWorker != null) {
                mPlayWorker.play("");
                mPlayWorker.play(itemData.audio_path);
            }
            // Clears the listener left by the previous tap, so that only the card just tapped
            // scales with the shared animator.
            mScaleAnim.removeAllUpdateListeners();
            mScaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    holder.itemView.setScaleX(value);
                    holder.itemView.setScaleY(value);
                }
            });
            mScaleAnim.start();
            onCardClick(itemData.name);
        }
    }


    private String onCardClick(String word) {
        return word;
    }


    private void setupAnim() {
        if (mScaleAnim == null) {
            // Scales from 1 up to 1.2 and back to 1, so the card ends at its normal size.
            mScaleAnim = ObjectAnimator.ofFloat(1, 1.2f, 1);
            mScaleAnim.setDuration(300);
            mScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayWorker != null) {
            mPlayWorker.release();
        }
        if (mWordList != null) {
            // Drops the centering runnable if it is still queued when the screen is destroyed.
            mWordList.removeCallbacks(mWordRefreshRun);
        }
    }
}
