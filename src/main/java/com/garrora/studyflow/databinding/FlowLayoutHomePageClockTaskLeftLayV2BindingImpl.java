/*
 * Concrete binding for the fourteen-view left layout. A static table maps each view id to a slot
 * in a 15-entry array, and one tree walk fills that array. The constructor casts the slots into
 * the parent's fields. The layout has no variables and no included layouts, so rebinding only sets
 * and clears one invalidate-all bit.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageClockTaskLeftLayV2BindingImpl extends FlowLayoutHomePageClockTaskLeftLayV2Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts; each view is found by its id. Slot 0 is the root
    // ConstraintLayout, and slots 1 to 14 are the ids below.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.clock_task_layout_bg, 1);
    sViewsWithIds.put(R.id.daily_task_lay, 2);
    sViewsWithIds.put(R.id.clock_task_item_view, 3);
    sViewsWithIds.put(R.id.plan_task_lay, 4);
    sViewsWithIds.put(R.id.plan_task_item_view, 5);
    sViewsWithIds.put(R.id.plan_task_tag_view, 6);
    sViewsWithIds.put(R.id.go_make_plan_pic_view, 7);
    sViewsWithIds.put(R.id.go_make_plan_tv, 8);
    sViewsWithIds.put(R.id.go_make_plan_group, 9);
    sViewsWithIds.put(R.id.plan_task_group, 10);
    sViewsWithIds.put(R.id.clock_task_rec_guide_barrier, 11);
    sViewsWithIds.put(R.id.clock_task_list_rv, 12);
    sViewsWithIds.put(R.id.clock_task_left_exit_anchor, 13);
    sViewsWithIds.put(R.id.clock_task_left_exit_iv, 14);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FlowLayoutHomePageClockTaskLeftLayV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 covers slot 0 plus the fourteen ids, so every index in sViewsWithIds fits the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FlowLayoutHomePageClockTaskLeftLayV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing is observed. Slots are read to match the alphabetical
    // parameter list. For example, the first argument, clockTaskItemView, comes from slot 3, and
    // the last, planTaskTagView, from slot 6.
    super(bindingComponent, root, 0
        , (com.garrora.studyflow.view.taskprogress.TaskItemViewV2) bindings[3]
        , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
        , (android.view.View) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (com.garrora.studyflow.view.taskprogress.TaskItemViewV2) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's lookup tag is cleared after mapping. setRootTag then records this binding on root
    // for DataBindingUtil.getBinding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any earlier value, including the all-ones start, becomes just 0x1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nothing but invalidateAll sets the mask, so this is true only between that call and the
        // next executeBindings.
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
    // With no expressions to apply, a pass only clears the mask, which makes hasPendingBindings
    // return false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end*/
}
