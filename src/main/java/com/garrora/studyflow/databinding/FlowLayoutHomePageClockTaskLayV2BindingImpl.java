/*
 * Concrete binding for the two-pane layout. One tree walk locates the root FrameLayout, the
 * LinearLayout and the two included bindings, and the class then keeps their rebind state in step.
 * A dirty bit mask records what needs rebinding. invalidateAll, setLifecycleOwner and
 * hasPendingBindings act on this binding and then on both children. executeBindings clears the
 * mask and runs the children's pending bindings. The layout declares no variables of its own, so
 * there is nothing else to bind.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.BR;

public class FlowLayoutHomePageClockTaskLayV2BindingImpl extends FlowLayoutHomePageClockTaskLayV2Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root, 1 the LinearLayout, and 2 and 3 the left and right included
    // layouts, which sit inside slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"flow_layout_home_page_clock_task_left_lay_v2", "flow_layout_home_page_clock_task_right_lay_v2"},
            new int[] {2, 3},
            new int[] {com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_left_lay_v2,
                com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_right_lay_v2});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FlowLayoutHomePageClockTaskLayV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills an array of length 4, indexed as in sIncludes. The
    // private constructor then casts each slot to its type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FlowLayoutHomePageClockTaskLayV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two local field slots, which onFieldChange reads as 0 for the right binding
    // and 1 for the left.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[1]
        , (com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLeftLayV2Binding) bindings[2]
        , (com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskRightLayV2Binding) bindings[3]
        );
    // Clears the lookup tag that mapBindings read from this view.
    this.clockTaskLay.setTag(null);
    // Making this the container of each child lets their rebind requests go through this binding
    // rather than being scheduled on their own.
    setContainedBinding(this.clockTaskLeftLay);
    setContainedBinding(this.clockTaskRightLay);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding as a tag on root, so DataBindingUtil.getBinding can find it from the
    // view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The mask is assigned, not ORed. Earlier bits such as 0x1 or 0x2, and the all-ones
        // starting value, collapse to the invalidate-all bit 0x4, since a full rebind covers them.
        mDirtyFlags = 0x4L;
    }
    // Children are invalidated before requestRebind schedules the pass that will run them.
    clockTaskLeftLay.invalidateAll();
    clockTaskRightLay.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks its own mask first, then the left child, then the right. The first pending source
        // returns true without asking the rest.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (clockTaskLeftLay.hasPendingBindings()) {
        return true;
    }
    if (clockTaskRightLay.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    clockTaskLeftLay.setLifecycleOwner(lifecycleOwner);
    clockTaskRightLay.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeClockTaskRightLay((com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskRightLayV2Binding) object, fieldId);
      case 1 :
        return onChangeClockTaskLeftLay((com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLeftLayV2Binding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeClockTaskRightLay(com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskRightLayV2Binding ClockTaskRightLay, int fieldId) {
    // Only a change to all fields (BR._all) marks the child dirty. For example, with the mask at
    // 0x4, a call here gives 0x4 | 0x1 = 0x5. Any other field id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeClockTaskLeftLay(com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLeftLayV2Binding ClockTaskLeftLay, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The mask is cleared before the children run, so a change reported during the pass sets a
        // fresh bit and stays pending.
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pending bindings now, in this pass, left before right.
    executeBindingsOn(clockTaskLeftLay);
    executeBindingsOn(clockTaskRightLay);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clockTaskRightLay
      flag 1 (0x2L): clockTaskLeftLay
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
