/*
 * Concrete binding for the task item layout. It maps the inflated tree into a 7-slot array, hands
 * six views to the superclass, and keeps the root LinearLayout in its own private field. It has no
 * variables, so a rebind only clears the one dirty flag, which is guarded by the instance lock.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageTaskItemViewBindingImpl extends FlowLayoutHomePageTaskItemViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot for each view id, with slot 0 reserved for the root; six ids plus the root give 7
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_item_name_tv, 1);
        sViewsWithIds.put(R.id.task_coin_num_lay, 2);
        sViewsWithIds.put(R.id.task_coin_iv, 3);
        sViewsWithIds.put(R.id.task_coin_num_tv, 4);
        sViewsWithIds.put(R.id.task_item_go_iv, 5);
        sViewsWithIds.put(R.id.task_item_finish_iv, 6);
    }
    /**
     * Root LinearLayout from slot 0. It is held only here because the superclass has no field for
     * the root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlowLayoutHomePageTaskItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills 7 slots; for example, R.id.task_coin_num_tv lands
        // in slot 4 and becomes taskCoinNumTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlowLayoutHomePageTaskItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table: slot 5 goes to taskItemGoIv as a RoundTextView, and slot 1 goes
        // to taskItemNameTv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag from the root before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 1 and schedules the first
        // rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, since there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
