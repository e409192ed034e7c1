/*
 * Builds the binding object for flow_plan_common_dialog. The public constructor walks the inflated
 * tree and fills a ten-slot array: the root at index 0 and nine id-mapped views at indexes 1 to 9.
 * The private constructor casts each slot to its view type and hands all nine to the superclass
 * fields. It then tags the root and marks the binding dirty. Since the layout has no variables,
 * executeBindings only resets mDirtyFlags, which invalidateAll and hasPendingBindings share under
 * the object's lock.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_plan_common_dialog. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowPlanCommonDialogBindingImpl extends FlowPlanCommonDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indexes run 1 to 9 in alphabetical order of the ids, and the private constructor
        // reads them in that same order.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.common_bg, 2);
        sViewsWithIds.put(R.id.common_dialog_root, 3);
        // For example, R.id.confirm goes to slot 4, which becomes the TextView confirm field.
        sViewsWithIds.put(R.id.confirm, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.left_view, 6);
        sViewsWithIds.put(R.id.right_view, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.top_view, 9);
    }
    /**
     * Starts with every bit set so the binding is pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowPlanCommonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 9 mapped ids plus index 0 for the root; the count must exceed the highest
        // index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FlowPlanCommonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class under that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Replaces the root's cleared inflation tag with this binding so later lookups on the root
        // resolve to it.
        setRootTag(root);
        // Last step, so the scheduled rebind starts from a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, so invalidating sets just that bit.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; schedules the pass that reaches executeBindings.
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
        // Accepts any variableId, discards the value and returns true.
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
            // No bound expressions exist, so clearing the flag is the whole pass;
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
