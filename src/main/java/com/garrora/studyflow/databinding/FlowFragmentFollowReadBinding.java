/*
 * Wraps R.layout.flow_fragment_follow_read, which exposes no view fields beyond the root kept by
 * ViewDataBinding. inflate builds a fresh tree and bind wraps an existing one, both through the
 * library's default component.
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
 * Typed handle to the views of R.layout.flow_fragment_follow_read, set once in the constructor.
 */
public abstract class FlowFragmentFollowReadBinding extends ViewDataBinding {

  /**
   * Only the component, root and observable-field count are passed on; there are no views to
   * store.
   */
  protected FlowFragmentFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowFragmentFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowFragmentFollowReadBinding>inflateInternal(inflater, R.layout.flow_fragment_follow_read, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowFragmentFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  public static FlowFragmentFollowReadBinding bind(@NonNull View view) {
    return (FlowFragmentFollowReadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_fragment_follow_read);
  }
}
