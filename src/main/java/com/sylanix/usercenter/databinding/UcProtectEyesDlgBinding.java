/*
 * Declares typed handles for the uc_protect_eyes_dlg layout, plus the inflate and bind entry
 * points that produce them. The concrete subclass fills the ten public fields through the
 * protected constructor, in the exact parameter order declared there. The root view has no field
 * of its own and is reached through getRoot(). Inflating and binding both go through the AndroidX
 * data binding runtime keyed by R.layout.uc_protect_eyes_dlg; the non-deprecated overloads supply
 * DataBindingUtil's default component.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

public abstract class UcProtectEyesDlgBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat ucBlueLightSwitch;

  @NonNull
  public final ImageView ucCastIcon;

  @NonNull
  public final SwitchCompat ucMusic;

  @NonNull
  public final ImageView ucProtectEyesClose;

  @NonNull
  public final TextView ucProtectEyesRest15;

  @NonNull
  public final TextView ucProtectEyesRest30;

  @NonNull
  public final TextView ucProtectEyesRest45;

  @NonNull
  public final SwitchCompat ucProtectEyesRestSwitch;

  /**
   * Declared as plain View, so callers get only View methods for whatever widget sits at this id.
   */
  @NonNull
  public final View ucProtectEyesTimeLine;

  @NonNull
  public final TextView ucProtectEyesViewCast;

  /**
   * Stores each view as given; the three consecutive TextView parameters for the rest durations
   * could be swapped without a compile error.
   */
  protected UcProtectEyesDlgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat ucBlueLightSwitch, ImageView ucCastIcon, SwitchCompat ucMusic,
      ImageView ucProtectEyesClose, TextView ucProtectEyesRest15, TextView ucProtectEyesRest30,
      TextView ucProtectEyesRest45, SwitchCompat ucProtectEyesRestSwitch, View ucProtectEyesTimeLine,
      TextView ucProtectEyesViewCast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ucBlueLightSwitch = ucBlueLightSwitch;
    this.ucCastIcon = ucCastIcon;
    this.ucMusic = ucMusic;
    this.ucProtectEyesClose = ucProtectEyesClose;
    this.ucProtectEyesRest15 = ucProtectEyesRest15;
    this.ucProtectEyesRest30 = ucProtectEyesRest30;
    this.ucProtectEyesRest45 = ucProtectEyesRest45;
    this.ucProtectEyesRestSwitch = ucProtectEyesRestSwitch;
    this.ucProtectEyesTimeLine = ucProtectEyesTimeLine;
    this.ucProtectEyesViewCast = ucProtectEyesViewCast;
  }

  /**
   * Inflates with root supplying the layout params and attaches to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static UcProtectEyesDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UcProtectEyesDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcProtectEyesDlgBinding>inflateInternal(inflater,R.layout.uc_protect_eyes_dlg, root, attachToRoot, component);
  }

  /**
   * No parent, so the root element's layout_ attributes are not resolved into LayoutParams.
   */
  @NonNull
  public static UcProtectEyesDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UcProtectEyesDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcProtectEyesDlgBinding>inflateInternal(inflater,R.layout.uc_protect_eyes_dlg, null, false, component);
  }

  /**
   * Binds a view already inflated from uc_protect_eyes_dlg instead of inflating a new one.
   */
  public static UcProtectEyesDlgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcProtectEyesDlgBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for the layout id and casts it to this type.
    return (UcProtectEyesDlgBinding)bind(component, view, R.layout.uc_protect_eyes_dlg);
  }
}
