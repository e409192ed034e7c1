/*
 * Builds the concrete binding for lp_level_step_info_view. A static table gives the type label
 * index 1 and the content text index 2. mapBindings fills a three-slot array with slot 0 for the
 * root RoundLinearLayout, and the private constructor casts the slots into the parent's fields.
 * The rest is a dirty flag guarded by the lock on this: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

/**
 * Holds no variables or expressions, so a rebind only resets the flag.
 */
public class LpLevelStepInfoViewBindingImpl extends LpLevelStepInfoViewBinding {

    /**
     * Null because this layout includes no other layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings always puts the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lp_level_info_item_type_tv, 1);
        sViewsWithIds.put(R.id.lp_level_info_item_content_tv, 2);
    }
    // views
    @NonNull
    private final com.sylanix.lib.widget.roundview.RoundLinearLayout mboundView0;

    public LpLevelStepInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root plus the two id'd views; a view whose id is not in the
        // table is not stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LpLevelStepInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are swapped relative to the table: bindings[2], the content text, goes
        // first and bindings[1], the type label, second, to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[1]
            );
        this.mboundView0 = (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[0];
        // Clears the inflated root's tag so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        // Lets a later bind on this same root find this binding.
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, replacing the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value set before the
            // constructor runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing it, since this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes are never handled and never trigger a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag under the shared lock is the whole rebind, because there is nothing to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
