/*
 * Creates the concrete binding for the works-rank row layout by mapping its nine views into slots
 * and passing them to the abstract parent. The binding has no variables, includes or observed
 * fields, so its dirty flag only records that a rebind was requested, and running the bindings
 * just clears it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlowItemWorksRankBindingImpl extends FlowItemWorksRankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The row contains no included layouts.
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout; ids fill slots 1 to 8. For example, tvNum goes to
        // slot 1 and becomes the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.library.R.id.tvNum, 1);
        sViewsWithIds.put(com.sylanix.library.R.id.ivHead, 2);
        sViewsWithIds.put(com.sylanix.library.R.id.tvName, 3);
        sViewsWithIds.put(com.sylanix.library.R.id.ivFabulous, 4);
        sViewsWithIds.put(com.sylanix.library.R.id.tvFabulousCount, 5);
        sViewsWithIds.put(com.sylanix.library.R.id.ivPlay, 6);
        sViewsWithIds.put(com.sylanix.library.R.id.noRecords, 7);
        sViewsWithIds.put(com.sylanix.library.R.id.ivFollowRead, 8);
    }

    public FlowItemWorksRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlowItemWorksRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the views are passed in the parent's parameter order, not slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root has no id entry, so only its tag is cleared here.
        this.clContainer.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has.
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
        // Accepts every id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does; no view properties are set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
