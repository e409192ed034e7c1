/*
 * Supplies the concrete views for BookDetailReadingFragmentBinding, with an empty bind cycle
 * because the layout declares no variables or expressions. The public constructor has mapBindings
 * fill a 16-slot array from sViewsWithIds. The private constructor then casts slots into the
 * parent, takes slot 0 as the ConstraintLayout root, ties the root to this binding and calls
 * invalidateAll. The dirty flag, guarded by synchronized(this), is the only state that changes
 * after construction: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookDetailReadingFragmentBindingImpl extends BookDetailReadingFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps 15 view ids to slots 1 to 15, leaving slot 0 for the root. Only ids listed here get a
     * slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.library.R.id.book_cover, 1);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_vip, 2);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_title, 3);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_level, 4);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_age, 5);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_theme, 6);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_words_count, 7);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_reading_time, 8);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_illustrator, 9);
        sViewsWithIds.put(com.sylanix.library.R.id.desc_layout, 10);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_desc, 11);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_sound, 12);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_favorite, 13);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_share, 14);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_radio, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookDetailReadingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the 15 mapped ids; the count must follow any change to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * For example, book_detail_favorite maps to 13, so bindings[13] becomes bookDetailFavorite.
     * clBookInfo and guideLineCenter have no entry in sViewsWithIds, so they receive null. The
     * casts must keep the parent's parameter order.
     */
    private BookDetailReadingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.ScrollView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) null
            );
        // Slot 0 holds the root view, a ConstraintLayout in this layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that a later bind on it finds this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0 only, overwriting the all-ones starting value; any nonzero value
                // means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With no included bindings, only the local flag decides; it stays true until the first
     * executeBindings.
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
     * Keeps nothing and returns true for any variable id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because the local field count is 0, so nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, since no view depends on any expression.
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
