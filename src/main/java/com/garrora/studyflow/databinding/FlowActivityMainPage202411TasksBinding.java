/*
 * Base type for the binding of the tasks layout. It exposes no view fields, so only the root
 * returned by getRoot is reachable through it. The static methods inflate the layout or wrap an
 * inflated view, and the androidx data binding library supplies the concrete subclass.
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
 * Typed handle to the views of R.layout.flow_activity_main_page_202411_tasks, set once in the constructor.
 */
public abstract class FlowActivityMainPage202411TasksBinding extends ViewDataBinding {

  /**
   * Has no views to store. _localFieldCount goes straight to the base class to size its table of
   * observed fields.
   */
  protected FlowActivityMainPage202411TasksBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowActivityMainPage202411TasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the tasks layout and returns the binding tied to its root.
    return ViewDataBinding.<FlowActivityMainPage202411TasksBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_tasks, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityMainPage202411TasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  public static FlowActivityMainPage202411TasksBinding bind(@NonNull View view) {
    return (FlowActivityMainPage202411TasksBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_main_page_202411_tasks);
  }
}
