package com.sylanix.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.model.login.R;

/**
 * Binding for the activity_email_find_pwd_new layout. It exposes the three views that
 * have ids as final fields. The fields are set once in the constructor and never reassigned.
 */
public abstract class ActivityEmailFindPwdNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etEmail;

  /**
   * The view fields are passed in by the generated subclass after it maps the inflated hierarchy.
   */
  protected ActivityEmailFindPwdNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, TextView btnLogin, EditText etEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
  }

  /**
   * Uses the app-wide default binding component. Pass attachToRoot=false when the caller adds the
   * view to root itself.
   */
  @NonNull
  public static ActivityEmailFindPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailFindPwdNewBinding>inflateInternal(inflater, R.layout.activity_email_find_pwd_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailFindPwdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailFindPwdNewBinding>inflateInternal(inflater, R.layout.activity_email_find_pwd_new, null, false, component);
  }

  /**
   * The view must be the root of activity_email_find_pwd_new.
   */
  public static ActivityEmailFindPwdNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailFindPwdNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEmailFindPwdNewBinding)bind(component, view, R.layout.activity_email_find_pwd_new);
  }
}
