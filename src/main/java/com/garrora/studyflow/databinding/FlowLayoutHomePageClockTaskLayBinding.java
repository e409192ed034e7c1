/*
 * Entry points for a typed binding of the flow_layout_home_page_clock_task_lay layout: inflate
 * creates the views, and bind wraps ones already inflated. Every path hands
 * DataBindingUtil.getDefaultComponent() to ViewDataBinding, so the bindings all share whatever
 * default component is set.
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
 * Typed handle to the views of R.layout.flow_layout_home_page_clock_task_lay, set once in the constructor.
 */
public abstract class FlowLayoutHomePageClockTaskLayBinding extends ViewDataBinding {

  /**
   * The layout exposes no views by id, so nothing beyond the root and observed-field count is
   * stored.
   */
  protected FlowLayoutHomePageClockTaskLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowLayoutHomePageClockTaskLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLayBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLayoutHomePageClockTaskLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the caller receives a detached root and must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static FlowLayoutHomePageClockTaskLayBinding bind(@NonNull View view) {
    return (FlowLayoutHomePageClockTaskLayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_layout_home_page_clock_task_lay);
  }
}
