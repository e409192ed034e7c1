/*
 * Binding base for the task award popup layout; it declares no view fields, so it mainly serves as
 * the typed result of inflate and bind, and its root is reached through getRoot.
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
 * Typed handle to the views of R.layout.flow_clock_task_award_pop, set once in the constructor.
 */
public abstract class FlowClockTaskAwardPopBinding extends ViewDataBinding {

  protected FlowClockTaskAwardPopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowClockTaskAwardPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new root is attached to the given parent only when attachToRoot is true; otherwise the
    // parent only supplies layout params.
    return ViewDataBinding.<FlowClockTaskAwardPopBinding>inflateInternal(inflater, R.layout.flow_clock_task_award_pop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowClockTaskAwardPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowClockTaskAwardPopBinding bind(@NonNull View view) {
    // Works only for a view already inflated from this layout.
    return (FlowClockTaskAwardPopBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_clock_task_award_pop);
  }
}
