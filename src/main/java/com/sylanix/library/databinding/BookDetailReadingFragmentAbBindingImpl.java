/*
 * Supplies the concrete views for BookDetailReadingFragmentAbBinding, with a bind cycle that does
 * nothing because the layout has no variables or expressions. The public constructor has
 * mapBindings walk the inflated tree, using sViewsWithIds to fill an 18-slot array. The private
 * constructor casts those slots into the parent constructor, takes slot 0 as the ScrollView root,
 * ties the root to this binding, and calls invalidateAll. The only mutable state is mDirtyFlags,
 * guarded by synchronized(this): invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookDetailReadingFragmentAbBindingImpl extends BookDetailReadingFragmentAbBinding {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the 17
     * ids take slots 1 to 17.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.library.R.id.book_cover_bg, 1);
        sViewsWithIds.put(com.sylanix.library.R.id.book_cover, 2);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_favorite, 3);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_radio, 4);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_share, 5);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_vip, 6);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_title, 7);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_level, 8);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_age, 9);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_theme, 10);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_words_count, 11);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_reading_time, 12);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_illustrator, 13);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_key_words, 14);
        sViewsWithIds.put(com.sylanix.library.R.id.desc_layout, 15);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_desc, 16);
        sViewsWithIds.put(com.sylanix.library.R.id.book_detail_sound, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public BookDetailReadingFragmentAbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: one root slot plus 17 mapped ids. Adding an id to sViewsWithIds
        // means raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers come from sViewsWithIds; for example, book_cover maps to 2, so bindings[2]
     * becomes bookCover. The casts must follow both the parent's parameter order and each view's
     * class. The leading 0 is the local field count, since nothing observable is tracked.
     */
    private BookDetailReadingFragmentAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ScrollView) bindings[15]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag; setRootTag then ties this binding to the root view, so a later
        // bind on that view finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and it replaces the all-ones starting value; any nonzero
                // value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a bind pass, which ends in executeBindings clearing the
        // flag.
        requestRebind();
    }

    /**
     * There are no included bindings, so the local flag alone decides the answer.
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
     * Stores nothing and returns true for every id and value, because the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields were registered (the local field count is 0), so no change can mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; there are no expressions to evaluate against the views.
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
