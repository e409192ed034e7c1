/*
 * Base type for the binding of the main v2 layout. It declares no view fields, so callers reach
 * its views only through getRoot. The static inflate and bind methods route through the androidx
 * data binding library, which creates the concrete subclass.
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
 * Typed handle to the views of R.layout.flow_activity_main_v2, set once in the constructor.
 */
public abstract class FlowActivityMainV2Binding extends ViewDataBinding {

  /**
   * Stores nothing. _localFieldCount sizes the base class's table of observed fields.
   */
  protected FlowActivityMainV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the main v2 layout via the library. With attachToRoot true, the tree is also added
    // to root.
    return ViewDataBinding.<FlowActivityMainV2Binding>inflateInternal(inflater, R.layout.flow_activity_main_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  public static FlowActivityMainV2Binding bind(@NonNull View view) {
    return (FlowActivityMainV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_main_v2);
  }
}
