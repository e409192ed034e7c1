/*
 * Binds the word preview screen's layout to typed view references and has no data variables to
 * update. The static table gives each of 24 view ids its own slot from 1 to 24. The public
 * constructor has mapBindings fill a 25-entry array in which slot 0 is the root RelativeLayout.
 * The private constructor casts each slot to its view type and hands the views to the superclass.
 * Construction ends with invalidateAll, so a binding pass is pending. Because no variables or
 * observable fields exist, that pass only clears mDirtyFlags, after which hasPendingBindings
 * returns false.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityPreviewWordBindingImpl extends ActivityPreviewWordBinding {

    /**
     * Stays null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.rv_score goes to
        // slot 1, and bindings[1] is later cast to RecyclerView. Every slot must be unique and
        // below the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_score, 1);
        sViewsWithIds.put(R.id.touch_card_view, 2);
        sViewsWithIds.put(R.id.lottie_card_guide, 3);
        sViewsWithIds.put(R.id.iv_pre_card, 4);
        sViewsWithIds.put(R.id.iv_next_card, 5);
        sViewsWithIds.put(R.id.img_libiary_raz_shanka_vip, 6);
        sViewsWithIds.put(R.id.tv_card_num, 7);
        sViewsWithIds.put(R.id.mask_speak, 8);
        sViewsWithIds.put(R.id.view_mic_svga_hint, 9);
        sViewsWithIds.put(R.id.view_mic_stop_svga_hint, 10);
        sViewsWithIds.put(R.id.iv_speak, 11);
        sViewsWithIds.put(R.id.read_guide_view2, 12);
        sViewsWithIds.put(R.id.wc_setting, 13);
        sViewsWithIds.put(R.id.tv_score_commit, 14);
        sViewsWithIds.put(R.id.star_read_score, 15);
        sViewsWithIds.put(R.id.anim_layout, 16);
        sViewsWithIds.put(R.id.iv_frame, 17);
        sViewsWithIds.put(R.id.progress_commit, 18);
        sViewsWithIds.put(R.id.tv_progress_num, 19);
        sViewsWithIds.put(R.id.btn_nav_bar_button, 20);
        sViewsWithIds.put(R.id.word_result_anim_view, 21);
        sViewsWithIds.put(R.id.read_guide_view, 22);
        sViewsWithIds.put(R.id.guide_layout_wordcard_setting_mask, 23);
        sViewsWithIds.put(R.id.play_click_recording_guide_mask, 24);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPreviewWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 25 is one root slot plus the 24 id slots in sViewsWithIds. A new id needs a new slot
        // number and a larger count, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the superclass parameters, not by slot:
        // bindings[16] (anim_layout) comes first and bindings[1] comes fifteenth. The 0 means no
        // observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.sylanix.library.mvp.bookreadfollow.customview.SubmitAnimLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.sylanix.library.view.WordCardSettingGuideNewView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.view.View) bindings[8]
            , (com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask) bindings[24]
            , (com.sylanix.library.mvp.bookdownloadactivity.DownloadProgress) bindings[18]
            , (com.sylanix.library.view.ReadFullGuideNewView) bindings[22]
            , (com.sylanix.library.view.ReadFullGuideSettingView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.sylanix.library.mvp.bookreadfollow.customview.StarAnimView) bindings[15]
            , (com.sylanix.library.mvp.wordcard.customview.TouchCardView) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[9]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView) bindings[13]
            , (com.sylanix.library.mvp.bookreadfollow.customview.WordsTestResultAnimView) bindings[21]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root so that the root carries only the binding that
        // setRootTag attaches next, which is how the binding is later found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings read and write
        // under the same monitor. The single bit 0x1L stands for "rebind everything".
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any dirty bit is set, for example after invalidateAll and before
        // executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every variableId, whatever value is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with localFieldCount 0, so a change can never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes bound values, so the pass only resets the flag to 0, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
