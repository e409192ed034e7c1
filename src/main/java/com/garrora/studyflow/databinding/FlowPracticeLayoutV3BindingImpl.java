/*
 * Wires the views of the practice layout into this binding's fields and keeps a single dirty flag
 * that drives rebinds. The public constructor maps the view tree into a nine-slot array through
 * the id table. The private constructor casts each slot to the type its parent field expects, and
 * invalidateAll then marks the binding dirty and requests a rebind. executeBindings only clears
 * the flag, because no variables or observable fields are bound.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowPracticeLayoutV3BindingImpl extends FlowPracticeLayoutV3Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view, so
     * eight ids need a nine-slot array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.ex_finish_mask_view, 2);
        sViewsWithIds.put(R.id.next_task_cl, 3);
        sViewsWithIds.put(R.id.ll_heart_layout, 4);
        sViewsWithIds.put(R.id.cb_heart_1, 5);
        sViewsWithIds.put(R.id.cb_heart_2, 6);
        sViewsWithIds.put(R.id.cb_heart_3, 7);
        sViewsWithIds.put(R.id.tab_star_group, 8);
    }

    public FlowPracticeLayoutV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 must equal the largest slot in sViewsWithIds plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlowPracticeLayoutV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (com.garrora.studyflow3.view.PracticeRelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[4]
            , (com.sylanix.lib.widget.StudyNextStageView) bindings[3]
            , (com.sylanix.lib.widget.TabScoreView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Slot 0 is the root view and is passed to the parent as crlContent. Its tag is cleared
        // once mapping is done, and setRootTag then ties this binding to the root.
        this.crlContent.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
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
