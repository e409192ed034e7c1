/*
 * Holds the rule dialog's two image views once the tree is inflated: mapBindings fills an array
 * from the id map, and the private constructor casts slots 1 and 2 into the parent's fields and
 * calls invalidateAll. That schedules a rebind whose executeBindings only resets mDirtyFlags,
 * after which hasPendingBindings returns false.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_clock_activity_rule_dialog. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowClockActivityRuleDialogBindingImpl extends FlowClockActivityRuleDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0.
        sViewsWithIds.put(R.id.clock_activity_rule_dialog_exit_iv, 1);
        sViewsWithIds.put(R.id.rule_image_view, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowClockActivityRuleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root and the two ids: bindings[1] is the exit icon and bindings[2] is the
        // rule image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlowClockActivityRuleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Narrows the all-ones start value to one bit and asks for a rebind; the lock keeps
            // this write and the read in hasPendingBindings consistent across threads.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
}
