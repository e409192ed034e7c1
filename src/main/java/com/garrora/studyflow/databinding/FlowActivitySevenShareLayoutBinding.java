/*
 * Gives callers a binding of flow_activity_seven_share_layout. Both inflate overloads go through
 * inflateInternal with the default DataBindingComponent, and bind wraps a view that has already
 * been inflated. The constructor only forwards to ViewDataBinding, so the class exposes no view
 * fields.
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
 * Typed handle to the views of R.layout.flow_activity_seven_share_layout, set once in the constructor.
 */
public abstract class FlowActivitySevenShareLayoutBinding extends ViewDataBinding {

  protected FlowActivitySevenShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowActivitySevenShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowActivitySevenShareLayoutBinding>inflateInternal(inflater, R.layout.flow_activity_seven_share_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivitySevenShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FlowActivitySevenShareLayoutBinding bind(@NonNull View view) {
    return (FlowActivitySevenShareLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_seven_share_layout);
  }
}
