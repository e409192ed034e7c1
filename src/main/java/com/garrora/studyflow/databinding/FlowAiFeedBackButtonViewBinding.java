/*
 * Holds the single ImageView of the flow_ai_feed_back_button_view layout. The inflate methods
 * create the tree and its binding together, and bind wraps a tree that was already inflated.
 * FlowAiFeedBackButtonViewBindingImpl locates the view and passes it to the protected constructor,
 * which keeps it in a final field.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public abstract class FlowAiFeedBackButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiFeedBackBtn;

  /**
   * Called only by subclasses; the Impl passes zero observable fields and the view from slot 1.
   */
  protected FlowAiFeedBackButtonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView aiFeedBackBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiFeedBackBtn = aiFeedBackBtn;
  }

  /**
   * Without an explicit component, falls back to DataBindingUtil's default one, which may be null.
   */
  @NonNull
  public static FlowAiFeedBackButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the new tree.
   */
  @NonNull
  @Deprecated
  public static FlowAiFeedBackButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowAiFeedBackButtonViewBinding>inflateInternal(inflater, R.layout.flow_ai_feed_back_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowAiFeedBackButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the tree is inflated detached.
   */
  @NonNull
  @Deprecated
  public static FlowAiFeedBackButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowAiFeedBackButtonViewBinding>inflateInternal(inflater, R.layout.flow_ai_feed_back_button_view, null, false, component);
  }

  public static FlowAiFeedBackButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when view is the root of this layout.
   */
  @Deprecated
  public static FlowAiFeedBackButtonViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlowAiFeedBackButtonViewBinding)bind(component, view, R.layout.flow_ai_feed_back_button_view);
  }
}
