/*
 * Builds the concrete binding for lp_plan_week_day_choose_v3_view. A static table gives each of
 * the fifteen id'd views an index from 1 to 15. mapBindings fills a sixteen-slot array from the
 * view tree, and the private constructor casts each slot into the parent's fields in alphabetical
 * order. A one-bit dirty flag, guarded by the lock on this, drives invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

/**
 * Declares no variables or expressions, so its binding cycle only sets and clears a flag.
 */
public class LpPlanWeekDayChooseV3ViewBindingImpl extends LpPlanWeekDayChooseV3ViewBinding {

    /**
     * Null because the layout includes no other layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 stays reserved for the root ConstraintLayout, so the ids are numbered 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_week_day_view_one, 1);
        sViewsWithIds.put(R.id.rv_week_day_view_two, 2);
        sViewsWithIds.put(R.id.lp_week_day_suggest_tv, 3);
        sViewsWithIds.put(R.id.lp_week_day_des_tv_1, 4);
        sViewsWithIds.put(R.id.week_day_remind_time_tv, 5);
        sViewsWithIds.put(R.id.week_day_remind_time_hour_tv, 6);
        sViewsWithIds.put(R.id.tv_hour_spilt, 7);
        sViewsWithIds.put(R.id.week_day_remind_time_minute_tv, 8);
        sViewsWithIds.put(R.id.lp_week_day_des_tv_2, 9);
        sViewsWithIds.put(R.id.lp_week_day_tip_tv, 10);
        sViewsWithIds.put(R.id.lp_week_day_switch_bg, 11);
        sViewsWithIds.put(R.id.point_anim, 12);
        sViewsWithIds.put(R.id.hour_minute_pop_anchor, 13);
        sViewsWithIds.put(R.id.week_day_time_remind_group, 14);
        sViewsWithIds.put(R.id.week_day_switch_group, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LpPlanWeekDayChooseV3ViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen table entries; any view whose id is absent from
        // the table is skipped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LpPlanWeekDayChooseV3ViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the table. For example,
        // week_day_switch_group has index 15 and becomes the second-to-last argument, while
        // week_day_time_remind_group has index 14 and becomes the last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the inflated root's tag so that setRootTag can store this binding in it.
        this.mboundView0.setTag(null);
        // Lets a later bind on this same root return this binding.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever leads to a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag under the shared lock is the whole rebind, because there is nothing to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
