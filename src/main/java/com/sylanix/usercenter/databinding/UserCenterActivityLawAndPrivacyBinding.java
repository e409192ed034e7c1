/*
 * Holds typed references to the views of the user_center_activity_law_and_privacy layout, most of
 * them PrivacyItem views from this module, plus an audio upload row with a SwitchCompat. The
 * inflate and bind factories all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, taking DataBindingUtil.getDefaultComponent() when no
 * component is given. A concrete subclass's constructor passes each view up to the constructor
 * here.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;
import com.sylanix.usercenter.view.PrivacyItem;

public abstract class UserCenterActivityLawAndPrivacyBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor; the PrivacyItem fields rely on the
   * layout placing that view class at each id.
   */
  @NonNull
  public final PrivacyItem appPermissionDescItem;

  @NonNull
  public final PrivacyItem audioRecordItem;

  @NonNull
  public final LinearLayout audioUploadItem;

  /**
   * A SwitchCompat from androidx.appcompat, so the layout must use that class at this id for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final SwitchCompat audioUploadSwitch;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final PrivacyItem cameraItem;

  @NonNull
  public final PrivacyItem childRuleItem;

  @NonNull
  public final PrivacyItem protectionPolicyItem;

  @NonNull
  public final PrivacyItem sdcardImgItem;

  @NonNull
  public final PrivacyItem thirdSharInfoListItem;

  @NonNull
  public final TextView uploadAudioPrivacyTv;

  @NonNull
  public final PrivacyItem userInfoCollectListItem;

  /**
   * Views arrive positionally, and most parameters are PrivacyItem, so reordering them at the call
   * site compiles yet assigns the wrong rows to the fields.
   */
  protected UserCenterActivityLawAndPrivacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrivacyItem appPermissionDescItem, PrivacyItem audioRecordItem,
      LinearLayout audioUploadItem, SwitchCompat audioUploadSwitch, ImageView backIv,
      PrivacyItem cameraItem, PrivacyItem childRuleItem, PrivacyItem protectionPolicyItem,
      PrivacyItem sdcardImgItem, PrivacyItem thirdSharInfoListItem, TextView uploadAudioPrivacyTv,
      PrivacyItem userInfoCollectListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appPermissionDescItem = appPermissionDescItem;
    this.audioRecordItem = audioRecordItem;
    this.audioUploadItem = audioUploadItem;
    this.audioUploadSwitch = audioUploadSwitch;
    this.backIv = backIv;
    this.cameraItem = cameraItem;
    this.childRuleItem = childRuleItem;
    this.protectionPolicyItem = protectionPolicyItem;
    this.sdcardImgItem = sdcardImgItem;
    this.thirdSharInfoListItem = thirdSharInfoListItem;
    this.uploadAudioPrivacyTv = uploadAudioPrivacyTv;
    this.userInfoCollectListItem = userInfoCollectListItem;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
   * params.
   */
  @NonNull
  public static UserCenterActivityLawAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterActivityLawAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the privacy layout and lets inflateInternal create the binding; component may be
    // null.
    return ViewDataBinding.<UserCenterActivityLawAndPrivacyBinding>inflateInternal(inflater, R.layout.user_center_activity_law_and_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static UserCenterActivityLawAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterActivityLawAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root view.
    return ViewDataBinding.<UserCenterActivityLawAndPrivacyBinding>inflateInternal(inflater, R.layout.user_center_activity_law_and_privacy, null, false, component);
  }

  public static UserCenterActivityLawAndPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCenterActivityLawAndPrivacyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast throws ClassCastException if the
    // resulting binding is of another type.
    return (UserCenterActivityLawAndPrivacyBinding)bind(component, view, R.layout.user_center_activity_law_and_privacy);
  }
}
