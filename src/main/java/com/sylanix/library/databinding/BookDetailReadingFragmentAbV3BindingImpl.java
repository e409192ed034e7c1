/*
 * Provides the concrete views for BookDetailReadingFragmentAbV3Binding, with an empty bind cycle
 * because the layout binds no variables. The public constructor has mapBindings fill an 11-slot
 * array from sViewsWithIds. The private constructor casts the slots into the parent, keeps slot 0
 * as the FrameLayout root, ties the root to this binding and marks it dirty. mDirtyFlags, guarded
 * by synchronized(this), is set by invalidateAll and cleared by executeBindings.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookDetailReadingFragmentAbV3BindingImpl extends BookDetailReadingFragmentAbV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ten view ids to slots 1 to 10; slot 0 belongs to the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.library.R.id.book_cover, 1);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_vip, 2);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_sound, 3);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_desc, 4);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_favorite, 5);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_radio, 6);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_share, 7);
        sViewsWithIds.put(com.sylanix.library.R.id.iv_reading_animations, 8);
        sViewsWithIds.put(com.sylanix.library.R.id.iv_book_lock_state, 9);
        sViewsWithIds.put(com.sylanix.library.R.id.fl_tips, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BookDetailReadingFragmentAbV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten mapped ids; it must grow whenever an id is added to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * For example, book_detail_desc maps to slot 4, so bindings[4] is cast to TextView and becomes
     * bookDetailDesc. Every cast must match the parent's parameter order and the view's class.
     */
    private BookDetailReadingFragmentAbV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Slot 0 always holds the root, which here is a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that binding that view again returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, replacing the all-ones initial value; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings, since only the local flag is
     * checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value; there are no variables to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: the local field count is 0, so no observed field exists.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
