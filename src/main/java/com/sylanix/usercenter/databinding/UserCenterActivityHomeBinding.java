/*
 * Holds typed, public references to the views of the user_center_activity_home layout and offers
 * static factories that produce them. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that already exists. Both
 * routes end in a concrete subclass whose constructor collects each view and hands it up to the
 * constructor here. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking versions, so all
 * creation funnels through two methods.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.view.progress.CircleTouchProgressView;
import com.sylanix.usercenter.R;

/**
 * Abstract because it only declares the view fields and factories; the subclass overrides the
 * rebinding methods of ViewDataBinding.
 */
public abstract class UserCenterActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCustomer;

  /**
   * Typed as CircleTouchProgressView from the businesslib module, so the layout must put that
   * class at this id or the subclass's cast fails while the binding is built.
   */
  @NonNull
  public final CircleTouchProgressView ctpProgress;

  @NonNull
  public final ImageView decorateImgView;

  /**
   * Declared as plain View, so only View methods such as setVisibility are reachable without a
   * cast; viewFeedbackHot and viewFrequentQuesents are declared the same way.
   */
  @NonNull
  public final View deliverLearningPlan;

  @NonNull
  public final ImageView imageCustomer;

  @NonNull
  public final ImageView imageScan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginAvatar;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivLogoutAvatar;

  @NonNull
  public final ImageView ivUserCenterContactUs;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutAppPermissionDesc;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutContactUs;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutCustomer;

  @NonNull
  public final LinearLayout layoutEyes;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutFrequentQuesents;

  @NonNull
  public final LinearLayout layoutGiftcard;

  @NonNull
  public final LinearLayout layoutMsgPush;

  @NonNull
  public final LinearLayout layoutNetDiagnosis;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout layoutThirdSharInfoList;

  @NonNull
  public final LinearLayout layoutTv;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserInfoCollectList;

  @NonNull
  public final LinearLayout layoutUserLogout;

  @NonNull
  public final LinearLayout layoutUserManager;

  @NonNull
  public final LinearLayout layoutVipShop;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final LinearLayout linearLayoutSubMsg;

  @NonNull
  public final LinearLayout linearLayoutUsername;

  @NonNull
  public final LinearLayout linearLayoutVip;

  @NonNull
  public final LinearLayout llLearningPlan;

  @NonNull
  public final ImageView medalImageView;

  /**
   * The three switch fields use android.widget.Switch, while the privacy screen binding uses
   * SwitchCompat, so a helper typed for one will not accept the other.
   */
  @NonNull
  public final Switch swLearningPlan;

  @NonNull
  public final Switch switchPush;

  @NonNull
  public final Switch switchVoice;

  @NonNull
  public final TextView textViewVipRemain;

  @NonNull
  public final TextView tvCacheNum;

  @NonNull
  public final ImageView tvClearCache;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvMsgPush;

  @NonNull
  public final TextView tvUserData;

  @NonNull
  public final TextView tvUserLogin;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RelativeLayout userCenterContactImageBackground;

  @NonNull
  public final View viewFeedbackHot;

  @NonNull
  public final View viewFrequentQuesents;

  /**
   * Views arrive positionally in the same order as the fields. Many parameters share the
   * LinearLayout type, so swapping two of them at the call site still compiles but wires the wrong
   * view to a field; the subclass's argument order has to track this list exactly.
   */
  protected UserCenterActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCustomer, CircleTouchProgressView ctpProgress, ImageView decorateImgView,
      View deliverLearningPlan, ImageView imageCustomer, ImageView imageScan, ImageView ivBack,
      ImageView ivLoginAvatar, ImageView ivLogout, ImageView ivLogoutAvatar,
      ImageView ivUserCenterContactUs, LinearLayout layoutAboutUs,
      LinearLayout layoutAppPermissionDesc, FrameLayout layoutAvatar, LinearLayout layoutContactUs,
      LinearLayout layoutCoupon, LinearLayout layoutCustomer, LinearLayout layoutEyes,
      LinearLayout layoutFeedback, LinearLayout layoutFrequentQuesents, LinearLayout layoutGiftcard,
      LinearLayout layoutMsgPush, LinearLayout layoutNetDiagnosis, LinearLayout layoutReport,
      LinearLayout layoutScan, LinearLayout layoutThirdSharInfoList, LinearLayout layoutTv,
      LinearLayout layoutUserAgreement, RelativeLayout layoutUserInfo,
      LinearLayout layoutUserInfoCollectList, LinearLayout layoutUserLogout,
      LinearLayout layoutUserManager, LinearLayout layoutVipShop, LinearLayout layoutVoice,
      LinearLayout linearLayoutSubMsg, LinearLayout linearLayoutUsername,
      LinearLayout linearLayoutVip, LinearLayout llLearningPlan, ImageView medalImageView,
      Switch swLearningPlan, Switch switchPush, Switch switchVoice, TextView textViewVipRemain,
      TextView tvCacheNum, ImageView tvClearCache, TextView tvContactUs, TextView tvKnowMore,
      TextView tvMsgPush, TextView tvUserData, TextView tvUserLogin, TextView tvUsername,
      RelativeLayout userCenterContactImageBackground, View viewFeedbackHot,
      View viewFrequentQuesents) {
    // Java requires the super call before the assignments; _localFieldCount tells ViewDataBinding
    // how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomer = btnCustomer;
    this.ctpProgress = ctpProgress;
    this.decorateImgView = decorateImgView;
    this.deliverLearningPlan = deliverLearningPlan;
    this.imageCustomer = imageCustomer;
    this.imageScan = imageScan;
    this.ivBack = ivBack;
    this.ivLoginAvatar = ivLoginAvatar;
    this.ivLogout = ivLogout;
    this.ivLogoutAvatar = ivLogoutAvatar;
    this.ivUserCenterContactUs = ivUserCenterContactUs;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutAppPermissionDesc = layoutAppPermissionDesc;
    this.layoutAvatar = layoutAvatar;
    this.layoutContactUs = layoutContactUs;
    this.layoutCoupon = layoutCoupon;
    this.layoutCustomer = layoutCustomer;
    this.layoutEyes = layoutEyes;
    this.layoutFeedback = layoutFeedback;
    this.layoutFrequentQuesents = layoutFrequentQuesents;
    this.layoutGiftcard = layoutGiftcard;
    this.layoutMsgPush = layoutMsgPush;
    this.layoutNetDiagnosis = layoutNetDiagnosis;
    this.layoutReport = layoutReport;
    this.layoutScan = layoutScan;
    this.layoutThirdSharInfoList = layoutThirdSharInfoList;
    this.layoutTv = layoutTv;
    this.layoutUserAgreement = layoutUserAgreement;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoCollectList = layoutUserInfoCollectList;
    this.layoutUserLogout = layoutUserLogout;
    this.layoutUserManager = layoutUserManager;
    this.layoutVipShop = layoutVipShop;
    this.layoutVoice = layoutVoice;
    this.linearLayoutSubMsg = linearLayoutSubMsg;
    this.linearLayoutUsername = linearLayoutUsername;
    this.linearLayoutVip = linearLayoutVip;
    this.llLearningPlan = llLearningPlan;
    this.medalImageView = medalImageView;
    this.swLearningPlan = swLearningPlan;
    this.switchPush = switchPush;
    this.switchVoice = switchVoice;
    this.textViewVipRemain = textViewVipRemain;
    this.tvCacheNum = tvCacheNum;
    this.tvClearCache = tvClearCache;
    this.tvContactUs = tvContactUs;
    this.tvKnowMore = tvKnowMore;
    this.tvMsgPush = tvMsgPush;
    this.tvUserData = tvUserData;
    this.tvUserLogin = tvUserLogin;
    this.tvUsername = tvUsername;
    this.userCenterContactImageBackground = userCenterContactImageBackground;
    this.viewFeedbackHot = viewFeedbackHot;
    this.viewFrequentQuesents = viewFrequentQuesents;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params and the caller attaches the view.
   */
  @NonNull
  public static UserCenterActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.user_center_activity_home and lets inflateInternal create the binding;
    // component may be null, and the overloads without it pass the default component here.
    return ViewDataBinding.<UserCenterActivityHomeBinding>inflateInternal(inflater, R.layout.user_center_activity_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot false, so the returned binding's root
   * view is detached and the caller must add it, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static UserCenterActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCenterActivityHomeBinding>inflateInternal(inflater, R.layout.user_center_activity_home, null, false, component);
  }

  /**
   * Wraps a view tree inflated earlier from this layout instead of inflating a new one, using the
   * default component.
   */
  public static UserCenterActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCenterActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and narrows the result by cast,
    // which throws ClassCastException if the binding produced is of another type.
    return (UserCenterActivityHomeBinding)bind(component, view, R.layout.user_center_activity_home);
  }
}
