/*
 * Maps the thirteen views of the task progress layout into an array and passes them to the
 * abstract binding with their real types. The id table places each view id at slot 1 through 13,
 * and mapBindings fills a 14-slot array in which slot 0 is the ConstraintLayout root. Rebinding is
 * tracked through a single dirty-flag word, but executeBindings only resets it because no
 * variables or observed fields exist.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageTaskProgressBindingImpl extends FlowLayoutHomePageTaskProgressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order here follows the layout, not the field order. Any new entry needs a free
        // index below the array size passed to mapBindings.
        sViewsWithIds.put(R.id.home_page_task_bg_mask, 1);
        sViewsWithIds.put(R.id.home_page_task_lay, 2);
        sViewsWithIds.put(R.id.circle_progress_view, 3);
        sViewsWithIds.put(R.id.task_progress_describe_tv, 4);
        sViewsWithIds.put(R.id.task_completed_icon, 5);
        sViewsWithIds.put(R.id.progress_tv_lay, 6);
        sViewsWithIds.put(R.id.progress_current_tv, 7);
        sViewsWithIds.put(R.id.progress_total_tv, 8);
        sViewsWithIds.put(R.id.today_task_finish_lay, 9);
        sViewsWithIds.put(R.id.task_content_rv, 10);
        sViewsWithIds.put(R.id.anchor_view, 11);
        sViewsWithIds.put(R.id.home_page_task_lay_bottom_guide, 12);
        sViewsWithIds.put(R.id.home_page_task_lay_expand_icon, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootView;

    public FlowLayoutHomePageTaskProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is one root slot plus the thirteen ids above. An index at or past it would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FlowLayoutHomePageTaskProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass's alphabetical order. For example, anchorView comes
        // first and takes slot 11, while circleProgressView comes second and takes slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (com.garrora.studyflow.view.taskprogress.CircleProgressView) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slot 0 always holds the root, so this cast depends on the layout's top element being a
        // ConstraintLayout.
        this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootView.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending at the end of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing finer-grained is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock gives a read consistent with writes made on other threads by invalidateAll
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, returns true, and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so every change report is
        // declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect of binding, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
