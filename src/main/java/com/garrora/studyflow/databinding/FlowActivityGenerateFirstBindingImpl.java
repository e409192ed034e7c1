/*
 * Binds the first generate screen. It is created either directly or as the included binding inside
 * the generate plan layout. The constructor maps seven id-tagged views and the root, passes the
 * views to the superclass, stores the binding on the root and marks it dirty. executeBindings
 * clears the mark. When this binding is included, the parent reaches it through executeBindingsOn.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_activity_generate_first. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowActivityGenerateFirstBindingImpl extends FlowActivityGenerateFirstBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested include here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 1, because slot 0 is the root.
        sViewsWithIds.put(R.id.cv_head_bg, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_back_ground, 3);
        sViewsWithIds.put(R.id.iv_generate, 4);
        sViewsWithIds.put(R.id.tv_people_count, 5);
        sViewsWithIds.put(R.id.tv_period, 6);
        sViewsWithIds.put(R.id.tv_timer, 7);
    }
    /**
     * The first value has every bit set. The constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowActivityGenerateFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 8: seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FlowActivityGenerateFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Keyed tag on the root, so DataBindingUtil.getBinding can return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // When this binding is contained in the plan binding, the library routes the request
        // through that parent.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The plan binding calls this to decide whether its included child still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there are 0 observable fields, so nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This runs both for a standalone inflate and when the parent calls executeBindingsOn.
            mDirtyFlags = 0;
        }
    }
}
