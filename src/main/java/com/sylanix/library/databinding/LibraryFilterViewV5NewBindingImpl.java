/*
 * Concrete binding for library_filter_view_v5_new with no declared variables, so its whole job is
 * to find seven views plus the root and keep a pending flag. mapBindings scans the root once and
 * fills an eight-slot array using the id table. The private constructor then hands the cast slots
 * to the parent. invalidateAll and executeBindings only set and clear that flag under the object
 * lock.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class LibraryFilterViewV5NewBindingImpl extends LibraryFilterViewV5NewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // read_check_box takes slot 4 and rank_check_box takes slot 5, right after the filter
        // rows. Slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_filter, 1);
        sViewsWithIds.put(R.id.filter_2, 2);
        sViewsWithIds.put(R.id.filter_3, 3);
        sViewsWithIds.put(R.id.read_check_box, 4);
        sViewsWithIds.put(R.id.rank_check_box, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.confirm_btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LibraryFilterViewV5NewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LibraryFilterViewV5NewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order, not slot order, so rankCheckBox receives slot 5
        // and readCheckBox slot 4. Swapping them would bind each field to the other check box with
        // no cast failure, since both are FilterCheckBox.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[2]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sylanix.library.mvp.libraryentrance.view.FilterCheckBox) bindings[5]
            , (com.sylanix.library.mvp.libraryentrance.view.FilterCheckBox) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field and the root tag are set, so the first pending rebind sees a
        // complete binding.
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
        // With no declared variables nothing is stored, and any id yields true.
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
