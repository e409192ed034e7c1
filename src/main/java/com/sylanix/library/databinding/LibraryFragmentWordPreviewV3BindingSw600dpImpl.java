/*
 * Concrete binding for the layout's sw600dp variant, the resource Android selects when the
 * smallest screen width is at least 600dp. It works like the default variant: the view tree is
 * mapped into 19 slots, the slots are cast and passed to the abstract parent, and a single dirty
 * bit drives an empty rebind. Only four views have different slot numbers, so the casts in the
 * constructor read different indexes.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class LibraryFragmentWordPreviewV3BindingSw600dpImpl extends LibraryFragmentWordPreviewV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Here fl_play_user_voice, iv_play_img, svga_play_guide and ivRecord take slots 4 to 7, in
        // a different order from the default variant. The other ids keep the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_viewpager_event_intercept, 1);
        sViewsWithIds.put(R.id.words_pager, 2);
        sViewsWithIds.put(R.id.touch_card_view, 3);
        sViewsWithIds.put(R.id.fl_play_user_voice, 4);
        sViewsWithIds.put(R.id.iv_play_img, 5);
        sViewsWithIds.put(R.id.svga_play_guide, 6);
        sViewsWithIds.put(R.id.ivRecord, 7);
        sViewsWithIds.put(R.id.iv_next, 8);
        sViewsWithIds.put(R.id.center_vertical_right, 9);
        sViewsWithIds.put(R.id.next_task_cl, 10);
        sViewsWithIds.put(R.id.tab_star_group, 11);
        sViewsWithIds.put(R.id.iv_pre_card, 12);
        sViewsWithIds.put(R.id.iv_next_card, 13);
        sViewsWithIds.put(R.id.read_guide_view, 14);
        sViewsWithIds.put(R.id.guide_layout_wordcard_setting_mask, 15);
        sViewsWithIds.put(R.id.play_click_recording_guide_mask, 16);
        sViewsWithIds.put(R.id.read_guide_view2, 17);
        sViewsWithIds.put(R.id.wc_setting, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LibraryFragmentWordPreviewV3BindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 19 is the root slot plus the 18 mapped ids. A new id in this layout needs both a table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LibraryFragmentWordPreviewV3BindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // With this table, flPlayUserVoice is read from bindings[4] and svgaPlayGuide from
        // bindings[6]. Reusing the default variant's indexes would try to cast the FrameLayout in
        // slot 4 to SVGAImageView and fail.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (com.sylanix.library.view.WordCardSettingGuideNewViewV3) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImplV3) bindings[7]
            , (com.sylanix.lib.widget.StudyNextStageView) bindings[10]
            , (com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask) bindings[16]
            , (com.sylanix.library.view.ReadFullGuideNewViewV3) bindings[14]
            , (com.sylanix.library.view.ReadFullGuideSettingViewV3) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (com.sylanix.lib.widget.TabScoreView) bindings[11]
            , (com.sylanix.library.mvp.wordcard.customview.TouchCardViewV3) bindings[3]
            , (com.sylanix.lib.widget.ViewpagerEventInterceptView) bindings[1]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and replaced by a reference to this binding, which later
        // lookups of the binding from the root view rely on.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty bit set, so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier flag value is replaced by the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock shared with invalidateAll and hasPendingBindings keeps reads and writes of
            // the flag consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
