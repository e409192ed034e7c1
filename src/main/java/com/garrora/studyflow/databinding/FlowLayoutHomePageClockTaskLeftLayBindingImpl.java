/*
 * Concrete binding for the thirteen-view left layout. A static table maps each view id to a slot
 * in a 14-entry array, and one tree walk fills that array. The constructor casts the slots into
 * the parent's fields. The layout has no variables and no included layouts, so its bind cycle only
 * sets and clears a single invalidate-all bit.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowLayoutHomePageClockTaskLeftLayBindingImpl extends FlowLayoutHomePageClockTaskLeftLayBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts; each view is found by its id instead. Slot 0 is the root
    // ConstraintLayout, and slots 1 to 13 are the ids below.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.clock_task_layout_bg, 1);
    sViewsWithIds.put(R.id.clock_task_top_layout, 2);
    sViewsWithIds.put(R.id.clock_task_title_tv, 3);
    sViewsWithIds.put(R.id.clock_task_item_view, 4);
    sViewsWithIds.put(R.id.clock_task_left_arrow_iv, 5);
    sViewsWithIds.put(R.id.clock_task_award_content_tv, 6);
    sViewsWithIds.put(R.id.clock_task_award_pic_lay, 7);
    sViewsWithIds.put(R.id.clock_task_award_pic_iv, 8);
    sViewsWithIds.put(R.id.clock_task_award_got_iv, 9);
    sViewsWithIds.put(R.id.clock_task_rec_guide_barrier, 10);
    sViewsWithIds.put(R.id.clock_task_list_rv, 11);
    sViewsWithIds.put(R.id.clock_task_left_exit_anchor, 12);
    sViewsWithIds.put(R.id.clock_task_left_exit_iv, 13);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FlowLayoutHomePageClockTaskLeftLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 covers slot 0 plus the thirteen ids, so every index in sViewsWithIds fits the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FlowLayoutHomePageClockTaskLeftLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing is observed. Slots are read out of order to match the
    // alphabetical parameter list. For example, the first argument, the award content text view,
    // comes from slot 6.
    super(bindingComponent, root, 0
        , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[7]
        , (com.garrora.studyflow.view.taskprogress.TaskItemView) bindings[4]
        , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.constraintlayout.widget.Barrier) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[2]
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
