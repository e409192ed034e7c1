/*
 * Typed access to the two views of activity_logconfg that carry ids, an ImageView and a TextView,
 * plus static factories that inflate the layout or bind an existing view. Each factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_logconfg, and the overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

public abstract class ActivityLogconfgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnNavBarButton;

  @NonNull
  public final TextView tvLog;

  protected ActivityLogconfgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnNavBarButton, TextView tvLog) {
    // Only stores the two views; the layout root has no field here and is kept by the concrete
    // binding instead.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavBarButton = btnNavBarButton;
    this.tvLog = tvLog;
  }

  @NonNull
  public static ActivityLogconfgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogconfgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root at once; with false, root, if non-null,
    // only supplies layout params.
    return ViewDataBinding.<ActivityLogconfgBinding>inflateInternal(inflater, R.layout.activity_logconfg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogconfgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogconfgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the view returned is detached.
    return ViewDataBinding.<ActivityLogconfgBinding>inflateInternal(inflater, R.layout.activity_logconfg, null, false, component);
  }

  public static ActivityLogconfgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogconfgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogconfgBinding)bind(component, view, R.layout.activity_logconfg);
  }
}
