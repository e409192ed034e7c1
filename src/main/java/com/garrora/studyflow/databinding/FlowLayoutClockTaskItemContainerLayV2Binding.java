/*
 * Factory methods for R.layout.flow_layout_clock_task_item_container_lay_v2 bindings: inflate goes
 * through inflateInternal with the default component, and bind attaches a binding to a view tree
 * inflated from that layout.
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
 * Typed handle to the views of R.layout.flow_layout_clock_task_item_container_lay_v2, set once in the constructor.
 */
public abstract class FlowLayoutClockTaskItemContainerLayV2Binding extends ViewDataBinding {

  /**
   * No view fields are declared, so the constructor only calls the base class.
   */
  protected FlowLayoutClockTaskItemContainerLayV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowLayoutClockTaskItemContainerLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The tree is added to root only when attachToRoot is true; a non-null root otherwise just
    // supplies layout params.
    return ViewDataBinding.<FlowLayoutClockTaskItemContainerLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_clock_task_item_container_lay_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLayoutClockTaskItemContainerLayV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowLayoutClockTaskItemContainerLayV2Binding bind(@NonNull View view) {
    return (FlowLayoutClockTaskItemContainerLayV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_layout_clock_task_item_container_lay_v2);
  }
}
