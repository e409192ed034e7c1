/*
 * Binds the generate plan screen, including the first generate layout nested in it by an include.
 * mapBindings fills eight id-tagged views and the included binding into slots 1 to 9. The
 * constructor then makes this binding the container of vFirst. From then on, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to vFirst, so the
 * parent and the child are dirtied, scheduled and rebound together.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_activity_generate_plan. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowActivityGeneratePlanBindingImpl extends FlowActivityGeneratePlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 10 slots, matching the array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits directly under the root, at slot 0. Its binding is placed in slot 6, so
        // no id below claims slot 6.
        sIncludes.setIncludes(0,
            new String[] {"flow_activity_generate_first"},
            new int[] {6},
            new int[] {R.layout.flow_activity_generate_first});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_generate, 2);
        sViewsWithIds.put(R.id.iv_use_defalut, 3);
        sViewsWithIds.put(R.id.rv_count, 4);
        sViewsWithIds.put(R.id.rv_time, 5);
        sViewsWithIds.put(R.id.view_animator, 7);
        sViewsWithIds.put(R.id.iv_time_bg, 8);
        sViewsWithIds.put(R.id.iv_count_bg, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowActivityGeneratePlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 10: eight mapped ids, one include and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FlowActivityGeneratePlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrora.studyflow.databinding.FlowActivityGenerateFirstBinding) bindings[6]
            , (android.widget.ViewAnimator) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Makes this binding the parent of vFirst, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.vFirst);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Also dirties the included binding, so both are rebound on the next pass.
        vFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still true when only the child is dirty, for example after vFirst.invalidateAll alone.
        if (vFirst.hasPendingBindings()) {
            return true;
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
        // Forwarded so that the included binding follows the same owner's started state when
        // deferring rebinds.
        vFirst.setLifecycleOwner(lifecycleOwner);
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
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(vFirst);
    }
}
