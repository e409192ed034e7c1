/*
 * Builds the clock status binding by gathering its seven id-bearing views into an array and
 * handing them to the parent fields. The static id table fixes each view's slot, and the private
 * constructor casts the slots in order. The dirty flag then cycles: invalidateAll sets bit 0x1 and
 * requests a rebind, and executeBindings clears it and touches no view.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_layout_home_page_clock_status_view. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowLayoutHomePageClockStatusViewBindingImpl extends FlowLayoutHomePageClockStatusViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so mapped ids start at 1; the progress view, for example,
        // goes to slot 7 and is read back below as bindings[7].
        sViewsWithIds.put(R.id.clock_status_task_name_tv, 1);
        sViewsWithIds.put(R.id.flow_clock_status_bg, 2);
        sViewsWithIds.put(R.id.flow_clock_status_coin_lay, 3);
        sViewsWithIds.put(R.id.flow_clock_status_coin_num_tv, 4);
        sViewsWithIds.put(R.id.flow_clock_status_profile_txt, 5);
        sViewsWithIds.put(R.id.flow_clock_status_progress_txt, 6);
        sViewsWithIds.put(R.id.flow_clock_status_progress_view, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowLayoutHomePageClockStatusViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 is the root slot plus seven mapped ids and has to stay larger than the
        // highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FlowLayoutHomePageClockStatusViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads one slot in table order, so reordering either list alone hands a view to
        // the wrong parent field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.garrora.studyflow.view.taskprogress.CommonCircleProgressView) bindings[7]
            );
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

    /**
     * True from construction until the first binding pass, since invalidateAll leaves bit 0x1 set.
     */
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
