/*
 * Holds the back button and title of the app bar layout and offers static factories that inflate
 * that layout or wrap a view already made from it. Overloads without a component fetch the library
 * default and forward to deprecated ones that call into ViewDataBinding. The views come in through
 * the protected constructor and the final fields never change after it.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for layout_appbar_layout. Default app bar of the view-binding activities: back button and title.
 * Fields are in alphabetical order.
 */
public abstract class LayoutAppbarLayoutBinding extends ViewDataBinding {
  /**
   * Passed first to the constructor, matching alphabetical field order.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count is the number of observable fields the binding watches.
   */
  protected LayoutAppbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as the library default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutAppbarLayoutBinding>inflateInternal(inflater, R.layout.layout_appbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root view to a container.
    return ViewDataBinding.<LayoutAppbarLayoutBinding>inflateInternal(inflater, R.layout.layout_appbar_layout, null, false, component);
  }

  @NonNull
  public static LayoutAppbarLayoutBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppbarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_appbar_layout for the binding to be created.
    return (LayoutAppbarLayoutBinding)bind(component, view, R.layout.layout_appbar_layout);
  }
}
