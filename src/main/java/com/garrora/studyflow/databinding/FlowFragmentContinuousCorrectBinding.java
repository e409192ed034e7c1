/*
 * Wraps R.layout.flow_fragment_continuous_correct, whose binding exposes no view fields beyond the
 * root kept by ViewDataBinding. inflate creates the tree and binding together, while bind attaches
 * a binding to a tree already inflated. Both use the library's default component.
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
 * Typed handle to the views of R.layout.flow_fragment_continuous_correct, set once in the constructor.
 */
public abstract class FlowFragmentContinuousCorrectBinding extends ViewDataBinding {

  protected FlowFragmentContinuousCorrectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowFragmentContinuousCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns the binding the library creates for it, typed by the type
    // argument.
    return ViewDataBinding.<FlowFragmentContinuousCorrectBinding>inflateInternal(inflater, R.layout.flow_fragment_continuous_correct, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowFragmentContinuousCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowFragmentContinuousCorrectBinding bind(@NonNull View view) {
    // The cast assumes view came from flow_fragment_continuous_correct.
    return (FlowFragmentContinuousCorrectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_fragment_continuous_correct);
  }
}
