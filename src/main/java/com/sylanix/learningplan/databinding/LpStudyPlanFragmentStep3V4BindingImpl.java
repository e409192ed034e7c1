/*
 * Binds the step-three v4 layout's 17 identified views plus its root to the parent's fields, and
 * evaluates no data expressions. Construction fills an 18-slot array with mapBindings, casts each
 * slot to the type the parent expects, tags the root, and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share the dirty flag, and a rebind only clears it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import com.sylanix.learningplan.R;

public class LpStudyPlanFragmentStep3V4BindingImpl extends LpStudyPlanFragmentStep3V4Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot; for example, check_iv_1 goes to slot 5 and lp_step3_next_step
     * to slot 17. The 17 entries plus the root in slot 0 give the 18 slots requested below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.second_bg, 1);
        sViewsWithIds.put(R.id.step3_bg, 2);
        sViewsWithIds.put(R.id.step3_title_view, 3);
        sViewsWithIds.put(R.id.step3_stairs_view, 4);
        sViewsWithIds.put(R.id.check_iv_1, 5);
        sViewsWithIds.put(R.id.target_lay, 6);
        sViewsWithIds.put(R.id.target_title_tv, 7);
        sViewsWithIds.put(R.id.target_content_tv, 8);
        sViewsWithIds.put(R.id.check_iv_2, 9);
        sViewsWithIds.put(R.id.pd_line, 10);
        sViewsWithIds.put(R.id.read_detail_lay, 11);
        sViewsWithIds.put(R.id.detail_title_tv, 12);
        sViewsWithIds.put(R.id.detail_content_tv, 13);
        sViewsWithIds.put(R.id.step3_decorate_view2, 14);
        sViewsWithIds.put(R.id.step3_decorate_view1, 15);
        sViewsWithIds.put(R.id.btn_guide_view, 16);
        sViewsWithIds.put(R.id.lp_step3_next_step, 17);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LpStudyPlanFragmentStep3V4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LpStudyPlanFragmentStep3V4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. step3_decorate_view2 sits
        // in slot 14 and step3_decorate_view1 in slot 15, yet step3DecorateView1 receives slot 15
        // before step3DecorateView2 receives slot 14.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding against the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flag to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings without running it, so hasPendingBindings returns true until
        // that pass runs.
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
            // There are no variable fields, so the value is dropped and true is returned for every
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed and this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Having no expressions to apply, a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
