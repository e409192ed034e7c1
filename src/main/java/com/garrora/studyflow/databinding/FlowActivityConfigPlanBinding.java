/*
 * Gives typed inflate and bind entry points for the plan configuration layout. That layout maps no
 * id-tagged views, so only the root is reachable through the binding.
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
 * Typed handle to the views of R.layout.flow_activity_config_plan, set once in the constructor.
 */
public abstract class FlowActivityConfigPlanBinding extends ViewDataBinding {

  /**
   * Takes no view parameters because the layout has none mapped.
   */
  protected FlowActivityConfigPlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowActivityConfigPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Creates the concrete binding through the library's default component.
    return ViewDataBinding.<FlowActivityConfigPlanBinding>inflateInternal(inflater, R.layout.flow_activity_config_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityConfigPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static FlowActivityConfigPlanBinding bind(@NonNull View view) {
    // Expects the root of this layout.
    return (FlowActivityConfigPlanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_config_plan);
  }
}
