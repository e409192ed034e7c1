/*
 * Gives typed access to the RecyclerView of view_task_finish_animation, built by inflating that
 * layout or by wrapping a view already inflated from it. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). ViewTaskFinishAnimationBindingImpl maps the tree into two
 * slots, keeps slot 0 as its private root FrameLayout and passes slot 1 here.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.sylanix.businesslib.R;

/**
 * Binding for view_task_finish_animation. Task-finished award animation: the list of award items that slide in.
 * Fields are in alphabetical order.
 */
public abstract class ViewTaskFinishAnimationBinding extends ViewDataBinding {
  /**
   * No adapter is attached by the binding, so the list shows items only after one is set on this
   * field.
   */
  @NonNull
  public final RecyclerView rvTaskAward;

  protected ViewTaskFinishAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTaskAward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTaskAward = rvTaskAward;
  }

  @NonNull
  public static ViewTaskFinishAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskFinishAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTaskFinishAnimationBinding>inflateInternal(inflater, R.layout.view_task_finish_animation, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTaskFinishAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskFinishAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters and is returned detached.
    return ViewDataBinding.<ViewTaskFinishAnimationBinding>inflateInternal(inflater, R.layout.view_task_finish_animation, null, false, component);
  }

  @NonNull
  public static ViewTaskFinishAnimationBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskFinishAnimationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from view_task_finish_animation for the binding to be created.
    return (ViewTaskFinishAnimationBinding)bind(component, view, R.layout.view_task_finish_animation);
  }
}
