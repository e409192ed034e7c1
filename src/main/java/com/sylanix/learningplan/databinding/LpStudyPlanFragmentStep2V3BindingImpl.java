/*
 * Binds the step-two layout's views to typed references and evaluates no data expressions. The
 * public constructor runs mapBindings over the inflated tree and fills a 15-slot array, with the
 * root ConstraintLayout in slot 0 and the views from the id table in slots 1 to 14. The private
 * constructor then passes those slots to the parent in the parent's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings share the dirty flag, and because nothing
 * is bound, a rebind only clears it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import com.sylanix.learningplan.R;

public class LpStudyPlanFragmentStep2V3BindingImpl extends LpStudyPlanFragmentStep2V3Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. For example,
     * lp_config_layout goes to slot 3. The 14 entries plus the root in slot 0 account for the 15
     * slots requested below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_study_plan_2_title, 1);
        sViewsWithIds.put(R.id.cl_study_2_content, 2);
        sViewsWithIds.put(R.id.lp_config_layout, 3);
        sViewsWithIds.put(R.id.tv_title_year, 4);
        sViewsWithIds.put(R.id.lp_config_year_choose_view, 5);
        sViewsWithIds.put(R.id.tv_title_level, 6);
        sViewsWithIds.put(R.id.lp_config_level_choose_view, 7);
        sViewsWithIds.put(R.id.lp_daily_book_count_tv, 8);
        sViewsWithIds.put(R.id.lp_current_status_layout, 9);
        sViewsWithIds.put(R.id.lp_current_level_title_tv, 10);
        sViewsWithIds.put(R.id.lp_current_level_info_view, 11);
        sViewsWithIds.put(R.id.lp_create_study_plan, 12);
        sViewsWithIds.put(R.id.iv_study_plan_next_step, 13);
        sViewsWithIds.put(R.id.tv_study_plan_next_step, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LpStudyPlanFragmentStep2V3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LpStudyPlanFragmentStep2V3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Slot 2
        // (cl_study_2_content) comes first and slot 1 (the title) comes eleventh. The leading 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[3]
            , (com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View) bindings[7]
            , (com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.sylanix.learningplan.study_plan.view.StudyPlanCurrentLevelInfoV3View) bindings[11]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[10]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag below records this binding against the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings and does not run it here, so hasPendingBindings
        // stays true until that pass clears the flag.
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
        // The class has no variable fields, so the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the local field count is 0, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
