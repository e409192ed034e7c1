/*
 * Concrete binding whose root view is itself a named field. mapBindings returns the
 * RoundRelativeLayout root in slot 0, which goes straight to lpParamPopItemLay, so no separate
 * root field is kept. Construction links the root to this binding and requests one rebind, and
 * that rebind only clears the dirty flag.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LpConfigParamPopItemViewBindingImpl extends LpConfigParamPopItemViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Two ids in slots 1 and 2, plus the root in slot 0, give the array size of 3 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_param_pop_content_tv, 1);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_param_pop_recommend_iv, 2);
    }

    public LpConfigParamPopItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LpConfigParamPopItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.sylanix.lib.widget.roundview.RoundRelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
        );
        // Because this field is the root, clearing its tag here resets the root's plain tag before
        // setRootTag.
        this.lpParamPopItemLay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means bindings are due: all bits are set by the initializer, 1 after
            // invalidateAll, and 0 after executeBindings.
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

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
