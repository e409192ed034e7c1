/*
 * Builds the binding for fm_selection_layout by mapping nine views with ids, plus a FrameLayout
 * root, into a 10-slot array, and handing them to FmSelectionLayoutBinding in its parameter order.
 * The empty-state ViewStub is wrapped in a ViewStubProxy tied to this binding. A dirty flag
 * guarded by this object's lock is the only state: invalidateAll sets it, and executeBindings
 * clears it and drives the stub's binding once the stub exists.
 */
package com.sylanix.fm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.fm.R;

public class FmSelectionLayoutBindingImpl extends FmSelectionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 9 is the highest here, so mapBindings is asked for 10
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_level, 1);
        sViewsWithIds.put(R.id.level_recycler, 2);
        sViewsWithIds.put(R.id.select_all, 3);
        sViewsWithIds.put(R.id.select_all_text, 4);
        sViewsWithIds.put(R.id.book_recycler, 5);
        sViewsWithIds.put(R.id.select_layout, 6);
        sViewsWithIds.put(R.id.select_cancel, 7);
        sViewsWithIds.put(R.id.select_confirm, 8);
        sViewsWithIds.put(R.id.select_empty, 9);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FmSelectionLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FmSelectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters. bookRecycler comes first, so slot
        // 5, the book_recycler slot, is passed first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The root is a FrameLayout, so this cast fails if the layout's root element changes type.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the proxy create the stub's binding with this binding's component when the stub
        // inflates.
        this.selectEmpty.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock because executeBindings clears the same flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so every id is reported as handled and the value is
        // ignored.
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
            // Clearing the flag before running the stub binding keeps any invalidateAll call made
            // during that run from being lost.
            mDirtyFlags = 0;
        }
        // the empty-state stub only has a binding once it has been inflated
        if (selectEmpty.getBinding() != null) {
            executeBindingsOn(selectEmpty.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
