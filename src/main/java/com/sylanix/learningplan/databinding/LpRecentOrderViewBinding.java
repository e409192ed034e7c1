/*
 * Gives typed access to the ViewPager2 in the lp_recent_order_view layout and offers static
 * inflate and bind helpers through the AndroidX data binding library. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The subclass
 * supplies the pager to the protected constructor.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.learningplan.R;

public abstract class LpRecentOrderViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 lpStudyPlanConfigViewPager;

  protected LpRecentOrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 lpStudyPlanConfigViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lpStudyPlanConfigViewPager = lpStudyPlanConfigViewPager;
  }

  @NonNull
  public static LpRecentOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so that this path matches the explicit overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpRecentOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the pager is added to parent. Otherwise parent only supplies
    // its layout params.
    return ViewDataBinding.<LpRecentOrderViewBinding>inflateInternal(inflater, R.layout.lp_recent_order_view, parent, attachToParent, component);
  }

  @NonNull
  public static LpRecentOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpRecentOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the pager's layout_* attributes are not applied until it is attached.
    return ViewDataBinding.<LpRecentOrderViewBinding>inflateInternal(inflater, R.layout.lp_recent_order_view, null, false, component);
  }

  public static LpRecentOrderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpRecentOrderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, the pager itself. The base result is cast to this type.
    return (LpRecentOrderViewBinding)bind(component, view, R.layout.lp_recent_order_view);
  }
}
