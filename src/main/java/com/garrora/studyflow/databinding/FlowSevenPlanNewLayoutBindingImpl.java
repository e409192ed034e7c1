/*
 * Builds the seven-plan binding from an inflated view tree. mapBindings collects the views listed
 * in the id table into a 24-slot array, and the private constructor casts each slot to the type
 * its parent field expects. The root FrameLayout is kept here as a private field. After
 * construction the binding is marked dirty and a rebind is requested; since no variables or
 * observable fields are declared, that rebind only resets the dirty flag.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowSevenPlanNewLayoutBindingImpl extends FlowSevenPlanNewLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The key is the view id and the value is its slot. Slots run from 1 to 23 and slot 0 holds
     * the root, which is why mapBindings is sized 24.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seven_scroll_view, 1);
        sViewsWithIds.put(R.id.cons_lay, 2);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_image, 3);
        sViewsWithIds.put(R.id.seven_plan_read, 4);
        sViewsWithIds.put(R.id.seven_plan_read_count, 5);
        sViewsWithIds.put(R.id.seven_plan_speed, 6);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_image2, 7);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_image2_text, 8);
        sViewsWithIds.put(R.id.plan_item_first, 9);
        sViewsWithIds.put(R.id.plan_item_second, 10);
        sViewsWithIds.put(R.id.plan_item_third, 11);
        sViewsWithIds.put(R.id.plan_item_forth, 12);
        sViewsWithIds.put(R.id.plan_item_fifth, 13);
        sViewsWithIds.put(R.id.plan_item_sixth, 14);
        sViewsWithIds.put(R.id.plan_item_seventh, 15);
        sViewsWithIds.put(R.id.guideline, 16);
        sViewsWithIds.put(R.id.full_constraint_layout, 17);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_title, 18);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_title2, 19);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_back, 20);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_rules, 21);
        sViewsWithIds.put(R.id.flow_activity_seven_plan_title3, 22);
        sViewsWithIds.put(R.id.flow_activity_right_arrow, 23);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public FlowSevenPlanNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FlowSevenPlanNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments follow the parent's field order, not slot order. For example,
        // consLay comes first and takes bindings[2] because cons_lay maps to slot 2, while
        // flowActivityRightArrow comes next and takes bindings[23].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView) bindings[13]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView) bindings[9]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView) bindings[12]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView) bindings[10]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanHotItemView) bindings[15]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView) bindings[14]
            , (com.garrora.studyflow.seven.plan.view.SevenPlanHotItemView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.garrora.studyflow.seven.plan.view.CustomHorizontalScrollView) bindings[1]
            );
        // The root is not among the id-mapped views, so it is read from slot 0. The cast assumes
        // the layout's top element is a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then ties this binding to the root view
        // so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly one bit marks the single flag this binding uses as dirty before
                // a rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no binding variables, so no value is stored and any id is reported as handled.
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
