/*
 * Declares the binding type for the activity_preview_word_v3 layout, which exposes a FrameLayout
 * content container and a back button. Each static factory resolves to inflateInternal or bind
 * with that layout id, and the data binding library uses the id to choose the concrete binding.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class ActivityPreviewWordV3Binding extends ViewDataBinding {
  public final FrameLayout flContentContainer;

  public final com.sylanix.lib.widget.LabeledImageButton ivBack;

  /**
   * Both views are final and assigned once here. _localFieldCount goes to ViewDataBinding to size
   * its observable-field tracking.
   */
  protected ActivityPreviewWordV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentContainer, com.sylanix.lib.widget.LabeledImageButton ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
    this.ivBack = ivBack;
  }

  public static ActivityPreviewWordV3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewWordV3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityPreviewWordV3Binding)ViewDataBinding.<ActivityPreviewWordV3Binding>inflateInternal(inflater, R.layout.activity_preview_word_v3, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout's root element gets no layout parameters from a
   * container.
   */
  public static ActivityPreviewWordV3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewWordV3Binding inflate(LayoutInflater inflater,
      Object component) {
    // Passing null and false means the caller must attach the returned root view itself.
    return (ActivityPreviewWordV3Binding)ViewDataBinding.<ActivityPreviewWordV3Binding>inflateInternal(inflater, R.layout.activity_preview_word_v3, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_preview_word_v3 layout.
   */
  public static ActivityPreviewWordV3Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewWordV3Binding bind(View view, Object component) {
    // Looks up the binding for this layout id and wraps the existing views instead of inflating
    // new ones.
    return (ActivityPreviewWordV3Binding)bind(component, view, R.layout.activity_preview_word_v3);
  }
}
