/*
 * Holds the single ViewPager2 of the center layout and offers static inflate and bind factories
 * for that layout. Each overload without a component passes DataBindingUtil's default component to
 * the deprecated overload that takes one. That overload calls ViewDataBinding with the center
 * layout resource and casts the result to this type.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrora.studyflow.R;

@SuppressWarnings("unchecked")
public abstract class FlowActivityMainPage202411CenterBinding extends ViewDataBinding {
  /**
   * The pager is also the layout's root view, as the Impl takes both from the same slot.
   */
  @NonNull
  public final ViewPager2 vpMain;

  /**
   * The Impl passes 0 for _localFieldCount, since this layout has no observable variables.
   */
  protected FlowActivityMainPage202411CenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpMain = vpMain;
  }

  @NonNull
  public static FlowActivityMainPage202411CenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and attachToRoot decides whether the pager is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityMainPage202411CenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityMainPage202411CenterBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_center, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityMainPage202411CenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityMainPage202411CenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FlowActivityMainPage202411CenterBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_center, null, false, component);
  }

  public static FlowActivityMainPage202411CenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityMainPage202411CenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the center layout for the cast and the tag lookup to succeed.
    return (FlowActivityMainPage202411CenterBinding)bind(component, view, R.layout.flow_activity_main_page_202411_center);
  }
}
