/*
 * Binds the step-three layout's 22 identified views plus its root to the fields declared by the
 * parent class, and evaluates no data expressions. Construction runs mapBindings to place each
 * view in a 23-slot array, casts each slot to the type the parent expects, tags the root, and
 * marks the binding dirty. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings, and a rebind only clears it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import com.sylanix.learningplan.R;

public class LpStudyPlanFragmentStep3V3BindingImpl extends LpStudyPlanFragmentStep3V3Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot. For example, vip_left_days_tv goes to slot 8 and
     * daily_read_num_barrier to slot 15. The 22 entries plus the root in slot 0 give the 23 slots
     * requested in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lp_go_to_store_btn, 1);
        sViewsWithIds.put(R.id.lp_coupon_time_layout, 2);
        sViewsWithIds.put(R.id.lp_gift_icon_iv, 3);
        sViewsWithIds.put(R.id.lp_coupon_left_time_tv, 4);
        sViewsWithIds.put(R.id.lp_btn_go_home_btn, 5);
        sViewsWithIds.put(R.id.lp_btn_vip_go_store_btn, 6);
        sViewsWithIds.put(R.id.lp_vip_left_days, 7);
        sViewsWithIds.put(R.id.vip_left_days_tv, 8);
        sViewsWithIds.put(R.id.none_vip_group, 9);
        sViewsWithIds.put(R.id.vip_group, 10);
        sViewsWithIds.put(R.id.first_time_set_tip, 11);
        sViewsWithIds.put(R.id.lp_step3_title_iv, 12);
        sViewsWithIds.put(R.id.lp_step3_recent_order_view, 13);
        sViewsWithIds.put(R.id.lp_level_step_location, 14);
        sViewsWithIds.put(R.id.daily_read_num_barrier, 15);
        sViewsWithIds.put(R.id.step3_daily_read_book_num, 16);
        sViewsWithIds.put(R.id.lp_step3_stairs_bg, 17);
        sViewsWithIds.put(R.id.current_level_lay, 18);
        sViewsWithIds.put(R.id.lp_current_level_tv, 19);
        sViewsWithIds.put(R.id.targe_level_lay, 20);
        sViewsWithIds.put(R.id.lp_target_level_tv, 21);
        sViewsWithIds.put(R.id.lp_target_level_desc_tv, 22);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LpStudyPlanFragmentStep3V3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's tree once and puts each listed view into its slot, so the
        // private constructor reads the views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LpStudyPlanFragmentStep3V3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameter list. Slot 18 (current_level_lay) becomes
        // currentLevelLay, and slot 8 (vip_left_days_tv) goes last as vipLeftDaysTv. A slot whose
        // view does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[11]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[5]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[6]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.sylanix.learningplan.study_plan.view.RecentOrderView) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[8]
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
        // Schedules executeBindings without running it, so pending bindings stay visible until
        // that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether it is the all-ones start or the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variable fields, any id is accepted, the value is discarded, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe and no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing bindings only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
