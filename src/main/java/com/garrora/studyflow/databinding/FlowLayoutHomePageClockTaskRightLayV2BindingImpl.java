/*
 * Concrete binding for the V2 clock task layout. It maps the inflated tree into a 12-slot array,
 * hands the views to the superclass constructor, and keeps one dirty flag under the instance lock.
 * With no variables or observable fields, setVariable accepts any id, onFieldChange reports no
 * change, and executeBindings only clears the flag, so views are never changed by a rebind.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageClockTaskRightLayV2BindingImpl extends FlowLayoutHomePageClockTaskRightLayV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for each view id. The root uses slot 0, so eleven ids fill slots 1 to 11,
        // which makes the array size 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_bg_lay, 1);
        sViewsWithIds.put(R.id.activity_bg_pager, 2);
        sViewsWithIds.put(R.id.clock_task_right_lay_bg, 3);
        sViewsWithIds.put(R.id.rec_bg_lay, 4);
        sViewsWithIds.put(R.id.clock_task_award_list_rv, 5);
        sViewsWithIds.put(R.id.clock_activity_rule_icon, 6);
        sViewsWithIds.put(R.id.clock_activity_name_tv, 7);
        sViewsWithIds.put(R.id.activity_name_list_view, 8);
        sViewsWithIds.put(R.id.clock_activity_left_day_tv, 9);
        sViewsWithIds.put(R.id.clock_activity_right_exit_anchor, 10);
        sViewsWithIds.put(R.id.clock_activity_right_exit_iv, 11);
    }

    public FlowLayoutHomePageClockTaskRightLayV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array. For example, R.id.activity_name_list_view lands in
        // slot 8 and is later cast to ClockTaskActivityNameListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FlowLayoutHomePageClockTaskRightLayV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: slot 2 comes first for
        // activityBgPager and slot 0 ends up as clockTaskRightRealLay. A type mismatch at any id
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.garrora.studyflow.view.taskprogress.ClockTaskActivityNameListView) bindings[8]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[4]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
            );
        // Removes the mapping tag from the root; setRootTag then attaches this binding to root for
        // later lookup.
        this.clockTaskRightRealLay.setTag(null);
        setRootTag(root);
        // Runs after field initialization has set mDirtyFlags to all ones. It resets the flags to
        // 1 and requests the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, leaving every view as it is.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten by the constructor's call to invalidateAll before the binding is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
