/*
 * Concrete binding for fm_dialog_time_close_choice that finds the guideline and RecyclerView once
 * at construction and does no data binding afterwards. mDirtyFlags is its only mutable state.
 * invalidateAll, hasPendingBindings and executeBindings read and write it under the instance lock.
 */
package com.sylanix.fm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.fm.R;

public class FmDialogTimeCloseChoiceBindingImpl extends FmDialogTimeCloseChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the array indexes the private constructor reads: index 1 is cast
        // to Guideline and index 2 to RecyclerView. Reordering the puts without changing those
        // casts throws ClassCastException.
        sViewsWithIds.put(R.id.guide_line_left, 1);
        sViewsWithIds.put(R.id.rv_time, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FmDialogTimeCloseChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root plus the two ids registered above, and bindings[0] is the
        // root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FmDialogTimeCloseChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 rather than 0 marks one pending pass. The executeBindings run that
            // requestRebind schedules resets the flag to 0, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
