/*
 * Maps the views of the book bundle fragment layout into the shared parent binding by the same
 * steps as BookBundleFragmentBindingImpl, but with its own slot table. The public constructor
 * passes sViewsWithIds to mapBindings for a 19-slot array, and the private one casts each slot to
 * its parent field by position, tags the root and calls invalidateAll. No variables or observed
 * fields exist, so the dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookBundleFragmentBindingSw600dpImpl extends BookBundleFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_padding_line, 1);
        sViewsWithIds.put(R.id.left_padding_line, 2);
        sViewsWithIds.put(R.id.right_padding_line, 3);
        sViewsWithIds.put(R.id.pager_intercept_view, 4);
        sViewsWithIds.put(R.id.book_pager, 5);
        sViewsWithIds.put(R.id.fade_in_view, 6);
        sViewsWithIds.put(R.id.word_card_icon, 7);
        // Here tab_score takes slot 8 and tab_star_group slot 9, the reverse of
        // BookBundleFragmentBindingImpl, and the casts below follow that swap: bindings[8] is the
        // TabScoreView and bindings[9] the TabStarGroupV6.
        sViewsWithIds.put(R.id.tab_score, 8);
        sViewsWithIds.put(R.id.tab_star_group, 9);
        sViewsWithIds.put(R.id.read_setting, 10);
        sViewsWithIds.put(R.id.read_follow_setting, 11);
        sViewsWithIds.put(R.id.word_preview_setting, 12);
        sViewsWithIds.put(R.id.tv_score_commit, 13);
        sViewsWithIds.put(R.id.iv_next, 14);
        sViewsWithIds.put(R.id.next_task_cl, 15);
        sViewsWithIds.put(R.id.btn_go_back, 16);
        sViewsWithIds.put(R.id.ky_lay, 17);
        sViewsWithIds.put(R.id.urv_loading, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookBundleFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds the root at slot 0 and ids up to slot 18, hence 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BookBundleFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is watched; if an index is paired with the
        // wrong type here, the cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (com.sylanix.library.mvp.bookstudy.view.KeyWordLay) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.sylanix.lib.widget.StudyNextStageView) bindings[15]
            , (com.sylanix.lib.widget.ViewpagerEventInterceptView) bindings[4]
            , (com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowSettingViewV6) bindings[11]
            , (com.sylanix.library.mvp.bookreadfollow.customview.ScalePopViewV6) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.sylanix.lib.widget.TabScoreView) bindings[8]
            , (com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.sylanix.library.mvp.bookreadfollow.customview.ScaleView) bindings[13]
            , (com.sylanix.library.mvp.bookstudy.view.UploadRecordView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag was only needed by mapBindings; setRootTag next records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set from here on, so any nonzero value means a rebind is due.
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
        // Accepts and discards any variable, returning true whatever the id.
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
