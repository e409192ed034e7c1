/*
 * Finishes the VIP expiring binding. The id table is empty, so the single mapBindings walk yields
 * only the root in slot 0. The root is retagged with this binding and marked dirty. The dirty word
 * is shared under the object's lock by invalidateAll, hasPendingBindings and executeBindings.
 * Since the layout has no variables, a rebind only sets it back to zero.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_activity_main_page_202411_vip_expiring. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowActivityMainPage202411VipExpiringBindingImpl extends FlowActivityMainPage202411VipExpiringBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Stays empty, so mapBindings assigns no slot beyond the root.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    /**
     * Has every bit set until the constructor body's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // The home's mapper hands the views of this part as an array; its layout has the one root.
    public FlowActivityMainPage202411VipExpiringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Reads only the first element. Passing an empty array throws
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root[0]);
    }

    public FlowActivityMainPage202411VipExpiringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the array size: the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FlowActivityMainPage202411VipExpiringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root so the library returns it for that view later.
        setRootTag(root);
        // Marks one dirty bit and schedules a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, but no value is kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 here ends the pending state that the constructor began.
            mDirtyFlags = 0;
        }
    }
}
