/*
 * Gives callers a binding of flow_book_detail_guide_fragment. It offers two inflate overloads and
 * bind, all routed through the default DataBindingComponent. The constructor only forwards to
 * ViewDataBinding, so there are no view fields to read.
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
 * Typed handle to the views of R.layout.flow_book_detail_guide_fragment, set once in the constructor.
 */
public abstract class FlowBookDetailGuideFragmentBinding extends ViewDataBinding {

  protected FlowBookDetailGuideFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowBookDetailGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowBookDetailGuideFragmentBinding>inflateInternal(inflater, R.layout.flow_book_detail_guide_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowBookDetailGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowBookDetailGuideFragmentBinding bind(@NonNull View view) {
    // Passes this layout's id together with the view so the runtime builds the binding for it; the
    // result is cast back to this type.
    return (FlowBookDetailGuideFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_book_detail_guide_fragment);
  }
}
