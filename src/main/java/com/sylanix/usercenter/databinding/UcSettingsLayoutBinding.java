/*
 * Holds direct references to the 24 named views of R.layout.uc_settings_layout, so settings-screen
 * code can reach them without findViewById. The constructor only stores the views it is given, and
 * UcSettingsLayoutBindingImpl maps the inflated tree and passes each view in. Every static inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and then call the deprecated overloads that take it as
 * Object.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;
import com.sylanix.usercenter.view.UcItemSimpleView;

public abstract class UcSettingsLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is public final and is set once in the constructor, so each field keeps
   * pointing at the view found when the binding was created.
   */
  public final ImageView ivLogoutDivider;

  /**
   * The subclass casts the mapped view to exactly this declared type, so the view at that slot
   * must be a UcItemSimpleView or construction fails with ClassCastException.
   */
  public final UcItemSimpleView ucAboutUs;

  public final ImageView ucBack;

  public final ImageView ucBgSliceB;

  public final ImageView ucBgSliceR;

  public final AppCompatImageView ucMoreSettingsTitle;

  public final UcItemSimpleView ucSettingAddress;

  public final UcItemSimpleView ucSettingAdvice;

  public final LinearLayoutCompat ucSettingAppOpt;

  public final AppCompatTextView ucSettingAppOptTitle;

  public final UcItemSimpleView ucSettingClearCache;

  public final LinearLayoutCompat ucSettingInfoAndPrivacy;

  public final AppCompatTextView ucSettingInfoAndPrivacyTitle;

  public final UcItemSimpleView ucSettingLaws;

  public final UcItemSimpleView ucSettingLoginOut;

  public final LinearLayoutCompat ucSettingMsgAndService;

  public final AppCompatTextView ucSettingMsgAndServiceTitle;

  public final UcItemSimpleView ucSettingMsgPush;

  public final UcItemSimpleView ucSettingNetDiag;

  public final UcItemSimpleView ucSettingOneKeyRelogin;

  public final View ucSettingPart1Bg;

  public final View ucSettingPart2Bg;

  public final UcItemSimpleView ucSettingPersonalInfo;

  public final UcItemSimpleView ucSettingQuestions;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and
   * UcSettingsLayoutBindingImpl passes 0. The view parameters arrive in field-declaration order,
   * not in the subclass's slot order: ivLogoutDivider comes first here but sits in slot 23.
   */
  protected UcSettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogoutDivider, UcItemSimpleView ucAboutUs, ImageView ucBack,
      ImageView ucBgSliceB, ImageView ucBgSliceR, AppCompatImageView ucMoreSettingsTitle,
      UcItemSimpleView ucSettingAddress, UcItemSimpleView ucSettingAdvice,
      LinearLayoutCompat ucSettingAppOpt, AppCompatTextView ucSettingAppOptTitle,
      UcItemSimpleView ucSettingClearCache, LinearLayoutCompat ucSettingInfoAndPrivacy,
      AppCompatTextView ucSettingInfoAndPrivacyTitle, UcItemSimpleView ucSettingLaws,
      UcItemSimpleView ucSettingLoginOut, LinearLayoutCompat ucSettingMsgAndService,
      AppCompatTextView ucSettingMsgAndServiceTitle, UcItemSimpleView ucSettingMsgPush,
      UcItemSimpleView ucSettingNetDiag, UcItemSimpleView ucSettingOneKeyRelogin,
      View ucSettingPart1Bg, View ucSettingPart2Bg, UcItemSimpleView ucSettingPersonalInfo,
      UcItemSimpleView ucSettingQuestions) {
    // Passes the component, root view and observed-field count to ViewDataBinding; the assignments
    // after it only copy the view references into the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogoutDivider = ivLogoutDivider;
    this.ucAboutUs = ucAboutUs;
    this.ucBack = ucBack;
    this.ucBgSliceB = ucBgSliceB;
    this.ucBgSliceR = ucBgSliceR;
    this.ucMoreSettingsTitle = ucMoreSettingsTitle;
    this.ucSettingAddress = ucSettingAddress;
    this.ucSettingAdvice = ucSettingAdvice;
    this.ucSettingAppOpt = ucSettingAppOpt;
    this.ucSettingAppOptTitle = ucSettingAppOptTitle;
    this.ucSettingClearCache = ucSettingClearCache;
    this.ucSettingInfoAndPrivacy = ucSettingInfoAndPrivacy;
    this.ucSettingInfoAndPrivacyTitle = ucSettingInfoAndPrivacyTitle;
    this.ucSettingLaws = ucSettingLaws;
    this.ucSettingLoginOut = ucSettingLoginOut;
    this.ucSettingMsgAndService = ucSettingMsgAndService;
    this.ucSettingMsgAndServiceTitle = ucSettingMsgAndServiceTitle;
    this.ucSettingMsgPush = ucSettingMsgPush;
    this.ucSettingNetDiag = ucSettingNetDiag;
    this.ucSettingOneKeyRelogin = ucSettingOneKeyRelogin;
    this.ucSettingPart1Bg = ucSettingPart1Bg;
    this.ucSettingPart2Bg = ucSettingPart2Bg;
    this.ucSettingPersonalInfo = ucSettingPersonalInfo;
    this.ucSettingQuestions = ucSettingQuestions;
  }

  /**
   * Root may be null, and the layout is attached to it only when attachToRoot is true; the default
   * component is supplied before delegating.
   */
  @NonNull
  public static UcSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static UcSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.uc_settings_layout and returns the binding for its root. A
    // non-null root with attachToRoot false still lets that parent supply the root's layout params
    // without adding the view to it.
    return ViewDataBinding.<UcSettingsLayoutBinding>inflateInternal(inflater, R.layout.uc_settings_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UcSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then the overload that inflates with no parent.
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
  public static UcSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is detached and gets no
    // parent-derived layout params, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<UcSettingsLayoutBinding>inflateInternal(inflater, R.layout.uc_settings_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, again using the default
   * component.
   */
  @NonNull
  public static UcSettingsLayoutBinding bind(@NonNull View view) {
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
  public static UcSettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view belongs to, and the result is
    // cast, so it must be a binding for uc_settings_layout.
    return (UcSettingsLayoutBinding)bind(component, view, R.layout.uc_settings_layout);
  }
}
