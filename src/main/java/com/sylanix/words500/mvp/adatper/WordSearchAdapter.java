/*
 * Shows a flat list of rows in a RecyclerView, where each row is either a level heading or a strip
 * of up to three word cards, and each row's flag picks which layout it gets. A word card looks
 * unlocked or locked depending on whether its pass id is at or below passNumber. Clicking a card
 * does four things in order: it logs a statistics event through the delegate, plays the word's
 * network audio (or a local sound if the word is locked), marks that word as the only selected one
 * across the whole list, and tells the click listener. The adapter then redraws every row. The
 * selection marks live on the SingleWord objects inside the caller's list, which the adapter holds
 * by reference. updateProgress changes the unlock threshold and redraws.
 */
package com.sylanix.words500.mvp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.words500.R;
import com.sylanix.words500.Words500Delegate;
import com.sylanix.words500.mvp.data.ShowWordListBean;
import com.sylanix.words500.mvp.data.SingleWord;
import com.sylanix.words500.uitls.WordSearchItemClickIm;
import com.sylanix.words500.uitls.Words500SoundManager;

import java.util.ArrayList;

/**
 * Each position maps straight to one ShowWordListBean. That bean's flag picks a TitleHolder or a
 * WordHolder, and its word list fills the three card slots.
 */
public class WordSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the caller's list reference, not a copy, so setCheack calls made here are visible to
     * the caller and the reverse. getItemCount and getItemViewType both read it directly.
     */
    private ArrayList<ShowWordListBean> showSearchWordlist;
    private WordSearchItemClickIm onWordItemClick;
    private Context mContext;
    /**
     * May be null; unlocked clicks then play no audio, but they still select the word and notify
     * the listener.
     */
    private PlayWorker mPlayWorker;
    /**
     * Unlock threshold: a word is unlocked when its pass id is less than or equal to this value.
     * For example, with passNumber 3, pass id 3 is unlocked and pass id 4 is locked.
     */
    private int passNumber;
    private LayoutInflater mLayoutInflater;
    private Words500Delegate mWords500Delegate;

    /**
     * Stores every argument as given. The inflater is created once here and reused for each view
     * holder.
     */
    public WordSearchAdapter(Context context, ArrayList<ShowWordListBean> showWordlist,
                             WordSearchItemClickIm onWordItemClick, PlayWorker mPlayWorker, int passNumber, Words500Delegate delegate) {
        this.showSearchWordlist = showWordlist;
        this.mContext = context;
        this.onWordItemClick = onWordItemClick;
        this.mPlayWorker = mPlayWorker;
        this.passNumber = passNumber;
        this.mWords500Delegate = delegate;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only WORD_FLAG gets the word-strip layout; every other flag value falls through to the
        // heading layout.
        if (viewType == ShowWordListBean.WORD_FLAG) {
            return new WordHolder(mLayoutInflater.inflate(R.layout.item_word_list_layout, parent, false));
        }
        return new TitleHolder(mLayoutInflater.inflate(R.layout.item_searche_word_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            if (showSearchWordlist.get(position) == null || TextUtils.isEmpty(showSearchWordlist.get(position).getTitle())) {

            } else {
                // The heading prefixes the row title, so a title of "3" is shown as "Level 3".
                titleHolder.mTextView.setText("Level " + showSearchWordlist.get(position).getTitle());
            }

        } else if (holder instanceof WordHolder) {
            WordHolder wordHolder = (WordHolder) holder;

            // A null row or a null word list hides all three slots with GONE. It returns before
            // any click listener is attached.
            if (showSearchWordlist.get(position) == null || showSearchWordlist.get(position).getSingleWordList() == null) {
                wordHolder.wordLayout1.setVisibility(View.GONE);
                wordHolder.wordLayout2.setVisibility(View.GONE);
                wordHolder.wordLayout3.setVisibility(View.GONE);
                return;
            }

            // Only indices 0, 1 and 2 have a branch, so any words past the third are never drawn.
            // Slot j uses the holder views numbered j+1.
            for (int j = 0; j < showSearchWordlist.get(position).getSingleWordList().size(); j++) {
                if (j == 0) {
                    wordHolder.wordLayout1.setVisibility(View.VISIBLE);
                    // Slot 1 hides slots 2 and 3 up front, and the later iterations show them
                    // again only if those words exist. With two words, slots 1 and 2 end up
                    // VISIBLE and slot 3 stays INVISIBLE, which keeps its space in the row.
                    wordHolder.wordLayout2.setVisibility(View.INVISIBLE);
                    wordHolder.wordLayout3.setVisibility(View.INVISIBLE);
                    // Loads the word's picture into the slot, showing the placeholder mipmap until
                    // the load finishes.
                    ImageLoaderManager.getInstance().loadImage(((SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j)).getPic_path(),
                            R.mipmap.word_library_word500_placeholder3x, wordHolder.wordImage1);

                    wordHolder.word1Tv.setText(((SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j)).getName());
                    // The word and its audio URL are captured at bind time by the click listener
                    // below. Rebinding the holder attaches a new listener for whatever word then
                    // sits in this slot.
                    SingleWord singleWord = (SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j);
                    final String wordUrl = singleWord.getAudio_path();
                    // Unlocked cards show their image with the dark text color and the check
                    // background. Locked cards hide the image, which keeps its space, and use the
                    // gold text color with the card background.
                    if (singleWord.getPass_id() <= passNumber) {// 可以点
                        wordHolder.wordImage1.setVisibility(View.VISIBLE);
                        wordHolder.word1Tv.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_232426));
                        wordHolder.wordReLayout1.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_word500_check3x));

                    } else {
                        wordHolder.wordImage1.setVisibility(View.INVISIBLE);
                        wordHolder.word1Tv.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_d7a944));
                        wordHolder.wordReLayout1.setBackground(mContext.getResources().getDrawable(R.mipmap.card_search_word500_word3x));
                    }

                    // The selection frame comes only from the word's own flag. Setting it to null
                    // otherwise clears any frame left over from a recycled holder.
                    if (singleWord.isCheack()) {
                        wordHolder.frameLayout1.setBackground(mContext.getResources().getDrawable(R.mipmap.select_item3x));
                    } else {
                        wordHolder.frameLayout1.setBackground(null);
                    }

                    wordHolder.wordLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The event is logged before the network check, so clicks that end at
                            // the error dialog are still recorded. isLock is true exactly when the
                            // word is locked.
                            addPointWithParams(singleWord.getName(), singleWord.getPass_id() > passNumber);

                            if (singleWord.getPass_id() <= passNumber) {
                                if (mPlayWorker != null) {

                                    // When offline, the error dialog is shown and the handler
                                    // returns. The selection, the listener callback and the redraw
                                    // below are all skipped.
                                    if (!NetworkUtils.isConnected()) {
                                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                                        return;
                                    }

                                    // Both the sound manager and any running PlayWorker playback
                                    // are stopped before playNet, so two clips never play over
                                    // each other.
                                    Words500SoundManager.getInstance().stop();
                                    if (mPlayWorker.isPlaying()) {
                                        mPlayWorker.stop();
                                    }

                                    mPlayWorker.playNet(wordUrl);
                                }
                            } else {
                                // Locked words skip the network check. They stop any running audio
                                // and play the sound manager's clip 7 instead of the word's audio.
                                if (mPlayWorker != null && mPlayWorker.isPlaying()) {
                                    mPlayWorker.stop();
                                }
                                Words500SoundManager.getInstance().stop();
                                Words500SoundManager.getInstance().loadAndplay(7);
                            }

                            // Clearing every word's flag and then setting this one leaves exactly
                            // one selected word across all rows. The full redraw is needed because
                            // the previously selected word may be in a different row.
                            clearFlag(showSearchWordlist);
                            singleWord.setCheack(true);
                            // The listener receives the word before the redraw is requested.
                            onWordItemClick.clickItem(singleWord);
                            notifyDataSetChanged();
                        }
                    });

                } else if (j == 1) {
                    // Slot 2 works the same way as slot 1, but it only hides slot 3, since slot 1
                    // is already shown.
                    wordHolder.wordLayout2.setVisibility(View.VISIBLE);
                    wordHolder.wordLayout3.setVisibility(View.INVISIBLE);
                    ImageLoaderManager.getInstance().loadImage(((SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j)).getPic_path(),
                            R.mipmap.word_library_word500_placeholder3x, wordHolder.wordImage2);
                    wordHolder.word2Tv.setText(((SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j)).getName());
                    SingleWord singleWord = (SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j);
                    final String wordUrl = singleWord.getAudio_path();
                    if (singleWord.getPass_id() <= passNumber) {// 可以点
                        wordHolder.wordImage2.setVisibility(View.VISIBLE);
                        wordHolder.word2Tv.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_232426));
                        wordHolder.wordReLayout2.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_word500_check3x));

                    } else {
                        wordHolder.wordImage2.setVisibility(View.INVISIBLE);
                        wordHolder.word2Tv.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_d7a944));
                        wordHolder.wordReLayout2.setBackground(mContext.getResources().getDrawable(R.mipmap.card_search_word500_word3x));
                    }

                    if (singleWord.isCheack()) {
                        wordHolder.frameLayout2.setBackground(mContext.getResources().getDrawable(R.mipmap.select_item3x));
                    } else {
                        wordHolder.frameLayout2.setBackground(null);
                    }

                    wordHolder.wordLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same logging, playback and selection sequence as slot 1, applied to
                            // the second word.
                            addPointWithParams(singleWord.getName(), singleWord.getPass_id() > passNumber);

                            if (singleWord.getPass_id() <= passNumber) {
                                if (mPlayWorker != null) {

                                    if (!NetworkUtils.isConnected()) {
                                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                                        return;
                                    }

                                    Words500SoundManager.getInstance().stop();
                                    if (mPlayWorker.isPlaying()) {
                                        mPlayWorker.stop();
                                    }

                                    mPlayWorker.playNet(wordUrl);
                                }
                            } else {
                                if (mPlayWorker != null && mPlayWorker.isPlaying()) {
                                    mPlayWorker.stop();
                                }
                                Words500SoundManager.getInstance().stop();
                                Words500SoundManager.getInstance().loadAndplay(7);
                            }
                            clearFlag(showSearchWordlist);
                            singleWord.setCheack(true);
                            onWordItemClick.clickItem(singleWord);
                            notifyDataSetChanged();
                        }
                    });
                } else if (j == 2) {

                    // Slot 3 hides no other slot, because slots 1 and 2 were already made visible
                    // by the earlier iterations.
                    wordHolder.wordLayout3.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().loadImage(((SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j)).getPic_path(),
                            R.mipmap.word_library_word500_placeholder3x, wordHolder.wordImage3);
                    wordHolder.word3Tv.setText(((SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j)).getName());
                    SingleWord singleWord = (SingleWord) showSearchWordlist.get(position).getSingleWordList().get(j);
                    final String wordUrl = singleWord.getAudio_path();
                    if (singleWord.getPass_id() <= passNumber) {// 可以点
                        wordHolder.wordImage3.setVisibility(View.VISIBLE);
                        wordHolder.word3Tv.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_232426));
                        wordHolder.wordReLayout3.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_word500_check3x));

                    } else {
                        wordHolder.wordImage3.setVisibility(View.INVISIBLE);
                        wordHolder.word3Tv.setTextColor(mContext.getResources().getColor(com.sylanix.businesslib.R.color.clr_d7a944));
                        wordHolder.wordReLayout3.setBackground(mContext.getResources().getDrawable(R.mipmap.card_search_word500_word3x));
                    }

                    if (singleWord.isCheack()) {
                        wordHolder.frameLayout3.setBackground(mContext.getResources().getDrawable(R.mipmap.select_item3x));
                    } else {
                        wordHolder.frameLayout3.setBackground(null);
                    }

                    wordHolder.wordLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addPointWithParams(singleWord.getName(), singleWord.getPass_id() > passNumber);

                            if (singleWord.getPass_id() <= passNumber) {
                                if (mPlayWorker != null) {

                                    if (!NetworkUtils.isConnected()) {
                                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                                        return;
                                    }

                                    // Here PlayWorker is stopped before the sound manager, the
                                    // reverse of the other two slots. In both orders, both sources
                                    // are stopped before playNet starts.
                                    if (mPlayWorker.isPlaying()) {
                                        mPlayWorker.stop();
                                    }
                                    Words500SoundManager.getInstance().stop();
                                    mPlayWorker.playNet(wordUrl);
                                }
                            } else {
                                if (mPlayWorker != null && mPlayWorker.isPlaying()) {
                                    mPlayWorker.stop();
                                }
                                Words500SoundManager.getInstance().stop();
                                Words500SoundManager.getInstance().loadAndplay(7);
                            }
                            // Same single-selection reset as slots 1 and 2: clear every flag, mark
                            // this word, notify the listener, redraw.
                            clearFlag(showSearchWordlist);
                            singleWord.setCheack(true);
                            onWordItemClick.clickItem(singleWord);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Resets the selection flag of every word in every row, skipping null rows and null word
     * lists. For each word it also clears the frame at the same slot index on the one holder
     * passed in, whatever row that word belongs to. cheackPosition is not read.
     */
    private void clearCheackout(ArrayList<ShowWordListBean> showSearchWordlist, WordHolder wordHolder, int cheackPosition) {
        for (int i = 0; i < showSearchWordlist.size(); i++) {
            if (showSearchWordlist.get(i) == null || showSearchWordlist.get(i).getSingleWordList() == null) {
                continue;
            }
            for (int j = 0; j < showSearchWordlist.get(i).getSingleWordList().size(); j++) {
                if (j == 0) {
                    SingleWord singleWord = (SingleWord) showSearchWordlist.get(i).getSingleWordList().get(j);
                    singleWord.setCheack(false);
                    wordHolder.frameLayout1.setBackground(null);
                } else if (j == 1) {
                    SingleWord singleWord = (SingleWord) showSearchWordlist.get(i).getSingleWordList().get(j);
                    singleWord.setCheack(false);
                    wordHolder.frameLayout2.setBackground(null);
                } else if (j == 2) {
                    SingleWord singleWord = (SingleWord) showSearchWordlist.get(i).getSingleWordList().get(j);
                    singleWord.setCheack(false);
                    wordHolder.frameLayout3.setBackground(null);
                }
            }
        }
    }

    /**
     * 点击清除所有选中单词的标记
     */
    private void clearFlag(ArrayList<ShowWordListBean> showSearchWordlist) {
        // Clears the selection flag on every word in the list. Rows whose word list is null are
        // skipped, as are null entries inside a list. The caller sets the newly clicked word
        // afterwards.
        for (int i = 0; i < showSearchWordlist.size(); i++) {
            if (showSearchWordlist.get(i).getSingleWordList() == null) {
                continue;
            }
            for (int j = 0; j < showSearchWordlist.get(i).getSingleWordList().size(); j++) {
                if (showSearchWordlist.get(i).getSingleWordList().get(j) == null) {
                    continue;
                }
                ((SingleWord) showSearchWordlist.get(i).getSingleWordList().get(j)).setCheack(false);
            }
        }
    }

    /**
     * 更新进度
     */
    public void updateProgress(int passNumber) {
        // The new threshold is applied on the full redraw, so cards can flip between locked and
        // unlocked styles. Selection flags are left unchanged.
        this.passNumber = passNumber;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's flag is returned as-is; onCreateViewHolder compares it only against WORD_FLAG.
        return showSearchWordlist.get(position).getFlag();
    }

    @Override
    public int getItemCount() {
        return showSearchWordlist.size();
    }

    /**
     * Holds three parallel slots, and the views numbered n form one card. The FrameLayout carries
     * the selection frame, the RelativeLayout carries the locked or unlocked background, and the
     * LinearLayout is the click target whose visibility shows or hides the card. The image and
     * text show the word's picture and name.
     */
    public static class WordHolder extends RecyclerView.ViewHolder {
        FrameLayout frameLayout1;
        FrameLayout frameLayout2;
        FrameLayout frameLayout3;

        RelativeLayout wordReLayout1;
        RelativeLayout wordReLayout2;
        RelativeLayout wordReLayout3;

        LinearLayout wordLayout1;
        LinearLayout wordLayout2;
        LinearLayout wordLayout3;

        ImageView wordImage1;
        ImageView wordImage2;
        ImageView wordImage3;

        TextView word1Tv;
        TextView word2Tv;
        TextView word3Tv;

        /**
         * Looks up all fifteen views once per inflated item, so binding never calls findViewById.
         */
        WordHolder(View itemView) {
            super(itemView);
            frameLayout1 = itemView.findViewById(R.id.frame_layout1);
            frameLayout2 = itemView.findViewById(R.id.frame_layout2);
            frameLayout3 = itemView.findViewById(R.id.frame_layout3);

            wordReLayout1 = itemView.findViewById(R.id.word1_relative_layout1);
            wordReLayout2 = itemView.findViewById(R.id.word1_relative_layout2);
            wordReLayout3 = itemView.findViewById(R.id.word1_relative_layout3);

            wordLayout1 = itemView.findViewById(R.id.word1_layout);
            wordLayout2 = itemView.findViewById(R.id.word2_layout);
            wordLayout3 = itemView.findViewById(R.id.word3_layout);

            wordImage1 = itemView.findViewById(R.id.word1_image);
            wordImage2 = itemView.findViewById(R.id.word2_image);
            wordImage3 = itemView.findViewById(R.id.word3_image);

            word1Tv = itemView.findViewById(R.id.word1_tv);
            word2Tv = itemView.findViewById(R.id.word2_tv);
            word3Tv = itemView.findViewById(R.id.word3_tv);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        TitleHolder(View itemView) {
            super(itemView);
            // The heading text view that onBindViewHolder fills with the level title.
            mTextView = itemView.findViewById(R.id.tile_content);
        }
    }

    /**
     * 埋点
     *
     * @param name   英文单词
     * @param isLock 是否锁定
     */
    private StatisticsMap addPointWithParams(String name, boolean isLock) {
        // The delegate receives an event id and a map, each taken from a separately built
        // StatisticsMap holding the same two entries. isLock is stored as "是" or "否", and
        // word_name holds the word's name.
        mWords500Delegate.handleBind(StatisticsMap.create()
                        .put("isLock", isLock ? "是" : "否")
                        .put("word_name", name)
                        .getEventId()
                , StatisticsMap.create()
                        .put("isLock", isLock ? "是" : "否")
                        .put("word_name", name)
                        .getMap());
        // Returns a third, freshly built map with those same two entries, not either of the maps
        // passed to the delegate.
        return StatisticsMap.create()
                .put("isLock", isLock ? "是" : "否")
                .put("word_name", name);
    }
}
