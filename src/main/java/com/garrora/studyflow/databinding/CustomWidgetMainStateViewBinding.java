/*
 * Typed handle to the main state widget layout: a content frame, two cloud images, a background
 * image and a text image. The fields are assigned once in the constructor. The inflate overloads
 * load the layout resource with or without a parent, and bind wraps a root that is already
 * inflated. All of them use DataBindingUtil's default component when none is given.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public abstract class CustomWidgetMainStateViewBinding extends ViewDataBinding {
  /**
   * The FrameLayout container; its children come from outside this class.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCloud1;

  @NonNull
  public final ImageView ivCloud2;

  @NonNull
  public final ImageView ivCusMainBg;

  @NonNull
  public final ImageView ivCusMainText;

  /**
   * Views are taken by position. The four ImageView parameters share a type, so swapping any two
   * compiles but binds the wrong view.
   */
  protected CustomWidgetMainStateViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivCloud1, ImageView ivCloud2,
      ImageView ivCusMainBg, ImageView ivCusMainText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivCloud1 = ivCloud1;
    this.ivCloud2 = ivCloud2;
    this.ivCusMainBg = ivCusMainBg;
    this.ivCusMainText = ivCusMainText;
  }

  @NonNull
  public static CustomWidgetMainStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. A non-null parent also
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomWidgetMainStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CustomWidgetMainStateViewBinding>inflateInternal(inflater, R.layout.custom_widget_main_state_view, parent, attachToParent, component);
  }

  @NonNull
  public static CustomWidgetMainStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomWidgetMainStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no layout params from a parent.
    return ViewDataBinding.<CustomWidgetMainStateViewBinding>inflateInternal(inflater, R.layout.custom_widget_main_state_view, null, false, component);
  }

  public static CustomWidgetMainStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomWidgetMainStateViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (CustomWidgetMainStateViewBinding)bind(component, view, R.layout.custom_widget_main_state_view);
  }
}
