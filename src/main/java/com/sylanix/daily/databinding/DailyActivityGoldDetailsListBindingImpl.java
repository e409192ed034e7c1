/*
 * Builds the binding from a root view: mapBindings walks the tree into a five-slot array using the
 * id table and the include table, and the private constructor casts those slots into the base
 * class fields. A rebind clears the dirty flags, then runs the included binding's pending work.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the nested binding.
 */
package com.sylanix.daily.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.daily.R;

/**
 * Binds the views of daily_activity_gold_details_list. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class DailyActivityGoldDetailsListBindingImpl extends DailyActivityGoldDetailsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the three id views at 1 to 3, and the include at 4.
        // setIncludes on index 0 places the view_no_data_wt include directly under the root, with
        // its binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"view_no_data_wt"},
            new int[] {4},
            new int[] {R.layout.view_no_data_wt});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rank_rv, 2);
        sViewsWithIds.put(R.id.total_gold_tv, 3);
    }
    /**
     * All bits set until the constructor's invalidateAll sets the value to 1, so a binding is
     * pending right after construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DailyActivityGoldDetailsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must exceed the highest slot used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DailyActivityGoldDetailsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.sylanix.lib.uikit.databinding.ViewNoDataWtBinding) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup of the same view returns it.
        setRootTag(root);
        // Marks the include as owned by this binding, so its bindings run inside this binding's
        // pass through executeBindingsOn.
        setContainedBinding(this.viewNoDataInclude);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so a full rebind reaches the no-data view.
        viewNoDataInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, even when this binding's own flags
        // are 0.
        if (viewNoDataInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so an unknown variable is never reported.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same owner.
        viewNoDataInclude.setLifecycleOwner(lifecycleOwner);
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
        // After this binding's flags are cleared, the include's bindings run as part of the same
        // pass.
        executeBindingsOn(viewNoDataInclude);
    }
}
