/*
 * Binds the book bundle fragment layout's views to the parent binding's fields; with no variables
 * or observable fields, its rebind cycle only sets and clears a dirty flag. The public constructor
 * has mapBindings fill a 19-slot array using sViewsWithIds, and the private one casts the slots,
 * passes them up by position, tags the root and calls invalidateAll. invalidateAll marks the flag
 * and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookBundleFragmentBindingImpl extends BookBundleFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; slot 0 is the root, so the 18 ids take 1
     * to 18, and each slot must match the index the private constructor casts for that view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_padding_line, 1);
        sViewsWithIds.put(R.id.left_padding_line, 2);
        sViewsWithIds.put(R.id.right_padding_line, 3);
        sViewsWithIds.put(R.id.pager_intercept_view, 4);
        sViewsWithIds.put(R.id.book_pager, 5);
        sViewsWithIds.put(R.id.fade_in_view, 6);
        sViewsWithIds.put(R.id.word_card_icon, 7);
        sViewsWithIds.put(R.id.tab_star_group, 8);
        sViewsWithIds.put(R.id.tab_score, 9);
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

    public BookBundleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the 18 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BookBundleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go up by position, so their order must match the parent constructor's parameters;
        // for example book_pager is slot 5, so bindings[5] is the ViewPager2.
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
            , (com.sylanix.lib.widget.TabScoreView) bindings[9]
            , (com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.sylanix.library.mvp.bookreadfollow.customview.ScaleView) bindings[13]
            , (com.sylanix.library.mvp.bookstudy.view.UploadRecordView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag mapBindings read from the root; setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Java does not guarantee atomic writes of a non-volatile long, so reads and writes of
        // mDirtyFlags share this lock.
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
            // There are no expressions to evaluate, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
