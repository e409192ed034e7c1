/*
 * Finds the three views of the book_detail_item_fragment_ab layout and hands them to the parent's
 * fields, with the root itself kept as bookItemContainer. With no variables or observed fields,
 * the only state is a dirty flag that invalidateAll sets and schedules, hasPendingBindings reads,
 * and executeBindings clears.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookDetailItemFragmentAbBindingImpl extends BookDetailItemFragmentAbBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root takes slot 0, so book_op_top and book_normal_container take slots 1 and 2, for an
     * array of 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.book_op_top, 1);
        sViewsWithIds.put(R.id.book_normal_container, 2);
    }

    public BookDetailItemFragmentAbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BookDetailItemFragmentAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed as bookItemContainer, so no separate root field exists.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root's plain tag is cleared after mapping; setRootTag then stores this binding on
        // it.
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
        synchronized(this) {
            // There is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
