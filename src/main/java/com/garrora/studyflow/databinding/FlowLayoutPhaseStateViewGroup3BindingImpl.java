/*
 * Builds the binding for the three-item phase state layout by gathering twelve id-bearing views
 * into one array: nine constraint guidelines and three PhaseStateItemView instances. They pass to
 * the parent constructor in slot order, with slot 0 holding the root. Once built, the binding is
 * marked dirty and a rebind requested. The binding pass only clears that flag, so this class
 * leaves the guidelines and item views as inflated.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_layout_phase_state_view_group3. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowLayoutPhaseStateViewGroup3BindingImpl extends FlowLayoutPhaseStateViewGroup3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here and the bindings[] indexes in the private constructor must agree:
        // guidelines take 1 to 9 and item views 10 to 12, so adding an id means renumbering both.
        sViewsWithIds.put(R.id.guide_line_h04, 1);
        sViewsWithIds.put(R.id.guide_line_h045, 2);
        sViewsWithIds.put(R.id.guide_line_h048, 3);
        sViewsWithIds.put(R.id.guide_line_h05, 4);
        sViewsWithIds.put(R.id.guide_line_h052, 5);
        sViewsWithIds.put(R.id.guide_line_v03, 6);
        sViewsWithIds.put(R.id.guide_line_v060, 7);
        sViewsWithIds.put(R.id.guide_line_v075, 8);
        sViewsWithIds.put(R.id.guide_line_v080, 9);
        sViewsWithIds.put(R.id.phase_state_item_view1, 10);
        sViewsWithIds.put(R.id.phase_state_item_view2, 11);
        sViewsWithIds.put(R.id.phase_state_item_view3, 12);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1, the only bit any
     * method here sets.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowLayoutPhaseStateViewGroup3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve mapped ids; it must exceed the highest slot in the
        // table, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FlowLayoutPhaseStateViewGroup3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 9 are cast to Guideline and 10 to 12 to the item view type; a view of another
        // type under one of these ids throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.garrora.studyflow2.view.phase.PhaseStateItemView) bindings[10]
            , (com.garrora.studyflow2.view.phase.PhaseStateItemView) bindings[11]
            , (com.garrora.studyflow2.view.phase.PhaseStateItemView) bindings[12]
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
