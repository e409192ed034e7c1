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
 * Binding for the activity_login_email_new layout. It exposes the nine views that
 * have ids as final fields. The fields are set once in the constructor and never reassigned.
 */
public abstract class ActivityLoginEmailNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView btnLoginBack;

  @NonNull
  public final CheckBox ckShowPwd;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout lPwd;

  @NonNull
  public final TextView tvCk;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvLoginGuestlogin;

  /**
   * The view fields are passed in by the generated subclass after it maps the inflated hierarchy.
   */
  protected ActivityLoginEmailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, ImageView btnLoginBack, CheckBox ckShowPwd, EditText etLoginEmail, EditText etPwd, LinearLayout lPwd, TextView tvCk, TextView tvFindPwd, TextView tvLoginGuestlogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginBack = btnLoginBack;
    this.ckShowPwd = ckShowPwd;
    this.etLoginEmail = etLoginEmail;
    this.etPwd = etPwd;
    this.lPwd = lPwd;
    this.tvCk = tvCk;
    this.tvFindPwd = tvFindPwd;
    this.tvLoginGuestlogin = tvLoginGuestlogin;
  }

  /**
   * Uses the app-wide default binding component. Pass attachToRoot=false when the caller adds the
   * view to root itself.
   */
  @NonNull
  public static ActivityLoginEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEmailNewBinding>inflateInternal(inflater, R.layout.activity_login_email_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginEmailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEmailNewBinding>inflateInternal(inflater, R.layout.activity_login_email_new, null, false, component);
  }

  /**
   * The view must be the root of activity_login_email_new.
   */
  public static ActivityLoginEmailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginEmailNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLoginEmailNewBinding)bind(component, view, R.layout.activity_login_email_new);
  }
}
