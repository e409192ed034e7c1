/*
 * Creates or attaches a typed binding for the flow_layout_home_none_study_plan layout. The two
 * inflate overloads both reach ViewDataBinding.inflateInternal, and bind reaches the static
 * ViewDataBinding.bind, each with DataBindingUtil.getDefaultComponent(). A default component set
 * through DataBindingUtil therefore reaches every entry point.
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
 * Typed handle to the views of R.layout.flow_layout_home_none_study_plan, set once in the constructor.
 */
public abstract class FlowLayoutHomeNoneStudyPlanBinding extends ViewDataBinding {

  /**
   * No view fields to set, so only the root and the observed-field count go up to ViewDataBinding.
   */
  protected FlowLayoutHomeNoneStudyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowLayoutHomeNoneStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowLayoutHomeNoneStudyPlanBinding>inflateInternal(inflater, R.layout.flow_layout_home_none_study_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLayoutHomeNoneStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static FlowLayoutHomeNoneStudyPlanBinding bind(@NonNull View view) {
    return (FlowLayoutHomeNoneStudyPlanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_layout_home_none_study_plan);
  }
}
