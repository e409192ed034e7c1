/*
 * Gives a binding for the guide background layout, which has no views with ids and so no view
 * fields. Both inflate overloads create new views, while bind wraps views already inflated. Each
 * passes the default DataBindingUtil component and this layout's resource id to the base class.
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
 * Typed handle to the views of R.layout.layout_study_flow_guide_bg, set once in the constructor.
 */
public abstract class LayoutStudyFlowGuideBgBinding extends ViewDataBinding {

  /**
   * Only forwards to the base class; there are no views to keep.
   */
  protected LayoutStudyFlowGuideBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutStudyFlowGuideBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutStudyFlowGuideBgBinding>inflateInternal(inflater, R.layout.layout_study_flow_guide_bg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStudyFlowGuideBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from layout_study_flow_guide_bg, since the result is cast to this
   * type.
   */
  public static LayoutStudyFlowGuideBgBinding bind(@NonNull View view) {
    return (LayoutStudyFlowGuideBgBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_study_flow_guide_bg);
  }
}
