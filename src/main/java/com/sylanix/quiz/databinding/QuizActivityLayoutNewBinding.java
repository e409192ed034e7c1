package com.sylanix.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.quiz.R;

/**
 * Typed access to quiz_activity_layout_new. Only views with ids get a field, and the Impl fills
 * these fields.
 */
public abstract class QuizActivityLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * The views are passed in already cast by the Impl, so these fields are never reassigned.
   */
  protected QuizActivityLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.ivBack = ivBack;
  }

  @NonNull
  public static QuizActivityLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static QuizActivityLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout root's params are resolved against root even when attachToRoot is false.
    return ViewDataBinding.<QuizActivityLayoutNewBinding>inflateInternal(inflater, R.layout.quiz_activity_layout_new, root, attachToRoot, component);
  }

  @NonNull
  public static QuizActivityLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static QuizActivityLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout params are ignored. The caller must attach
    // the view.
    return ViewDataBinding.<QuizActivityLayoutNewBinding>inflateInternal(inflater, R.layout.quiz_activity_layout_new, null, false, component);
  }

  /**
   * The view must be a root inflated from this layout.
   */
  public static QuizActivityLayoutNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static QuizActivityLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
    // If the tag is missing or does not match this layout, the mapper throws instead of returning
    // a binding.
    return (QuizActivityLayoutNewBinding)bind(component, view, R.layout.quiz_activity_layout_new);
  }
}
