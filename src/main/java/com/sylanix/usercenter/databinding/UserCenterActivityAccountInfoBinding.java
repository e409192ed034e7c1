package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

/**
 * Binding for R.layout.user_center_activity_account_info. Each public field is a view from that
 * layout with an id, and no variables are bound.
 */
public abstract class UserCenterActivityAccountInfoBinding extends ViewDataBinding {
  public final ImageView accountOffBtn;

  public final TextView accountPhoneTv;

  public final LinearLayout accountTipLl;

  public final ImageView backIv;

  public final ImageView bigRectBg;

  public final TextView buyLevelTv;

  public final ImageView buyVipIv;

  public final TextView changeBindPhoneTv;

  public final TextView detailOfBuyTv;

  public final View guide1;

  public final AppCompatImageView iconNormalType;

  public final AppCompatImageView iconVipType;

  public final ImageView loginTypeIv;

  public final TextView normalAccountExtTv;

  public final RelativeLayout normalMemberLayout;

  public final TextView vipEndDayTv;

  public final RelativeLayout vipMemberLayout;

  /**
   * Parameters follow field-name order. The subclass passes views by array slot, so the two lists
   * must change together.
   */
  protected UserCenterActivityAccountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountOffBtn, TextView accountPhoneTv,
      LinearLayout accountTipLl, ImageView backIv, ImageView bigRectBg, TextView buyLevelTv,
      ImageView buyVipIv, TextView changeBindPhoneTv, TextView detailOfBuyTv, View guide1,
      AppCompatImageView iconNormalType, AppCompatImageView iconVipType, ImageView loginTypeIv,
      TextView normalAccountExtTv, RelativeLayout normalMemberLayout, TextView vipEndDayTv,
      RelativeLayout vipMemberLayout) {
    // Subclasses pass 0 here because no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountOffBtn = accountOffBtn;
    this.accountPhoneTv = accountPhoneTv;
    this.accountTipLl = accountTipLl;
    this.backIv = backIv;
    this.bigRectBg = bigRectBg;
    this.buyLevelTv = buyLevelTv;
    this.buyVipIv = buyVipIv;
    this.changeBindPhoneTv = changeBindPhoneTv;
    this.detailOfBuyTv = detailOfBuyTv;
    this.guide1 = guide1;
    this.iconNormalType = iconNormalType;
    this.iconVipType = iconVipType;
    this.loginTypeIv = loginTypeIv;
    this.normalAccountExtTv = normalAccountExtTv;
    this.normalMemberLayout = normalMemberLayout;
    this.vipEndDayTv = vipEndDayTv;
    this.vipMemberLayout = vipMemberLayout;
  }

  @NonNull
  public static UserCenterActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is done to prevent java compiler from downcasting
   * the default DataBindingComponent when the method with default parameter DataBindingUtil.getDefaultComponent() is used
   * from Java and avoid a ClassCastException.
   */
  @Deprecated
  @NonNull
  public static UserCenterActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout params, and the caller adds the view
    // itself.
    return ViewDataBinding.<UserCenterActivityAccountInfoBinding>inflateInternal(inflater, R.layout.user_center_activity_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static UserCenterActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. Root layout params from XML apply only after the view is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is done to prevent java compiler from downcasting
   * the default DataBindingComponent when the method with default parameter DataBindingUtil.getDefaultComponent() is used
   * from Java and avoid a ClassCastException.
   */
  @Deprecated
  @NonNull
  public static UserCenterActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCenterActivityAccountInfoBinding>inflateInternal(inflater, R.layout.user_center_activity_account_info, null, false, component);
  }

  @NonNull
  public static UserCenterActivityAccountInfoBinding bind(@NonNull View view) {
    // Expects the root view of an inflated user_center_activity_account_info hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is done to prevent java compiler from downcasting
   * the default DataBindingComponent when the method with default parameter DataBindingUtil.getDefaultComponent() is used
   * from Java and avoid a ClassCastException.
   */
  @Deprecated
  @NonNull
  public static UserCenterActivityAccountInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, so the cast succeeds only for views from this layout.
    return (UserCenterActivityAccountInfoBinding)bind(component, view, R.layout.user_center_activity_account_info);
  }
}
