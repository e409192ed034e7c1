/*
 * Creates bindings for the toto_dialog_loading layout, which expose no view fields, so callers
 * work only with the root view. Instances come from the static inflate methods, which inflate the
 * layout, or from bind, which wraps a tree already inflated from it.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.R;

/**
 * Binding for the toto_dialog_loading layout. A spinner on a dark rounded square. No view is bound.
 */
public abstract class TotoDialogLoadingBinding extends ViewDataBinding {
  /**
   * Takes only the base class arguments, since no view of this layout is mapped to a field.
   */
  protected TotoDialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TotoDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component registered with DataBindingUtil, which may be null, and goes
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotoDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the runtime build the matching concrete class; attachToRoot
    // decides whether the tree is added to root or root only supplies layout parameters.
    return ViewDataBinding.<TotoDialogLoadingBinding>inflateInternal(inflater, R.layout.toto_dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static TotoDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotoDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the new tree is not added anywhere.
    return ViewDataBinding.<TotoDialogLoadingBinding>inflateInternal(inflater, R.layout.toto_dialog_loading, null, false, component);
  }

  @NonNull
  public static TotoDialogLoadingBinding bind(@NonNull View view) {
    // Wraps an existing tree from toto_dialog_loading instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotoDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping toto_dialog_loading to a subclass of this type.
    return (TotoDialogLoadingBinding)bind(component, view, R.layout.toto_dialog_loading);
  }
}
