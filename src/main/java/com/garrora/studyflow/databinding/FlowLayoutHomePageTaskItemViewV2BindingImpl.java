/*
 * Gives typed access to the views of a task item layout whose root is a ConstraintLayout, and
 * holds no data variables. The static id table assigns each of seven views a slot in the array
 * that mapBindings fills, with slot 0 taken by the root. The private constructor then passes those
 * slots, cast to their widget types, to the superclass. The remaining methods only track whether a
 * rebind is pending, because executeBindings clears the flag and changes no view.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageTaskItemViewV2BindingImpl extends FlowLayoutHomePageTaskItemViewV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay below the size 8 passed to mapBindings. Adding a view id means
        // raising that size and adding a constructor argument.
        sViewsWithIds.put(R.id.task_item_name_tv, 1);
        sViewsWithIds.put(R.id.task_progress_view, 2);
        sViewsWithIds.put(R.id.task_coin_num_lay, 3);
        sViewsWithIds.put(R.id.task_coin_iv, 4);
        sViewsWithIds.put(R.id.task_coin_num_tv, 5);
        sViewsWithIds.put(R.id.task_item_go_iv, 6);
        sViewsWithIds.put(R.id.task_item_finish_iv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootView;

    public FlowLayoutHomePageTaskItemViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FlowLayoutHomePageTaskItemViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 4 (task_coin_iv)
        // goes first and slot 1 (task_item_name_tv) goes sixth, so swapping two lines would hand a
        // view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.garrora.studyflow.view.taskprogress.ProgressView) bindings[2]
            );
        this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag is cleared only after mapBindings has walked the tree. setRootTag then
        // records this binding on the root view.
        this.boundRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks the whole layout stale. requestRebind runs outside the lock,
                // so scheduling never holds this monitor.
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
        // The value is not stored, and the method returns true for any id.
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
