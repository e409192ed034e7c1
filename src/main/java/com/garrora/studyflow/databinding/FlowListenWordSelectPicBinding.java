/*
 * Creates a typed binding for the flow_listen_word_select_pic layout by inflating it or by
 * wrapping an existing root view. Every path passes DataBindingUtil.getDefaultComponent() to
 * ViewDataBinding, so all bindings of this layout share one default component.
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
 * Typed handle to the views of R.layout.flow_listen_word_select_pic, set once in the constructor.
 */
public abstract class FlowListenWordSelectPicBinding extends ViewDataBinding {

  /**
   * The layout keeps no views by id, so only the root and observed-field count go up.
   */
  protected FlowListenWordSelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowListenWordSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowListenWordSelectPicBinding>inflateInternal(inflater, R.layout.flow_listen_word_select_pic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowListenWordSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FlowListenWordSelectPicBinding bind(@NonNull View view) {
    return (FlowListenWordSelectPicBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_listen_word_select_pic);
  }
}
