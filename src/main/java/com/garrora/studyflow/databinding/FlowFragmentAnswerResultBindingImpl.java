/*
 * Concrete binding for the result screen that wraps an included score layout as a nested binding
 * and forwards every lifecycle step to it. The constructor maps views, where the include fills
 * slot 1 with its own binding, registers that binding as contained, retags the root and schedules
 * a pass. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding and then the nested one. Changes the nested binding reports come back through
 * onFieldChange, which sets bit 0x1 in mDirtyFlags under the instance lock.
 */
package com.garrora.studyflow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.BR;
import com.garrora.studyflow.R;

public class FlowFragmentAnswerResultBindingImpl extends FlowFragmentAnswerResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the root (index 0); its tag name is
        // flow_layout_youwin_score_view, its binding goes into slot 1 and it inflates from the
        // given layout, leaving slots 2 to 4 for the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"flow_layout_youwin_score_view"},
            new int[] {1},
            new int[] {R.layout.flow_layout_youwin_score_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.you_win_img, 2);
        sViewsWithIds.put(R.id.you_win_panda_img, 3);
        sViewsWithIds.put(R.id.btn_commit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlowFragmentAnswerResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the include at 1 and three views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlowFragmentAnswerResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, is watched as field 0; the casts follow the slots
        // above.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.garrora.studyflow.databinding.FlowLayoutYouwinScoreViewBinding) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            );
        // Registers the nested binding as contained in this one so its changes and passes are tied
        // to this binding.
        setContainedBinding(this.flowLayoutYouwinScoreView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; the nested binding is invalidated too, so both
                // rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        flowLayoutYouwinScoreView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so this returns true if either binding
        // is dirty.
        if (flowLayoutYouwinScoreView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id; true comes back regardless.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the nested binding so both observe one lifecycle.
        flowLayoutYouwinScoreView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlowLayoutYouwinScoreView(((com.garrora.studyflow.databinding.FlowLayoutYouwinScoreViewBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeFlowLayoutYouwinScoreView(com.garrora.studyflow.databinding.FlowLayoutYouwinScoreViewBinding ViewFlowLayoutYouwinScoreView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and is reported as handled; a single
        // property change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, then the nested binding runs its own pending pass; with
            // flags 0x2 after invalidateAll, one pass here leaves both bindings clean.
            mDirtyFlags = 0;
        }
        executeBindingsOn(flowLayoutYouwinScoreView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flowLayoutYouwinScoreView
        flag 1 (0x2L): null
    flag mapping end*/
}
