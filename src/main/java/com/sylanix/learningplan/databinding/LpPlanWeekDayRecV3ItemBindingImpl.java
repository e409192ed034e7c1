/*
 * Concrete binding for lp_plan_week_day_rec_v3_item. It maps four view ids to slots 1 to 4 of a
 * five-element array that mapBindings fills from the view tree, and the root ConstraintLayout
 * takes slot 0. The private constructor casts each slot and passes the views to the parent in that
 * constructor's own parameter order. The layout has no variables, so the dirty flag only marks
 * that a rebind is pending, and executeBindings clears it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public class LpPlanWeekDayRecV3ItemBindingImpl extends LpPlanWeekDayRecV3ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number here is the index the constructor reads from bindings[]. The two sides must
        // stay in step, or the wrong view is cast.
        sViewsWithIds.put(R.id.lpg_week_day_item_rcl, 1);
        sViewsWithIds.put(R.id.lpg_week_day_item_en_tv, 2);
        sViewsWithIds.put(R.id.lpg_week_day_item_cn_tv, 3);
        sViewsWithIds.put(R.id.iv_study_plan_select, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LpPlanWeekDayRecV3ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the four id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LpPlanWeekDayRecV3ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse: 4, 3, 2, 1. This follows the order of the parent
        // constructor's parameters, not the order of the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root stays private. The public lpgWeekDayItemRcl is a separate view in slot 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so that later lookups from the view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists, because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind has been requested but not yet run. The flags start at
            // all ones, become 0x1 in the constructor, and become 0 after binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, the arguments are ignored and true is returned for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding has no expressions to evaluate, so resetting the flags is its only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever observed.
        return false;
    }
}
