/*
 * Builds the concrete binding for uikit_dialog_feed_plan: the public constructor has the runtime
 * collect thirteen views into an array, using the id-to-slot table from the static block, and
 * hands slots 1 to 12 to the parent as typed fields. Rebinding is tracked by the single
 * mDirtyFlags value under this object's lock; the constructor and invalidateAll set it and request
 * a rebind, and executeBindings resets it.
 */
package com.sylanix.lib.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.uikit.R;

/**
 * Binding for a layout with no variables and no observed fields, so binding only clears the dirty
 * flag.
 */
public class UikitDialogFeedPlanBindingImpl extends UikitDialogFeedPlanBinding {

    /**
     * Null because no binding layouts are included.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 follow the parent constructor's parameter order; for example slot 3 feeds
        // the RoundLinearLayout cast and slot 7 the LinearLayout cast.
        sViewsWithIds.put(R.id.feed_plan_dialog_img, 1);
        sViewsWithIds.put(R.id.feed_plan_dialog_title_tv, 2);
        sViewsWithIds.put(R.id.feed_reward_layout, 3);
        sViewsWithIds.put(R.id.feed_reward_small_icon, 4);
        sViewsWithIds.put(R.id.feed_reward_num_tv, 5);
        sViewsWithIds.put(R.id.feed_reward_describe, 6);
        sViewsWithIds.put(R.id.feed_reward_total_lay, 7);
        sViewsWithIds.put(R.id.feed_reward_food_icon_iv, 8);
        sViewsWithIds.put(R.id.feed_reward_food_num_tv, 9);
        sViewsWithIds.put(R.id.feed_plan_dialog_btn1, 10);
        sViewsWithIds.put(R.id.feed_plan_dialog_btn2, 11);
        sViewsWithIds.put(R.id.dialog_exit, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * All bits are set so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public UikitDialogFeedPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the FrameLayout root at 0 plus twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UikitDialogFeedPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; each cast below must match the view type that
        // the layout declares for its slot's id.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RoundLinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            );
        // Clearing the root's tag removes the layout tag the runtime used to recognise the tree.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later lookup on the same view returns it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a change from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, so resetting the flag is the whole pass, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
