/*
 * Wraps flow_ai_tutor_progress_lay. It maps three ids but keeps only the root, then tracks whether
 * a rebind is pending. The constructor tags the root and calls invalidateAll, which sets
 * mDirtyFlags and requests a rebind. executeBindings later zeroes the flag. Reads and writes of
 * the flag all take the instance lock.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_ai_tutor_progress_lay. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowAiTutorProgressLayBindingImpl extends FlowAiTutorProgressLayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three ids take slots 1 to 3, giving mapBindings a length of 4 with the root at 0.
        // The constructor reads only slot 0, so this binding keeps none of the mapped views.
        sViewsWithIds.put(R.id.ai_tutor_progress_bar, 1);
        sViewsWithIds.put(R.id.ai_tutor_progress_tv, 2);
        sViewsWithIds.put(R.id.ai_tutor_progress_intro_tv, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowAiTutorProgressLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlowAiTutorProgressLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the component, the root and a count of zero observed fields go to the superclass,
        // which takes no view arguments.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
