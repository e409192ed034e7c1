/*
 * Typed handle to a pop-up layout with a background image and a content text. Both fields are set
 * once in the constructor. The inflate overloads load the layout with or without a parent, and
 * bind wraps a root view that is already inflated. Each path goes through ViewDataBinding with the
 * same layout id and uses DataBindingUtil's default component unless one is given.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public abstract class CustomHomeToStudyPopViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopBg;

  @NonNull
  public final TextView tvPopContent;

  /**
   * Arguments are taken by position, so the subclass must pass the image first and then the text.
   */
  protected CustomHomeToStudyPopViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPopBg, TextView tvPopContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopBg = ivPopBg;
    this.tvPopContent = tvPopContent;
  }

  @NonNull
  public static CustomHomeToStudyPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomHomeToStudyPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CustomHomeToStudyPopViewBinding>inflateInternal(inflater, R.layout.custom_home_to_study_pop_view, parent, attachToParent, component);
  }

  @NonNull
  public static CustomHomeToStudyPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomHomeToStudyPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no layout params from a parent.
    return ViewDataBinding.<CustomHomeToStudyPopViewBinding>inflateInternal(inflater, R.layout.custom_home_to_study_pop_view, null, false, component);
  }

  public static CustomHomeToStudyPopViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomHomeToStudyPopViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (CustomHomeToStudyPopViewBinding)bind(component, view, R.layout.custom_home_to_study_pop_view);
  }
}
