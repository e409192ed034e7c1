/*
 * Concrete binding for business_clock_reward_dialog. The constructor maps the inflated tree into
 * 21 slots, casts each to the parent's field types and marks itself dirty. The layout defines no
 * variables, so the binding cycle only sets and clears one dirty bit.
 */
package com.sylanix.businesslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylanix.businesslib.R;

public class BusinessClockRewardDialogBindingImpl extends BusinessClockRewardDialogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty ids take slots 1 to 20; with slot 0 for the root, that is the 21 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.round_layout, 1);
        sViewsWithIds.put(R.id.clock_reward_dialog_title_guide_line, 2);
        sViewsWithIds.put(R.id.feed_plan_dialog_title_tv, 3);
        sViewsWithIds.put(R.id.dialog_exit, 4);
        sViewsWithIds.put(R.id.bottom_guide_line, 5);
        sViewsWithIds.put(R.id.reward_toto_iv, 6);
        sViewsWithIds.put(R.id.reward_goods_lay, 7);
        sViewsWithIds.put(R.id.reward_list_view, 8);
        sViewsWithIds.put(R.id.coin_lay_of_reward, 9);
        sViewsWithIds.put(R.id.reward_total_num_tv, 10);
        sViewsWithIds.put(R.id.ticket_small_lay, 11);
        sViewsWithIds.put(R.id.reward_ticket_num_tv_small, 12);
        sViewsWithIds.put(R.id.feed_reward_total_lay, 13);
        sViewsWithIds.put(R.id.feed_reward_food_icon_iv, 14);
        sViewsWithIds.put(R.id.feed_reward_food_num_tv, 15);
        sViewsWithIds.put(R.id.ticket_total_lay, 16);
        sViewsWithIds.put(R.id.feed_reward_ticket_icon_iv, 17);
        sViewsWithIds.put(R.id.feed_reward_ticket_num_tv, 18);
        sViewsWithIds.put(R.id.extra_reward_tv, 19);
        sViewsWithIds.put(R.id.reward_dialog_btn, 20);
    }

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BusinessClockRewardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: dialog_exit maps to 4, so mapBindings puts that view in bindings[4], which is
        // cast to ImageView and becomes dialogExit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BusinessClockRewardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so slot numbers jump around. bindings[5]
        // comes first as bottomGuideLine, and the root, bindings[0], is the twelfth view argument,
        // rewardBaseLay. An id added to the table changes slots, so this list must change with it.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sylanix.businesslib.view.clock.ClockRewardListView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clears the root's layout tag after mapping, then setRootTag records this binding on the
        // root.
        this.rewardBaseLay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the library to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run.
     */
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
        // Accepts any id and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to push into the views; clearing the flag is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
