/*
 * Supplies the ways to obtain a binding for flow_look_setence_select_pic: inflate a new tree, with
 * or without a parent, or bind to a view that was already inflated. Each path goes through the
 * base ViewDataBinding helpers with the default DataBindingComponent and this layout's resource
 * id. The layout exposes no named views, so the class has only the constructor and the static
 * factories.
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
 * Typed handle to the views of R.layout.flow_look_setence_select_pic, set once in the constructor.
 */
public abstract class FlowLookSetenceSelectPicBinding extends ViewDataBinding {

  protected FlowLookSetenceSelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowLookSetenceSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the tree without parent layout params; attachToRoot true also adds it to
    // root.
    return ViewDataBinding.<FlowLookSetenceSelectPicBinding>inflateInternal(inflater, R.layout.flow_look_setence_select_pic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLookSetenceSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  public static FlowLookSetenceSelectPicBinding bind(@NonNull View view) {
    // The cast narrows the base result to this binding type.
    return (FlowLookSetenceSelectPicBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_look_setence_select_pic);
  }
}
