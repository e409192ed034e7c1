/*
 * Gives typed access to the single id-carrying view of uc_settings_common_bg_layout, an ImageView,
 * built by inflating that layout or by wrapping a view already inflated from it. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind, and those without a component
 * argument pass DataBindingUtil.getDefaultComponent(). UcSettingsCommonBgLayoutBindingImpl maps
 * the tree into two slots, keeps slot 0 as its private root FrameLayout and passes slot 1 here.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for uc_settings_common_bg_layout. Common background of the settings pages: a full-size background image.
 * Fields are in alphabetical order.
 */
public abstract class UcSettingsCommonBgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSettingsBg;

  /**
   * The Impl passes 0 for _localFieldCount and slot 1 as ivSettingsBg; no image is bound, so the
   * background comes only from the layout or from code that sets it on this field.
   */
  protected UcSettingsCommonBgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSettingsBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettingsBg = ivSettingsBg;
  }

  @NonNull
  public static UcSettingsCommonBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSettingsCommonBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcSettingsCommonBgLayoutBinding>inflateInternal(inflater, R.layout.uc_settings_common_bg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UcSettingsCommonBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSettingsCommonBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters and is returned detached.
    return ViewDataBinding.<UcSettingsCommonBgLayoutBinding>inflateInternal(inflater, R.layout.uc_settings_common_bg_layout, null, false, component);
  }

  @NonNull
  public static UcSettingsCommonBgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSettingsCommonBgLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from uc_settings_common_bg_layout for the binding to be created.
    return (UcSettingsCommonBgLayoutBinding)bind(component, view, R.layout.uc_settings_common_bg_layout);
  }
}
