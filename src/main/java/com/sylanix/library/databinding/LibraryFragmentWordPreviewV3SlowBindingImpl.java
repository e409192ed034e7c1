/*
 * Concrete binding that resolves seventeen views, ranging from a plain View and ImageViews to a
 * ViewPager2, an SVGAImageView and several custom views from the com.sylanix packages. The public
 * constructor fills an 18-slot array through mapBindings. The private constructor casts each slot
 * to the type the parent constructor expects, then clears the root tag, stores the binding on the
 * root and schedules the first rebind. There are no variables or observed fields, so the dirty
 * flag is the only state and executeBindings just resets it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Binds this layout's views without variables or observed fields, so a rebind only clears dirty
 * flags (Library, in the form of the generated bindings beside it).
 */
public class LibraryFragmentWordPreviewV3SlowBindingImpl extends LibraryFragmentWordPreviewV3SlowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered 1 to 17 in the same order as the casts in the private constructor. For
        // example, R.id.words_pager gets 17 and ends up cast to ViewPager2, so reordering entries
        // here without reordering the casts hands the parent the wrong views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center_vertical_right, 1);
        sViewsWithIds.put(R.id.fl_play_user_voice, 2);
        sViewsWithIds.put(R.id.guide_layout_wordcard_setting_mask, 3);
        sViewsWithIds.put(R.id.iv_next, 4);
        sViewsWithIds.put(R.id.iv_next_card, 5);
        sViewsWithIds.put(R.id.iv_pre_card, 6);
        sViewsWithIds.put(R.id.iv_record, 7);
        sViewsWithIds.put(R.id.library_play_user_record, 8);
        sViewsWithIds.put(R.id.next_task_cl, 9);
        sViewsWithIds.put(R.id.play_click_recording_guide_mask, 10);
        sViewsWithIds.put(R.id.read_guide_view, 11);
        sViewsWithIds.put(R.id.svga_play_guide, 12);
        sViewsWithIds.put(R.id.tab_star_group, 13);
        sViewsWithIds.put(R.id.touch_card_view, 14);
        sViewsWithIds.put(R.id.view_viewpager_event_intercept, 15);
        sViewsWithIds.put(R.id.wc_setting, 16);
        sViewsWithIds.put(R.id.words_pager, 17);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LibraryFragmentWordPreviewV3SlowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LibraryFragmentWordPreviewV3SlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Any view whose runtime class is not its cast type or a subtype of it, such as the view
        // under R.id.iv_record, makes construction fail with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.sylanix.library.view.WordCardSettingGuideNewViewV3) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImplV3) bindings[7]
            , (com.sylanix.businesslib.view.SoundAnimView) bindings[8]
            , (com.sylanix.lib.widget.StudyNextStageView) bindings[9]
            , (com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask) bindings[10]
            , (com.sylanix.library.view.ReadFullGuideNewViewV3) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (com.sylanix.lib.widget.TabScoreView) bindings[13]
            , (com.sylanix.library.mvp.wordcard.customview.TouchCardViewV3) bindings[14]
            , (com.sylanix.lib.widget.ViewpagerEventInterceptView) bindings[15]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used; setting it both marks the binding dirty and replaces the
            // all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
