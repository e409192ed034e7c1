/*
 * Fills the fields declared by BookFilterDialogBinding. mapBindings walks the root into an 8-slot
 * array using the id table. The private constructor hands slots 1 to 7 to the superclass in its
 * parameter order and keeps slot 0 as the root RelativeLayout. With no variables, the only state
 * is the dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookFilterDialogBindingImpl extends BookFilterDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots by id: the scroll view is slot 1, the four filter rows are slots 2 to 5,
     * confirm_btn is slot 6 and dialog_exit is slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_scroll_lay, 1);
        sViewsWithIds.put(R.id.filter_1, 2);
        sViewsWithIds.put(R.id.filter_2, 3);
        sViewsWithIds.put(R.id.filter_3, 4);
        sViewsWithIds.put(R.id.filter_4, 5);
        sViewsWithIds.put(R.id.confirm_btn, 6);
        sViewsWithIds.put(R.id.dialog_exit, 7);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public BookFilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the root slot plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BookFilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. For example, confirmBtn gets slot
        // 6 and filterScrollLay gets slot 1, as the table says. The 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[2]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[3]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[4]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Done only after mapBindings has read the hierarchy. setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so a first bind pass is requested during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the lock with the writers of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
