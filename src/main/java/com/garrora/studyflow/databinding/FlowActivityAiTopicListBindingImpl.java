/*
 * Binds the topic list screen. The constructor maps six id-tagged views and the root, passes the
 * views to the superclass in slot order, stores the binding on the root and marks it dirty. The
 * library's scheduled rebind then calls executeBindings, which only clears the mark.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_activity_ai_topic_list. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowActivityAiTopicListBindingImpl extends FlowActivityAiTopicListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include in this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so the six ids take slots 1 to 6.
        sViewsWithIds.put(R.id.group_content, 1);
        sViewsWithIds.put(R.id.group_empty, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.rv_level_list, 4);
        sViewsWithIds.put(R.id.rv_topic_list, 5);
        sViewsWithIds.put(R.id.v_empty, 6);
    }
    /**
     * Every bit is set at first. invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowActivityAiTopicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 7: six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FlowActivityAiTopicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Makes the binding reachable from the root view through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // When a lifecycle owner is set and is not yet started, the library holds this rebind
        // until the owner starts.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending work.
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
        // The superclass was told there are 0 observable fields, so this is never asked to react.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
