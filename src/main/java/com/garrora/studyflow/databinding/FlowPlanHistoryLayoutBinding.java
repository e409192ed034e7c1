/*
 * Gives typed access to flow_plan_history_layout through three id-mapped views: a back view, a
 * RecyclerView and a ConstraintLayout root container. The concrete subclass finds those views by
 * id and passes them to the constructor, which stores them in public final fields. The static
 * inflate and bind methods create that subclass through the base helpers with the default
 * DataBindingComponent. Callers then use the fields directly, for example to give
 * historyRecycleView its adapter.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_plan_history_layout, set once in the constructor.
 */
public abstract class FlowPlanHistoryLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View historyBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecycleView;

  /**
   * The view with id history_root, held in slot 3; the binding root itself sits in slot 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout historyRoot;


  /**
   * Argument order must match the slot casts in the subclass: historyBack, historyRecycleView,
   * historyRoot.
   */
  protected FlowPlanHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View historyBack, androidx.recyclerview.widget.RecyclerView historyRecycleView, androidx.constraintlayout.widget.ConstraintLayout historyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyBack = historyBack;
    this.historyRecycleView = historyRecycleView;
    this.historyRoot = historyRoot;
  }

  @NonNull
  public static FlowPlanHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root no parent layout params are applied; attachToRoot true also adds the tree
    // to root.
    return ViewDataBinding.<FlowPlanHistoryLayoutBinding>inflateInternal(inflater, R.layout.flow_plan_history_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowPlanHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  public static FlowPlanHistoryLayoutBinding bind(@NonNull View view) {
    // Narrows the base class's result to this binding type.
    return (FlowPlanHistoryLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_plan_history_layout);
  }
}
