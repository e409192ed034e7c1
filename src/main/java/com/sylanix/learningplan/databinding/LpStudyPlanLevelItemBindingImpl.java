/*
 * Resolves the views of the level item layout and binds no data. mapBindings fills a seven-slot
 * array: slot 0 holds the RelativeLayout root, and slots 1 to 6 come from the static id table. The
 * private constructor forwards those slots to the base fields. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the instance lock to track whether a rebind is still
 * owed.
 */
package com.sylanix.learningplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public class LpStudyPlanLevelItemBindingImpl extends LpStudyPlanLevelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are indexes into the array the private constructor reads. For example,
        // R.id.lp_level_item_age_tv maps to 3, and bindings[3] becomes lpLevelItemAgeTv.
        sViewsWithIds.put(R.id.lp_level_item_name_lay, 1);
        sViewsWithIds.put(R.id.lp_level_item_name_tv, 2);
        sViewsWithIds.put(R.id.lp_level_item_age_tv, 3);
        sViewsWithIds.put(R.id.lp_level_words_num_tv, 4);
        sViewsWithIds.put(R.id.lp_level_lans_num_tv, 5);
        sViewsWithIds.put(R.id.lp_level_item_desc_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LpStudyPlanLevelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 equals the root slot plus six ids, so a new id needs a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LpStudyPlanLevelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in the base constructor's order, not slot order, so bindings[3] comes
        // first and bindings[4] last.
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[3]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the root's mapping tag and then calling setRootTag leaves the root view
        // pointing at this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until the first
        // executeBindings.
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
        // The all-ones initial value would also count as pending, though the constructor has
        // already replaced it with bit 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
