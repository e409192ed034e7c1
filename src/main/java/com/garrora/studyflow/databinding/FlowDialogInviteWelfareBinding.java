/*
 * Gives typed access to the invite welfare dialog's four image views, which the concrete binding
 * fills once, together with static inflate and bind factories that resolve
 * flow_dialog_invite_welfare through DataBindingUtil's default component.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_dialog_invite_welfare, set once in the constructor.
 */
public abstract class FlowDialogInviteWelfareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgGet;

  @NonNull
  public final android.widget.ImageView inviteWelfareLeftDaysImg;

  @NonNull
  public final android.widget.ImageView welfareContentImg;


  /**
   * All four parameters are ImageView, so only the positional order, matching bindings[1] to
   * bindings[4] in the concrete class, keeps the close, get, left-days and content images in the
   * right fields.
   */
  protected FlowDialogInviteWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, android.widget.ImageView imgGet, android.widget.ImageView inviteWelfareLeftDaysImg, android.widget.ImageView welfareContentImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgGet = imgGet;
    this.inviteWelfareLeftDaysImg = inviteWelfareLeftDaysImg;
    this.welfareContentImg = welfareContentImg;
  }

  @NonNull
  public static FlowDialogInviteWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowDialogInviteWelfareBinding>inflateInternal(inflater, R.layout.flow_dialog_invite_welfare, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowDialogInviteWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root layout params from the XML are not resolved, so the caller sets
    // them when placing the view.
    return inflate(inflater, null, false);
  }

  public static FlowDialogInviteWelfareBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the cast ties the result to this binding type.
    return (FlowDialogInviteWelfareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_dialog_invite_welfare);
  }
}
