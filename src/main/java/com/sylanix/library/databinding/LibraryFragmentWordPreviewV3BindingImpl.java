/*
 * Concrete binding for the default variant of the layout. It maps the root and the eighteen
 * id-bearing views into slots, casts each slot and hands it to the abstract parent, then tags the
 * root with itself. The binding has no variables or expressions, so its rebind cycle tracks a
 * single dirty bit. Construction sets that bit, executeBindings clears it, and hasPendingBindings
 * reports whether the clear is still due.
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

public class LibraryFragmentWordPreviewV3BindingImpl extends LibraryFragmentWordPreviewV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_viewpager_event_intercept, 1);
        sViewsWithIds.put(R.id.words_pager, 2);
        sViewsWithIds.put(R.id.touch_card_view, 3);
        sViewsWithIds.put(R.id.svga_play_guide, 4);
        sViewsWithIds.put(R.id.ivRecord, 5);
        sViewsWithIds.put(R.id.fl_play_user_voice, 6);
        sViewsWithIds.put(R.id.iv_play_img, 7);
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

    public LibraryFragmentWordPreviewV3BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array of 19 entries, indexed
        // by the slots in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LibraryFragmentWordPreviewV3BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Indexes here must match the slot table. For example, words_pager is slot 2, so
        // bindings[2] is cast to ViewPager2 and passed as wordsPager. If an id is renumbered
        // without a matching index change, the wrong view lands in a field, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (com.sylanix.library.view.WordCardSettingGuideNewViewV3) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImplV3) bindings[5]
            , (com.sylanix.lib.widget.StudyNextStageView) bindings[10]
            , (com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask) bindings[16]
            , (com.sylanix.library.view.ReadFullGuideNewViewV3) bindings[14]
            , (com.sylanix.library.view.ReadFullGuideSettingViewV3) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.sylanix.lib.widget.TabScoreView) bindings[11]
            , (com.sylanix.library.mvp.wordcard.customview.TouchCardViewV3) bindings[3]
            , (com.sylanix.lib.widget.ViewpagerEventInterceptView) bindings[1]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root, so later
        // lookups of the binding from that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that a first, empty bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variable id and value, stores nothing, and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flag is all a rebind does, and it
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
