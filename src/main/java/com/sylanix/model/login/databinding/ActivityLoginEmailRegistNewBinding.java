package com.sylanix.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.model.login.R;

/**
 * Binding for the activity_login_email_regist_new layout. It exposes the ten views that
 * have ids as final fields. The fields are set once in the constructor and never reassigned.
 */
public abstract class ActivityLoginEmailRegistNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btAgreePrivacy;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CheckBox ckShowPwd;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout lPwd;

  @NonNull
  public final TextView tvLoginGuestlogin;

  @NonNull
  public final TextView tvLoginText1;

  @NonNull
  public final TextView tvTipPwd;

  /**
   * The view fields are passed in by the generated subclass after it maps the inflated hierarchy.
   */
  protected ActivityLoginEmailRegistNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btAgreePrivacy, ImageView btnBack, TextView btnSure, CheckBox ckShowPwd, EditText etEmail, EditText etPwd, LinearLayout lPwd, TextView tvLoginGuestlogin, TextView tvLoginText1, TextView tvTipPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAgreePrivacy = btAgreePrivacy;
    this.btnBack = btnBack;
    this.btnSure = btnSure;
    this.ckShowPwd = ckShowPwd;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
    this.lPwd = lPwd;
    this.tvLoginGuestlogin = tvLoginGuestlogin;
    this.tvLoginText1 = tvLoginText1;
    this.tvTipPwd = tvTipPwd;
  }

  /**
   * Uses the app-wide default binding component. Pass attachToRoot=false when the caller adds the
   * view to root itself.
   */
  @NonNull
  public static ActivityLoginEmailRegistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailRegistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEmailRegistNewBinding>inflateInternal(inflater, R.layout.activity_login_email_regist_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginEmailRegistNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailRegistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEmailRegistNewBinding>inflateInternal(inflater, R.layout.activity_login_email_regist_new, null, false, component);
  }

  /**
   * The view must be the root of activity_login_email_regist_new.
   */
  public static ActivityLoginEmailRegistNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginEmailRegistNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLoginEmailRegistNewBinding)bind(component, view, R.layout.activity_login_email_regist_new);
  }
}
