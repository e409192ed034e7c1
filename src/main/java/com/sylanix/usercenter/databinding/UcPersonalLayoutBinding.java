/*
 * Declares typed handles for every id-bearing view in the uc_personal_layout layout, plus the
 * static entry points that create them. Each public final field holds one view from the inflated
 * layout. The protected constructor only stores what a subclass hands it, so
 * UcPersonalLayoutBindingImpl must pass the views in exactly the parameter order declared here.
 * Callers either inflate the layout through an inflate overload or wrap an already-inflated view
 * with bind. Both routes end in the AndroidX data binding runtime, keyed by
 * R.layout.uc_personal_layout. The deprecated overloads take an explicit binding component; the
 * others supply DataBindingUtil's default component.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.view.UcIconView;

/**
 * Abstract so the data binding runtime creates the concrete instance; callers receive it typed as
 * this class and reach views through the fields instead of looking them up by id.
 */
public abstract class UcPersonalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBottom;

  /**
   * ConstraintLayout Group: setting its visibility applies to every view it references, so that
   * set of background views is shown or hidden together.
   */
  @NonNull
  public final Group bgGroup;

  @NonNull
  public final ConstraintLayout clMemberRenewPopup;

  @NonNull
  public final LinearLayout opContainer;

  /**
   * A second Group with its own referenced views, so its set can be toggled independently of
   * bgGroup.
   */
  @NonNull
  public final Group plusBgGroup;

  @NonNull
  public final TextView tvMemberRemainderDays;

  @NonNull
  public final RoundTextView tvMemberRenewBtn;

  @NonNull
  public final UcIconView ucAddWidgets;

  @NonNull
  public final UcIconView ucAdvice;

  @NonNull
  public final ImageView ucBack;

  @NonNull
  public final ImageView ucBgSliceB;

  @NonNull
  public final ImageView ucBgSliceC;

  @NonNull
  public final ImageView ucBgSliceLt;

  @NonNull
  public final ImageView ucBgSliceR;

  @NonNull
  public final UcIconView ucChangeLevel;

  @NonNull
  public final TextView ucChangeLevelLvl;

  @NonNull
  public final UcIconView ucCoupon;

  @NonNull
  public final AppCompatImageView ucCrown;

  @NonNull
  public final ImageView ucLeftBg;

  @NonNull
  public final TextView ucMainBoardAccountInfo;

  @NonNull
  public final LinearLayout ucMainBoardActionContainer;

  @NonNull
  public final UcIconView ucMainBoardAiTutor;

  @NonNull
  public final TextView ucMainBoardAiTutorDis;

  @NonNull
  public final UcIconView ucMainBoardBenefitBook;

  @NonNull
  public final TextView ucMainBoardBenefitBookDis;

  @NonNull
  public final UcIconView ucMainBoardBenefitCartoon;

  @NonNull
  public final TextView ucMainBoardBenefitCartoonDis;

  @NonNull
  public final LinearLayoutCompat ucMainBoardBenefitContainer;

  @NonNull
  public final FrameLayout ucMainBoardBenefitHeader;

  @NonNull
  public final UcIconView ucMainBoardBenefitSpell;

  @NonNull
  public final TextView ucMainBoardBenefitSpellDis;

  @NonNull
  public final TextView ucMainBoardClickForLogin;

  @NonNull
  public final FrameLayout ucMainBoardParentsCenter;

  @NonNull
  public final FrameLayout ucMainBoardStudyReport;

  /**
   * Typed as ImageFilterView rather than ImageView, so callers can use that widget's extra setters
   * such as corner rounding and saturation.
   */
  @NonNull
  public final ImageFilterView ucMainBoardUserIcon;

  @NonNull
  public final FrameLayout ucMainBoardUserIconCont;

  @NonNull
  public final TextView ucMainBoardUserName;

  @NonNull
  public final UcIconView ucMoreSettings;

  @NonNull
  public final LinearLayout ucNoAddress;

  @NonNull
  public final TextView ucNoAddressTips;

  @NonNull
  public final UcIconView ucOnlineCustomerService;

  @NonNull
  public final ImageView ucPlusPen;

  @NonNull
  public final ImageView ucPlusRightBottom;

  @NonNull
  public final ImageView ucPlusRightTop;

  @NonNull
  public final ImageView ucProfileEdit;

  @NonNull
  public final UcIconView ucProtectEyesSetting;

  @NonNull
  public final UcIconView ucScan;

  @NonNull
  public final UcIconView ucSwitchLevel;

  @NonNull
  public final ConstraintLayout ucUserinfoBg1;

  @NonNull
  public final ConstraintLayout ucUserinfoBg2;

  /**
   * The layout's root view: the generated subclass fills this field from bindings[0], the slot the
   * binding runtime reserves for the top of the inflated hierarchy.
   */
  @NonNull
  public final ConstraintLayout ucUserinfoBg3;

  @NonNull
  public final ImageView ucVipTypeName;

  /**
   * Only assigns fields. _localFieldCount sizes the base class's table of observed fields; the
   * subclass passes 0 because nothing is observed. Every view arrives as a positional argument,
   * and many neighbouring parameters share a type (ImageView, UcIconView, TextView), so a swapped
   * argument would still compile.
   */
  protected UcPersonalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgBottom, Group bgGroup, ConstraintLayout clMemberRenewPopup,
      LinearLayout opContainer, Group plusBgGroup, TextView tvMemberRemainderDays,
      RoundTextView tvMemberRenewBtn, UcIconView ucAddWidgets, UcIconView ucAdvice,
      ImageView ucBack, ImageView ucBgSliceB, ImageView ucBgSliceC, ImageView ucBgSliceLt,
      ImageView ucBgSliceR, UcIconView ucChangeLevel, TextView ucChangeLevelLvl,
      UcIconView ucCoupon, AppCompatImageView ucCrown, ImageView ucLeftBg,
      TextView ucMainBoardAccountInfo, LinearLayout ucMainBoardActionContainer,
      UcIconView ucMainBoardAiTutor, TextView ucMainBoardAiTutorDis,
      UcIconView ucMainBoardBenefitBook, TextView ucMainBoardBenefitBookDis,
      UcIconView ucMainBoardBenefitCartoon, TextView ucMainBoardBenefitCartoonDis,
      LinearLayoutCompat ucMainBoardBenefitContainer, FrameLayout ucMainBoardBenefitHeader,
      UcIconView ucMainBoardBenefitSpell, TextView ucMainBoardBenefitSpellDis,
      TextView ucMainBoardClickForLogin, FrameLayout ucMainBoardParentsCenter,
      FrameLayout ucMainBoardStudyReport, ImageFilterView ucMainBoardUserIcon,
      FrameLayout ucMainBoardUserIconCont, TextView ucMainBoardUserName, UcIconView ucMoreSettings,
      LinearLayout ucNoAddress, TextView ucNoAddressTips, UcIconView ucOnlineCustomerService,
      ImageView ucPlusPen, ImageView ucPlusRightBottom, ImageView ucPlusRightTop,
      ImageView ucProfileEdit, UcIconView ucProtectEyesSetting, UcIconView ucScan,
      UcIconView ucSwitchLevel, ConstraintLayout ucUserinfoBg1, ConstraintLayout ucUserinfoBg2,
      ConstraintLayout ucUserinfoBg3, ImageView ucVipTypeName) {
    // Lets the base class record the component and root before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBottom = bgBottom;
    this.bgGroup = bgGroup;
    this.clMemberRenewPopup = clMemberRenewPopup;
    this.opContainer = opContainer;
    this.plusBgGroup = plusBgGroup;
    this.tvMemberRemainderDays = tvMemberRemainderDays;
    this.tvMemberRenewBtn = tvMemberRenewBtn;
    this.ucAddWidgets = ucAddWidgets;
    this.ucAdvice = ucAdvice;
    this.ucBack = ucBack;
    this.ucBgSliceB = ucBgSliceB;
    this.ucBgSliceC = ucBgSliceC;
    this.ucBgSliceLt = ucBgSliceLt;
    this.ucBgSliceR = ucBgSliceR;
    this.ucChangeLevel = ucChangeLevel;
    this.ucChangeLevelLvl = ucChangeLevelLvl;
    this.ucCoupon = ucCoupon;
    this.ucCrown = ucCrown;
    this.ucLeftBg = ucLeftBg;
    this.ucMainBoardAccountInfo = ucMainBoardAccountInfo;
    this.ucMainBoardActionContainer = ucMainBoardActionContainer;
    this.ucMainBoardAiTutor = ucMainBoardAiTutor;
    this.ucMainBoardAiTutorDis = ucMainBoardAiTutorDis;
    this.ucMainBoardBenefitBook = ucMainBoardBenefitBook;
    this.ucMainBoardBenefitBookDis = ucMainBoardBenefitBookDis;
    this.ucMainBoardBenefitCartoon = ucMainBoardBenefitCartoon;
    this.ucMainBoardBenefitCartoonDis = ucMainBoardBenefitCartoonDis;
    this.ucMainBoardBenefitContainer = ucMainBoardBenefitContainer;
    this.ucMainBoardBenefitHeader = ucMainBoardBenefitHeader;
    this.ucMainBoardBenefitSpell = ucMainBoardBenefitSpell;
    this.ucMainBoardBenefitSpellDis = ucMainBoardBenefitSpellDis;
    this.ucMainBoardClickForLogin = ucMainBoardClickForLogin;
    this.ucMainBoardParentsCenter = ucMainBoardParentsCenter;
    this.ucMainBoardStudyReport = ucMainBoardStudyReport;
    this.ucMainBoardUserIcon = ucMainBoardUserIcon;
    this.ucMainBoardUserIconCont = ucMainBoardUserIconCont;
    this.ucMainBoardUserName = ucMainBoardUserName;
    this.ucMoreSettings = ucMoreSettings;
    this.ucNoAddress = ucNoAddress;
    this.ucNoAddressTips = ucNoAddressTips;
    this.ucOnlineCustomerService = ucOnlineCustomerService;
    this.ucPlusPen = ucPlusPen;
    this.ucPlusRightBottom = ucPlusRightBottom;
    this.ucPlusRightTop = ucPlusRightTop;
    this.ucProfileEdit = ucProfileEdit;
    this.ucProtectEyesSetting = ucProtectEyesSetting;
    this.ucScan = ucScan;
    this.ucSwitchLevel = ucSwitchLevel;
    this.ucUserinfoBg1 = ucUserinfoBg1;
    this.ucUserinfoBg2 = ucUserinfoBg2;
    this.ucUserinfoBg3 = ucUserinfoBg3;
    this.ucVipTypeName = ucVipTypeName;
  }

  /**
   * Usual entry point: inflates uc_personal_layout with root supplying the layout params and adds
   * the result to root only when attachToRoot is true. If root is null, attachToRoot has no
   * effect.
   */
  @NonNull
  public static UcPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the work for the overload above; component is passed straight to the binding runtime and
   * may be null.
   */
  @Deprecated
  @NonNull
  public static UcPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcPersonalLayoutBinding>inflateInternal(inflater,R.layout.uc_personal_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. No LayoutParams can be generated from a parent, so the root element's
   * layout_ attributes are dropped until the caller attaches the view.
   */
  @NonNull
  public static UcPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UcPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater, null, false, component): no parent and no attach.
    return ViewDataBinding.<UcPersonalLayoutBinding>inflateInternal(inflater,R.layout.uc_personal_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from uc_personal_layout instead of inflating a new one.
   */
  public static UcPersonalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcPersonalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the runtime for the binding registered under R.layout.uc_personal_layout and casts the
    // result to this type.
    return (UcPersonalLayoutBinding)bind(component, view, R.layout.uc_personal_layout);
  }
}
