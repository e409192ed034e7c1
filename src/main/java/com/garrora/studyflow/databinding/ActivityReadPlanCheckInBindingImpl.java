/*
 * Concrete binding for the check-in layout, which has no variables or expressions. The constructor
 * collects the views that carry ids into a 16-slot array and passes them to the parent in field
 * order. It then ties the binding to the root view. The dirty flags only record whether a rebind
 * is pending, and executeBindings just clears them.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class ActivityReadPlanCheckInBindingImpl extends ActivityReadPlanCheckInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which needs no
        // id. These entries set the slot numbers; for example, guide_28 is slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.guide_19, 2);
        sViewsWithIds.put(R.id.guide_24, 3);
        sViewsWithIds.put(R.id.iv_bord, 4);
        sViewsWithIds.put(R.id.iv_calendar, 5);
        sViewsWithIds.put(R.id.guide_28, 6);
        sViewsWithIds.put(R.id.guide_91, 7);
        sViewsWithIds.put(R.id.weeks, 8);
        sViewsWithIds.put(R.id.plan_recycle_view, 9);
        sViewsWithIds.put(R.id.state_container, 10);
        sViewsWithIds.put(R.id.title_top, 11);
        sViewsWithIds.put(R.id.iv_rewards, 12);
        sViewsWithIds.put(R.id.iv_rules, 13);
        sViewsWithIds.put(R.id.notice_container, 14);
        sViewsWithIds.put(R.id.notice_tip, 15);
    }

    public ActivityReadPlanCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityReadPlanCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there is nothing observable to watch. The casts follow
        // the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (com.garrora.studyflow.plan.view.PlanCountDownView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            );
        // Clears the tag the layout gave the root, then setRootTag registers this binding on the
        // root view.
        this.planRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending. requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used to write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and nothing is stored.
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
            // With nothing to bind, clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
