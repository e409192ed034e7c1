/*
 * Concrete binding for flow_fragment_practice. At construction it walks the inflated view tree
 * once, collects the views that carry ids into an array and passes them to the parent, which keeps
 * them as fields. The layout declares no binding variables and no observed fields. Because of
 * that, the dirty-flag cycle only marks and clears a single bit, and executeBindings writes
 * nothing to any view.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowFragmentPracticeBindingImpl extends FlowFragmentPracticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // seven id views take slots 1 to 7 and the array size given to mapBindings is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.iv_next, 2);
        sViewsWithIds.put(R.id.ll_heart_layout, 3);
        sViewsWithIds.put(R.id.cb_heart_1, 4);
        sViewsWithIds.put(R.id.cb_heart_2, 5);
        sViewsWithIds.put(R.id.cb_heart_3, 6);
        sViewsWithIds.put(R.id.tab_star_group, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FlowFragmentPracticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FlowFragmentPracticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: cbHeart1 comes
        // from slot 4, while viewPager, passed last, comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and this binding is then attached to the root, so the root
        // view can later lead back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the initial all-ones value. Traced: the field starts at
                // 0xffffffffffffffff, becomes 0x1 once the constructor runs, and drops to 0 after
                // executeBindings, at which point hasPendingBindings returns false.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the read is done under the same monitor that
            // invalidateAll and executeBindings use to write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can schedule a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate or views to
            // update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
