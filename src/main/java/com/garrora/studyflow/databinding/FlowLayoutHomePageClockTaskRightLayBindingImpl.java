/*
 * Concrete binding for the clock task layout. It maps the inflated view tree into an array, passes
 * each view to the superclass constructor, and tracks a single dirty flag. The layout has no
 * variables or observable fields, so a rebind only clears the flag and changes no view. The flag
 * is read and written under the instance lock.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageClockTaskRightLayBindingImpl extends FlowLayoutHomePageClockTaskRightLayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so ids
        // start at 1 and nine ids plus the root give 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clock_task_right_lay_bg, 1);
        sViewsWithIds.put(R.id.clock_task_right_round_shadow, 2);
        sViewsWithIds.put(R.id.clock_task_right_round_cover, 3);
        sViewsWithIds.put(R.id.clock_activity_name_tv, 4);
        sViewsWithIds.put(R.id.clock_activity_left_day_tv, 5);
        sViewsWithIds.put(R.id.clock_task_award_list_rv, 6);
        sViewsWithIds.put(R.id.clock_activity_rule_icon, 7);
        sViewsWithIds.put(R.id.clock_activity_right_exit_anchor, 8);
        sViewsWithIds.put(R.id.clock_activity_right_exit_iv, 9);
    }

    public FlowLayoutHomePageClockTaskRightLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 10-element array following the table;
        // for example, R.id.clock_activity_left_day_tv lands in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlowLayoutHomePageClockTaskRightLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the table: slot 5 goes to clockActivityLeftDayTv and slot 0, the root,
        // goes to clockTaskRightRealLay. A view of another type at that id would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[3]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[2]
            );
        // Clears the tag the root carried for mapping. setRootTag then records this binding on
        // root so it can be found from the view.
        this.clockTaskRightRealLay.setTag(null);
        setRootTag(root);
        // Field initializers ran right after super(), setting mDirtyFlags to all ones.
        // invalidateAll then sets it to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it marks the whole binding dirty.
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
        // Returns true for every id without storing anything, since there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does; after this, hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor replaces this value with 1 before the binding
     * is handed out.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
