package com.sylanix.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.model.login.R;

/**
 * Binding for the activity_email_find_pwd_result_new layout. It exposes the two views that
 * have ids as final fields. The fields are set once in the constructor and never reassigned.
 */
public abstract class ActivityEmailFindPwdResultNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSure;

  /**
   * The view fields are passed in by the generated subclass after it maps the inflated hierarchy.
   */
  protected ActivityEmailFindPwdResultNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, TextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSure = btnSure;
  }

  /**
   * Uses the app-wide default binding component. Pass attachToRoot=false when the caller adds the
   * view to root itself.
   */
  @NonNull
  public static ActivityEmailFindPwdResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindPwdResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailFindPwdResultNewBinding>inflateInternal(inflater, R.layout.activity_email_find_pwd_result_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailFindPwdResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindPwdResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailFindPwdResultNewBinding>inflateInternal(inflater, R.layout.activity_email_find_pwd_result_new, null, false, component);
  }

  /**
   * The view must be the root of activity_email_find_pwd_result_new.
   */
  public static ActivityEmailFindPwdResultNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailFindPwdResultNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEmailFindPwdResultNewBinding)bind(component, view, R.layout.activity_email_find_pwd_result_new);
  }
}
