/*
 * Wires the ranking layout to its binding: the id table gives each of the twelve views a slot from
 * 1 to 12, mapBindings fills a 13-slot array from the root, and the constructor passes the slots
 * to the base class in order. There are no variables, observed fields or nested bindings, so a
 * rebind only clears the dirty flags.
 */
package com.sylanix.daily.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.daily.R;

/**
 * Binds the views of daily_activity_gold_ranking. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class DailyActivityGoldRankingBindingImpl extends DailyActivityGoldRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so mapBindings handles only the views with
        // ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the same alphabetical order as the base constructor's parameters; a
        // change here must be matched in the casts below.
        sViewsWithIds.put(R.id.avatar_iv, 1);
        sViewsWithIds.put(R.id.coin_gold_btn, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.name_tv, 4);
        sViewsWithIds.put(R.id.rank_rv, 5);
        sViewsWithIds.put(R.id.rank_tip_bill_tv, 6);
        sViewsWithIds.put(R.id.rank_tip_tv, 7);
        sViewsWithIds.put(R.id.rank_title_view, 8);
        sViewsWithIds.put(R.id.tip_iv, 9);
        sViewsWithIds.put(R.id.total_gold_tv, 10);
        sViewsWithIds.put(R.id.total_score_tv, 11);
        sViewsWithIds.put(R.id.week_score_tv, 12);
    }
    /**
     * All bits set until the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DailyActivityGoldRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DailyActivityGoldRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.sylanix.daily.view.RankTitleView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup of the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single flag bit is all this binding uses, since no variables exist.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so an unknown variable is never reported.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Unlike the details binding, there is no include to forward the owner to.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; the views keep whatever the screen code sets on them
            // directly.
            mDirtyFlags = 0;
        }
    }
}
