/*
 * Finds the root LinearLayout and five id'd views of the param-choose layout by index, passes them
 * to the parent constructor in its own order, and tags the root with this binding. There are no
 * variables, so invalidateAll only sets the dirty flag and requests a rebind, and executeBindings
 * only clears it. hasPendingBindings reports true until the first pass.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LpStudyPlanParamChooseViewBindingImpl extends LpStudyPlanParamChooseViewBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_param_title_tv, 1);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_param_choose_lay, 2);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_sp_param_content_tv, 3);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_sp_param_recommend_iv, 4);
        // The indexes run title 1, container 2, content 3, recommend image 4, expand image 5, with
        // the root at 0.
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_sp_param_expand_iv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LpStudyPlanParamChooseViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 holds the root and the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LpStudyPlanParamChooseViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants container, title, content, expand, recommend, so the slots go as 2, 1,
        // 3, 5, 4; swapping 4 and 5 would compile and run, because both are ImageViews.
        super(bindingComponent, root, 0
                , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no expressions, so its layout tag is cleared before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Moves from all ones to bit 1, so a pass stays pending until executeBindings writes
            // 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that guards every write of the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, since no view is bound to an expression.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were given to the parent, so nothing is observed and no rebind is
        // requested.
        return false;
    }
}
