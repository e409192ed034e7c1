/*
 * Concrete binding for library_fragment_word_preview, whose root is a RelativeLayout, with no
 * variables or expressions. The public constructor lets mapBindings fill a fourteen-slot array
 * from the id table in one pass over the tree. The private constructor then casts those slots into
 * the thirteen parent fields and keeps the root. After that only a dirty flag changes:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class LibraryFragmentWordPreviewBindingImpl extends LibraryFragmentWordPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 13 and slot 0 holds the root, which is why mapBindings is given 14.
        // Adding an id here needs a matching slot count and constructor cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_viewpager_event_intercept, 1);
        sViewsWithIds.put(R.id.touch_card_view, 2);
        sViewsWithIds.put(R.id.wc_setting, 3);
        sViewsWithIds.put(R.id.ivRecord, 4);
        sViewsWithIds.put(R.id.page_index_tv, 5);
        sViewsWithIds.put(R.id.iv_next, 6);
        sViewsWithIds.put(R.id.tab_star_group, 7);
        sViewsWithIds.put(R.id.iv_pre_card, 8);
        sViewsWithIds.put(R.id.iv_next_card, 9);
        sViewsWithIds.put(R.id.read_guide_view, 10);
        sViewsWithIds.put(R.id.guide_layout_wordcard_setting_mask, 11);
        sViewsWithIds.put(R.id.play_click_recording_guide_mask, 12);
        sViewsWithIds.put(R.id.read_guide_view2, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LibraryFragmentWordPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LibraryFragmentWordPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, so slots are picked out of
        // sequence. For example, slot 11 comes first for guideLayoutWordcardSettingMask, and slot
        // 1 comes near the end for viewViewpagerEventIntercept.
        super(bindingComponent, root, 0
            , (com.sylanix.library.view.WordCardSettingGuideNewView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImpl) bindings[4]
            , (com.sylanix.library.mvp.bookstudy.view.BookPageIndexView) bindings[5]
            , (com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask) bindings[12]
            , (com.sylanix.library.view.ReadFullGuideNewView) bindings[10]
            , (com.sylanix.library.view.ReadFullGuideSettingView) bindings[13]
            , (com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6) bindings[7]
            , (com.sylanix.library.mvp.wordcard.customview.TouchCardView) bindings[2]
            , (com.sylanix.lib.widget.ViewpagerEventInterceptView) bindings[1]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView) bindings[3]
            );
        // Slot 0 is the root itself. Its layout tag is cleared, and setRootTag then records this
        // binding on it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value. Any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
