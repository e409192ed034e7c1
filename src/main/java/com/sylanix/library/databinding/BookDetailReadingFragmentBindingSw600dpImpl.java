/*
 * Holds the views of one layout and a dirty flag for the data binding runtime. The static table
 * gives each view id an array slot. The public constructor has mapBindings walk the root view and
 * fill an 18-slot array. The private constructor then passes slots 1 to 17 to the superclass and
 * keeps slot 0 as the root ConstraintLayout. No variables or observed fields exist here, so
 * invalidateAll only sets the flag and asks for a rebind, and executeBindings only clears the flag
 * again.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookDetailReadingFragmentBindingSw600dpImpl extends BookDetailReadingFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, so the 17 ids here take slots 1 to 17.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.book_detail_favorite, 1);
        sViewsWithIds.put(R.id.book_detail_share, 2);
        sViewsWithIds.put(R.id.book_detail_radio, 3);
        sViewsWithIds.put(R.id.guide_line_center, 4);
        sViewsWithIds.put(R.id.book_cover, 5);
        sViewsWithIds.put(R.id.book_detail_vip, 6);
        sViewsWithIds.put(R.id.cl_book_info, 7);
        sViewsWithIds.put(R.id.book_detail_title, 8);
        sViewsWithIds.put(R.id.book_detail_level, 9);
        sViewsWithIds.put(R.id.book_detail_age, 10);
        sViewsWithIds.put(R.id.book_detail_theme, 11);
        sViewsWithIds.put(R.id.book_detail_words_count, 12);
        sViewsWithIds.put(R.id.book_detail_reading_time, 13);
        sViewsWithIds.put(R.id.book_detail_illustrator, 14);
        sViewsWithIds.put(R.id.desc_layout, 15);
        sViewsWithIds.put(R.id.book_detail_desc, 16);
        sViewsWithIds.put(R.id.book_detail_sound, 17);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookDetailReadingFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the array size: one slot for the root plus one for each of the 17 ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BookDetailReadingFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order. For example, the first view
        // argument is slot 5, which the table gives to R.id.book_cover. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ScrollView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Runs only after mapBindings has filled the slots. setRootTag then links the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings is true and a first bind pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because the layout has no variables. Setting it
                // replaces the initial all-ones value of -1L.
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime for a bind pass, which ends in executeBindings clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids are handled, so the value is ignored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, any change callback is reported as not needing a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so the pass only resets the flag to 0. After that,
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
