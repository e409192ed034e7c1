package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;
import com.sylanix.usercenter.view.TimingTextView;

/**
 * Binding for R.layout.user_center_activity_bind_new_phone, exposing its seven views that carry
 * ids. No variables are bound.
 */
public abstract class UserCenterActivityBindNewPhoneBinding extends ViewDataBinding {
  public final TimingTextView accessCodeTv;

  public final ImageView backIv;

  public final ImageView bigRectBg;

  public final ImageButton changePhoneTv;

  public final EditText codeEt;

  public final LinearLayout codeLayout;

  public final EditText phoneNumEt;

  /**
   * Parameter order is field-name order. The subclass maps array slots onto it, so changes must be
   * mirrored there.
   */
  protected UserCenterActivityBindNewPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TimingTextView accessCodeTv, ImageView backIv, ImageView bigRectBg,
      ImageButton changePhoneTv, EditText codeEt, LinearLayout codeLayout, EditText phoneNumEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessCodeTv = accessCodeTv;
    this.backIv = backIv;
    this.bigRectBg = bigRectBg;
    this.changePhoneTv = changePhoneTv;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.phoneNumEt = phoneNumEt;
  }

  @NonNull
  public static UserCenterActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.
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
  public static UserCenterActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout params.
    return ViewDataBinding.<UserCenterActivityBindNewPhoneBinding>inflateInternal(inflater, R.layout.user_center_activity_bind_new_phone, root, attachToRoot, component);
  }

  @NonNull
  public static UserCenterActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must add the returned root to a container.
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
  public static UserCenterActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCenterActivityBindNewPhoneBinding>inflateInternal(inflater, R.layout.user_center_activity_bind_new_phone, null, false, component);
  }

  @NonNull
  public static UserCenterActivityBindNewPhoneBinding bind(@NonNull View view) {
    // The view must be the root of a user_center_activity_bind_new_phone hierarchy.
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
  public static UserCenterActivityBindNewPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from that layout, because the layout id selects the binding
    // class.
    return (UserCenterActivityBindNewPhoneBinding)bind(component, view, R.layout.user_center_activity_bind_new_phone);
  }
}
