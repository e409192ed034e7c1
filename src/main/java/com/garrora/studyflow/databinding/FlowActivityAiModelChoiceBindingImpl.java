/*
 * Binds the model choice screen. The constructor maps five id-tagged views and the root into an
 * array, hands them to the superclass fields, and marks the binding dirty. A later executeBindings
 * clears that mark, since there is nothing to copy into the views.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_activity_ai_model_choice. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowActivityAiModelChoiceBindingImpl extends FlowActivityAiModelChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so no included-layout table is needed.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because mapBindings puts the root at slot 0.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rl_freedom_chat, 2);
        sViewsWithIds.put(R.id.rl_topic_challenge, 3);
        sViewsWithIds.put(R.id.tv_attention, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings sets it to 0, the value hasPendingBindings tests against.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowActivityAiModelChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 6: five mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FlowActivityAiModelChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Puts this binding on the root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the rebind rather than running it at once.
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
        // Accepts any id and value, stores nothing and reports success.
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
