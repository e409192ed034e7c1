/*
 * Places the six named views of the second phase-state layout into typed fields of the abstract
 * binding. The static table assigns slots 1 to 6, and mapBindings fills a 7-slot array whose slot
 * 0 is the ConstraintLayout root. The constructor reorders those slots to match the superclass
 * parameters. Since the layout has no variables, the dirty flag only records that a rebind was
 * requested, and executeBindings clears it.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutPhaseStateViewGroup2BindingImpl extends FlowLayoutPhaseStateViewGroup2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_line_h_0_52, 1);
        // Slot 2 belongs to guide_line_h_0_45 even though guideLineH045 is the first field, which
        // is why the constructor below does not read slots in sequence.
        sViewsWithIds.put(R.id.guide_line_h_0_45, 2);
        sViewsWithIds.put(R.id.guide_line_v_0_3, 3);
        sViewsWithIds.put(R.id.guide_line_v_0_60, 4);
        sViewsWithIds.put(R.id.phaseStateItemView1, 5);
        sViewsWithIds.put(R.id.phaseStateItemView2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootView;

    public FlowLayoutPhaseStateViewGroup2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root slot plus six ids. Any new id must use slot 7 or above and
        // raise this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlowLayoutPhaseStateViewGroup2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 appear in that order because the superclass expects guideLineH045 before
        // guideLineH052. Swapping them would give each field the other guideline.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.garrora.studyflow2.view.phase.PhaseStateItemView) bindings[5]
            , (com.garrora.studyflow2.view.phase.PhaseStateItemView) bindings[6]
            );
        this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the root.
        this.boundRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A rebind is scheduled after the lock is released, and the flag stays at 1 until
                // executeBindings runs.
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
        // Returns true for any id and keeps no reference to the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag changes here, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
