/*
 * Gives typed access to the eight id-carrying views of member_renew_popup_view, built either by
 * inflating that layout or by wrapping a view already inflated from it. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind, and those without a component argument
 * pass DataBindingUtil.getDefaultComponent(). MemberRenewPopupViewBindingImpl maps the tree into
 * nine slots, keeps slot 0 as its private root ConstraintLayout and passes slots 1 to 8 here. No
 * values are bound, so text, images and visibility on these views are not set by the binding
 * itself.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for member_renew_popup_view. Membership renewal strip: toto icon, days left, description, renew button and the arrow that opens or closes it.
 * Fields are in alphabetical order.
 */
public abstract class MemberRenewPopupViewBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View calls such as setting a click listener are
   * available without a cast.
   */
  @NonNull
  public final View clickMemberRenewArrow;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references in the
   * layout.
   */
  @NonNull
  public final Group groupCloseView;

  @NonNull
  public final ImageView ivMemberRenewArrow;

  @NonNull
  public final ImageView ivMemberTotoIcon;

  @NonNull
  public final TextView tvMemberRemainderDays;

  @NonNull
  public final TextView tvMemberRemainderDaysAlert;

  @NonNull
  public final TextView tvMemberRemainderDesc;

  @NonNull
  public final TextView tvMemberRenewBtn;

  /**
   * Parameters run alphabetically; the Impl supplies slots 7, 8, 6, 1, 3, 2, 4, 5 in that order,
   * so both lists must change together when a view is added.
   */
  protected MemberRenewPopupViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickMemberRenewArrow, Group groupCloseView, ImageView ivMemberRenewArrow, ImageView ivMemberTotoIcon, TextView tvMemberRemainderDays, TextView tvMemberRemainderDaysAlert, TextView tvMemberRemainderDesc, TextView tvMemberRenewBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickMemberRenewArrow = clickMemberRenewArrow;
    this.groupCloseView = groupCloseView;
    this.ivMemberRenewArrow = ivMemberRenewArrow;
    this.ivMemberTotoIcon = ivMemberTotoIcon;
    this.tvMemberRemainderDays = tvMemberRemainderDays;
    this.tvMemberRemainderDaysAlert = tvMemberRemainderDaysAlert;
    this.tvMemberRemainderDesc = tvMemberRemainderDesc;
    this.tvMemberRenewBtn = tvMemberRenewBtn;
  }

  @NonNull
  public static MemberRenewPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberRenewPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberRenewPopupViewBinding>inflateInternal(inflater, R.layout.member_renew_popup_view, root, attachToRoot, component);
  }

  @NonNull
  public static MemberRenewPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberRenewPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<MemberRenewPopupViewBinding>inflateInternal(inflater, R.layout.member_renew_popup_view, null, false, component);
  }

  @NonNull
  public static MemberRenewPopupViewBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberRenewPopupViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from member_renew_popup_view for the binding to be created.
    return (MemberRenewPopupViewBinding)bind(component, view, R.layout.member_renew_popup_view);
  }
}
