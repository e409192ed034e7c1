/*
 * Holds typed references to the views of activity_account_info_layout and offers static factories
 * that inflate that layout or bind a view that is already inflated. Every factory ends in a
 * ViewDataBinding helper keyed by R.layout.activity_account_info_layout, and the concrete instance
 * it returns fills the final fields through the protected constructor. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), while the deprecated ones take the
 * component explicitly.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.usercenter.R;

public abstract class ActivityAccountInfoLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and never changes afterwards.
   */
  @NonNull
  public final ImageView accountBack;

  @NonNull
  public final ImageView accountBg;

  @NonNull
  public final TextView accountBuyBtn;

  @NonNull
  public final TextView accountBuyDetail;

  @NonNull
  public final TextView accountChangePhone;

  @NonNull
  public final ImageView accountCrown;

  @NonNull
  public final ImageView accountHeader;

  @NonNull
  public final ImageView accountHeaderAvatar;

  @NonNull
  public final ImageView accountHeaderAvatarBg;

  @NonNull
  public final LinearLayout accountItems;

  @NonNull
  public final ImageView accountLevel;

  @NonNull
  public final ImageView accountLoginType;

  @NonNull
  public final ImageView accountOffBtn;

  @NonNull
  public final TextView accountPhone;

  @NonNull
  public final RoundLinearLayout accountPhoneLayout;

  @NonNull
  public final TextView accountVipName;

  /**
   * Receives slot 0 of the bindings array in the concrete class, which is the root of the inflated
   * layout.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  protected ActivityAccountInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountBack, ImageView accountBg, TextView accountBuyBtn,
      TextView accountBuyDetail, TextView accountChangePhone, ImageView accountCrown,
      ImageView accountHeader, ImageView accountHeaderAvatar, ImageView accountHeaderAvatarBg,
      LinearLayout accountItems, ImageView accountLevel, ImageView accountLoginType,
      ImageView accountOffBtn, TextView accountPhone, RoundLinearLayout accountPhoneLayout,
      TextView accountVipName, ConstraintLayout constraintRoot) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it; the views
    // that follow are stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBack = accountBack;
    this.accountBg = accountBg;
    this.accountBuyBtn = accountBuyBtn;
    this.accountBuyDetail = accountBuyDetail;
    this.accountChangePhone = accountChangePhone;
    this.accountCrown = accountCrown;
    this.accountHeader = accountHeader;
    this.accountHeaderAvatar = accountHeaderAvatar;
    this.accountHeaderAvatarBg = accountHeaderAvatarBg;
    this.accountItems = accountItems;
    this.accountLevel = accountLevel;
    this.accountLoginType = accountLoginType;
    this.accountOffBtn = accountOffBtn;
    this.accountPhone = accountPhone;
    this.accountPhoneLayout = accountPhoneLayout;
    this.accountVipName = accountVipName;
    this.constraintRoot = constraintRoot;
  }

  @NonNull
  public static ActivityAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches only when attachToRoot is true; with a null root, the
    // layout params declared on the XML root are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_account_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits setContentView or a detached
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountInfoLayoutBinding>inflateInternal(inflater, R.layout.activity_account_info_layout, null, false, component);
  }

  public static ActivityAccountInfoLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, for example one given to
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the library returns for this layout id.
    return (ActivityAccountInfoLayoutBinding)bind(component, view, R.layout.activity_account_info_layout);
  }
}
