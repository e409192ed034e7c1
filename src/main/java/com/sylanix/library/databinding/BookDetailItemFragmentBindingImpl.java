/*
 * Looks up the six views of book_detail_item_fragment and passes them to the parent, with the root
 * LinearLayout serving as bookItemContainer. mapBindings fills a 6-slot array using sViewsWithIds,
 * and the private constructor casts and forwards the slots, tags the root and calls invalidateAll.
 * Only a dirty flag is tracked, since no variable or observable is bound.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookDetailItemFragmentBindingImpl extends BookDetailItemFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root is slot 0 and the five ids take 1 to 5, giving 6 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.book_op_top, 1);
        sViewsWithIds.put(R.id.book_item_reading, 2);
        sViewsWithIds.put(R.id.book_item_repeat, 3);
        sViewsWithIds.put(R.id.book_normal_container_one, 4);
        sViewsWithIds.put(R.id.book_normal_container_two, 5);
    }

    public BookDetailItemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookDetailItemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes bookItemContainer and bindings[1] (book_op_top) is passed last, to
        // fit the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.sylanix.library.view.BookOperationMediumItemView) bindings[2]
            , (com.sylanix.library.view.BookOperationMediumItemView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // bookItemContainer is the root, so this clears the root's plain tag before setRootTag
        // ties the binding to it.
        this.bookItemContainer.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate; only the flag is reset, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
