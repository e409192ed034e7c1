/*
 * Supplies a typed binding for the flow_layout_phase_state_view_group4 layout, created by one of
 * two inflate overloads or by bind on an existing view. All three pass
 * DataBindingUtil.getDefaultComponent() down to ViewDataBinding, so every binding of this layout
 * gets the same default component.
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
 * Typed handle to the views of R.layout.flow_layout_phase_state_view_group4, set once in the constructor.
 */
public abstract class FlowLayoutPhaseStateViewGroup4Binding extends ViewDataBinding {

  /**
   * Declares no view fields, so subclasses forward only the root and the count of observed local
   * fields.
   */
  protected FlowLayoutPhaseStateViewGroup4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup4Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group4, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static FlowLayoutPhaseStateViewGroup4Binding bind(@NonNull View view) {
    return (FlowLayoutPhaseStateViewGroup4Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_layout_phase_state_view_group4);
  }
}
