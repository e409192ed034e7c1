/*
 * Typed handle for the fm_content_layout view tree, exposing its ViewPager2 and tab LinearLayout
 * as final fields. Its static inflate and bind methods all route through ViewDataBinding with
 * R.layout.fm_content_layout. The package's DataBinderMapperImpl answers that layout id by
 * constructing FmContentLayoutBindingImpl, which fills these fields.
 */
package com.sylanix.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.fm.R;

public abstract class FmContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 fmContentPager;

  @NonNull
  public final LinearLayout fmTabContent;

  /**
   * Receives the views the subclass has already located. The two views arrive in a fixed order,
   * pager first and tab container second.
   */
  protected FmContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 fmContentPager, LinearLayout fmTabContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmContentPager = fmContentPager;
    this.fmTabContent = fmTabContent;
  }

  @NonNull
  public static FmContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These shorthand overloads pass DataBindingUtil's default component, so callers need not use
    // the deprecated forms that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FmContentLayoutBinding>inflateInternal(inflater, R.layout.fm_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FmContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FmContentLayoutBinding>inflateInternal(inflater, R.layout.fm_content_layout, null, false, component);
  }

  public static FmContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout. A null result passes through the
    // cast unchanged.
    return (FmContentLayoutBinding)bind(component, view, R.layout.fm_content_layout);
  }
}
