/*
 * Data-binding base type for the activity_verification_hint_in_72_new layout: it exposes the
 * layout's back image, confirm text and a text view as final fields, and its static factories
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one. Those hand the layout id to ViewDataBinding's inflateInternal or bind, which build the
 * binding object.
 */
package com.sylanix.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.model.login.R;

public abstract class ActivityVerificationHintIn72NewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Callers pass the three views already resolved from the layout; _localFieldCount goes straight
   * to ViewDataBinding and is the number of observable fields the binding tracks.
   */
  protected ActivityVerificationHintIn72NewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, TextView btnSure, AppCompatTextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSure = btnSure;
    this.tv1 = tv1;
  }

  @NonNull
  public static ActivityVerificationHintIn72NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationHintIn72NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationHintIn72NewBinding>inflateInternal(inflater, R.layout.activity_verification_hint_in_72_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerificationHintIn72NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the top view's layout parameters from the XML are not resolved against
    // any container until the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationHintIn72NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationHintIn72NewBinding>inflateInternal(inflater, R.layout.activity_verification_hint_in_72_new, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from this layout, because bind looks the binding
   * up by that layout id.
   */
  public static ActivityVerificationHintIn72NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationHintIn72NewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVerificationHintIn72NewBinding)bind(component, view, R.layout.activity_verification_hint_in_72_new);
  }
}
