/*
 * Gives typed access to the two named views of the lp_recent_order_item_view layout, a TextView
 * and an avatar ImageFilterView. It also offers static inflate and bind helpers through the
 * AndroidX data binding library. Overloads without a component argument forward DataBindingUtil's
 * default component to the deprecated ones. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. The subclass passes the located views to the
 * protected constructor, which stores them in final fields.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public abstract class LpRecentOrderItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView lpRecnetBuyInfoTv;

  /**
   * ImageFilterView comes from ConstraintLayout's utils package and adds properties such as
   * roundness and saturation on top of ImageView.
   */
  @NonNull
  public final ImageFilterView userAvatarIv;

  /**
   * The text view comes before the avatar, and the subclass must pass its slots in that order.
   */
  protected LpRecentOrderItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lpRecnetBuyInfoTv, ImageFilterView userAvatarIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lpRecnetBuyInfoTv = lpRecnetBuyInfoTv;
    this.userAvatarIv = userAvatarIv;
  }

  @NonNull
  public static LpRecentOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component so that both inflate paths behave the same way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpRecentOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent. Otherwise parent only shapes its
    // layout params.
    return ViewDataBinding.<LpRecentOrderItemViewBinding>inflateInternal(inflater, R.layout.lp_recent_order_item_view, parent, attachToParent, component);
  }

  @NonNull
  public static LpRecentOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpRecentOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_* attributes are not applied until the view is
    // added to a container.
    return ViewDataBinding.<LpRecentOrderItemViewBinding>inflateInternal(inflater, R.layout.lp_recent_order_item_view, null, false, component);
  }

  public static LpRecentOrderItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpRecentOrderItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout. The base result is cast to this type.
    return (LpRecentOrderItemViewBinding)bind(component, view, R.layout.lp_recent_order_item_view);
  }
}
