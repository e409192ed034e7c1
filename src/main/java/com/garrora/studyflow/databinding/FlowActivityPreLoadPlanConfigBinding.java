/*
 * Base type for the binding of the pre-load plan config layout. It exposes no view fields, so only
 * the root returned by getRoot is reachable through it. The static inflate and bind methods let
 * the androidx data binding library supply the concrete subclass.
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
 * Typed handle to the views of R.layout.flow_activity_pre_load_plan_config, set once in the constructor.
 */
public abstract class FlowActivityPreLoadPlanConfigBinding extends ViewDataBinding {

  /**
   * Holds no views. _localFieldCount goes to the base class to size its table of observed fields.
   */
  protected FlowActivityPreLoadPlanConfigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowActivityPreLoadPlanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates this layout and returns the binding tied to its root. With attachToRoot
    // true, the tree is also added to root.
    return ViewDataBinding.<FlowActivityPreLoadPlanConfigBinding>inflateInternal(inflater, R.layout.flow_activity_pre_load_plan_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityPreLoadPlanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout_ attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static FlowActivityPreLoadPlanConfigBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout, cast to this base type.
    return (FlowActivityPreLoadPlanConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_pre_load_plan_config);
  }
}
