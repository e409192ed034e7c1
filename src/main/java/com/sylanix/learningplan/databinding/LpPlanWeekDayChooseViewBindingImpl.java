/*
 * Concrete binding for lp_plan_week_day_choose_view. A static table gives each of 15 view ids a
 * slot from 1 to 15 in a 16-element array. mapBindings fills that array by walking the inflated
 * tree, and the root CardView takes slot 0. The private constructor casts each slot to its view
 * type and passes the views to the abstract parent in that constructor's parameter order, which is
 * not slot order. The layout declares no variables, so the dirty-flag logic only records that a
 * rebind is pending, and executeBindings just clears it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public class LpPlanWeekDayChooseViewBindingImpl extends LpPlanWeekDayChooseViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the bindings[] indexes read in the private constructor. If
        // one is changed on only one side, the wrong view is cast, which throws ClassCastException
        // or stores the wrong view in a field.
        sViewsWithIds.put(R.id.week_day_rec_view, 1);
        sViewsWithIds.put(R.id.lp_week_day_suggest_tv, 2);
        sViewsWithIds.put(R.id.lp_week_day_tip_icon, 3);
        sViewsWithIds.put(R.id.lp_week_day_tip_tv, 4);
        sViewsWithIds.put(R.id.lp_week_day_switch_bg, 5);
        sViewsWithIds.put(R.id.lp_week_day_switch_content, 6);
        sViewsWithIds.put(R.id.point_anim, 7);
        sViewsWithIds.put(R.id.lp_week_day_des_tv_1, 8);
        sViewsWithIds.put(R.id.week_day_remind_time_tv, 9);
        sViewsWithIds.put(R.id.week_day_remind_time_hour_tv, 10);
        sViewsWithIds.put(R.id.week_day_remind_time_minute_tv, 11);
        sViewsWithIds.put(R.id.lp_week_day_des_tv_2, 12);
        sViewsWithIds.put(R.id.hour_minute_pop_anchor, 13);
        sViewsWithIds.put(R.id.week_day_time_remind_group, 14);
        sViewsWithIds.put(R.id.week_day_switch_group, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LpPlanWeekDayChooseViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the 15 id-mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LpPlanWeekDayChooseViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, hourMinutePopAnchor comes
        // first but sits in slot 13, and weekDaySwitchGroup (slot 15) comes before
        // weekDayTimeRemindGroup (slot 14).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            );
        // Slot 0 is always the layout root, which has no id entry in the table.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag on the root so it no longer holds the layout marker tag that the data
        // binding library uses while mapping views.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Flags a pending rebind right after construction. The field initializer has already run
        // at this point, so this call replaces the all-ones starting value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables that need separate
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that invalidateAll and executeBindings use when
            // writing the flags. Any nonzero value counts as pending: all ones before construction
            // finishes, 0x1 after invalidateAll, and 0 once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, because the layout declares none. The id and value are ignored,
        // and true is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding only resets the flags. For example, the
            // flags go from 0x1 after construction to 0, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is
        // never a change to react to.
        return false;
    }
}
