/*
 * Concrete binding for flow_ai_feed_back_content_view. It walks the inflated tree once into a
 * three-slot array and forwards the views to the parent, so the root container becomes a public
 * field. The layout has no variables, so a rebind only clears the dirty bit.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FlowAiFeedBackContentViewBindingImpl extends FlowAiFeedBackContentViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The copy layout gets slot 1 and the feedback layout gets slot 2; slot 0 stays for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_feedback_copy_lay, 1);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_feed_back_lay, 2);
    }

    public FlowAiFeedBackContentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root plus the two IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlowAiFeedBackContentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: aiFeedBackLay takes bindings[2] because
        // ai_feed_back_lay maps to 2, and the root in slot 0 becomes aiFeedbackContainerLay.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the layout tag on the root once mapping is done.
        this.aiFeedbackContainerLay.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Schedules a rebind through requestRebind by marking one pending bit.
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
        // No variables exist here, so the id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all that binding does, because the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
