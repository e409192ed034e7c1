/*
 * Binds each word item in a list adapter using the v5 row layout: its picture, a locked or
 * unlocked look based on the collect flag, and a selection tag. A collected word whose id appears
 * in the list given by updateOpenLock plays a one-time unlock animation. The binding then removes
 * that id from the list, so the word binds statically from then on. select stores the chosen
 * position and rebinds every row.
 */
package com.sylanix.library.mvp.bookreadfollow.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class InteractWordLibAdapterV5 extends CommonAdapter<NewBookInfo.InteractWordInfo> {

    private int mSpanSpace;
    private SelectLogic mSelectLogic = new SelectLogic();
    private List<String> mOpenLockId;

    public InteractWordLibAdapterV5(Context context, List<NewBookInfo.InteractWordInfo> list, int interact) {
        super(context, R.layout.item_interact_word_lib_v5, list);
        // Padding is 8 dp for interact 3 and 6 dp for any other value, converted to pixels.
        mSpanSpace = DensityUtils.dp2px(context, (interact == 3) ? 8.0F : 6.0F);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, NewBookInfo.InteractWordInfo wordInfo, final int i) {
        viewHolder.getConvertView().setPadding(mSpanSpace, mSpanSpace, mSpanSpace, mSpanSpace);
        final LottieAnimationView lottieLock = (LottieAnimationView)viewHolder.getView(R.id.lottie_lock);
        // The animation plays only when the list is set, the id is present in it, and the word is
        // collected.
        if(mOpenLockId != null && mOpenLockId.indexOf(wordInfo.words_id) >= 0 && wordInfo.collect == 1){
            // Returning early avoids restarting an animation in progress, but the picture and
            // selection tag are not updated on this bind.
            if (lottieLock.isAnimating()) {
                return;
            }

            // Once the animation ends, the listener removes itself and hides both the animation
            // view and the shadow.
            lottieLock.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lottieLock.removeAnimatorListener(this);
                    lottieLock.setVisibility(View.GONE);
                    viewHolder.setVisible(R.id.view_shadow, false);
                }
            });
            viewHolder.setVisible(R.id.iv_word_lock, false);
            lottieLock.setVisibility(View.VISIBLE);
            viewHolder.setVisible(R.id.view_shadow, true);
            lottieLock.playAnimation();
            // Only the first occurrence of the id is removed, and this changes the list the caller
            // passed in.
            mOpenLockId.remove(wordInfo.words_id);
        } else {
            // Recycled rows may carry another word's listener or animation, so these are cleared
            // before applying the static look.
            lottieLock.removeAllAnimatorListeners();
            lottieLock.cancelAnimation();
            lottieLock.setVisibility(View.GONE);
            resetView(viewHolder, wordInfo);
        }
        ImageLoaderManager.getInstance().loadImage(wordInfo.pic_path, R.mipmap.bg_image_default, (ImageView)viewHolder.getView(R.id.iv_word_pic));
        viewHolder.setVisible(R.id.iv_select_tag, mSelectLogic.currentPos == i);
    }

    private void resetView(ViewHolder viewHolder, NewBookInfo.InteractWordInfo wordInfo) {
        if (wordInfo.collect == 1) {
            viewHolder.setVisible(R.id.view_shadow, false);
            viewHolder.setVisible(R.id.iv_word_lock, false);
        } else {
            viewHolder.setVisible(R.id.view_shadow, true);
            viewHolder.setVisible(R.id.iv_word_lock, true);
        }
    }

    /**
     * Keeps a reference to the caller's list; a null argument is ignored and the previous list
     * stays.
     */
    public void updateOpenLock(List<String> openLockIds) {
        if (openLockIds == null) {
            return;
        }
        mOpenLockId = openLockIds;
    }

    /**
     * The position starts at -1, which matches no row until select is called.
     */
    public void select(int pos) {
        mSelectLogic.current(pos);
        notifyDataSetChanged();
    }

    private class SelectLogic {
        private int currentPos = -1;

        void current(int pos) {
            currentPos = pos;
        }

    }
}
