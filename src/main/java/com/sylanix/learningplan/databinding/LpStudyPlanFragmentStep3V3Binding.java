/*
 * Declares the view references for layout lp_study_plan_fragment_step3_v3 and the static entry
 * points that produce a binding for it. inflate builds a new view tree from that layout, while
 * bind attaches to a tree already inflated from it. Both go through the ViewDataBinding machinery,
 * which constructs the concrete subclass, and that subclass hands every resolved view to the
 * protected constructor to store in the public final fields. The overloads without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads that take
 * one.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;
import com.sylanix.learningplan.study_plan.view.RecentOrderView;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;

/**
 * Abstract, so only a subclass that knows which slot holds each view can fill the fields; callers
 * get instances through inflate or bind.
 */
public abstract class LpStudyPlanFragmentStep3V3Binding extends ViewDataBinding {
  public final LinearLayout currentLevelLay;

  /**
   * A ConstraintLayout Barrier takes its position from the extreme edge of the views it
   * references, so views constrained to it move as those views resize.
   */
  public final Barrier dailyReadNumBarrier;

  public final RoundTextView firstTimeSetTip;

  public final RoundTextView lpBtnGoHomeBtn;

  public final RoundTextView lpBtnVipGoStoreBtn;

  public final RoundTextView lpCouponLeftTimeTv;

  public final LinearLayout lpCouponTimeLayout;

  public final TextView lpCurrentLevelTv;

  public final ImageView lpGiftIconIv;

  public final TextView lpGoToStoreBtn;

  public final Barrier lpLevelStepLocation;

  public final RecentOrderView lpStep3RecentOrderView;

  public final FrameLayout lpStep3StairsBg;

  public final ImageView lpStep3TitleIv;

  public final TextView lpTargetLevelDescTv;

  public final TextView lpTargetLevelTv;

  public final RoundLinearLayout lpVipLeftDays;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * so toggling this one view switches all its members at once.
   */
  public final Group noneVipGroup;

  public final TextView step3DailyReadBookNum;

  public final LinearLayout targeLevelLay;

  /**
   * Behaves the same way as noneVipGroup, but for its own set of member views.
   */
  public final Group vipGroup;

  public final TextView vipLeftDaysTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding. The view arguments arrive in the same order as the fields they fill.
   */
  protected LpStudyPlanFragmentStep3V3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout currentLevelLay, Barrier dailyReadNumBarrier, RoundTextView firstTimeSetTip,
      RoundTextView lpBtnGoHomeBtn, RoundTextView lpBtnVipGoStoreBtn,
      RoundTextView lpCouponLeftTimeTv, LinearLayout lpCouponTimeLayout,
      TextView lpCurrentLevelTv, ImageView lpGiftIconIv, TextView lpGoToStoreBtn,
      Barrier lpLevelStepLocation, RecentOrderView lpStep3RecentOrderView,
      FrameLayout lpStep3StairsBg, ImageView lpStep3TitleIv, TextView lpTargetLevelDescTv,
      TextView lpTargetLevelTv, RoundLinearLayout lpVipLeftDays, Group noneVipGroup,
      TextView step3DailyReadBookNum, LinearLayout targeLevelLay, Group vipGroup,
      TextView vipLeftDaysTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLevelLay = currentLevelLay;
    this.dailyReadNumBarrier = dailyReadNumBarrier;
    this.firstTimeSetTip = firstTimeSetTip;
    this.lpBtnGoHomeBtn = lpBtnGoHomeBtn;
    this.lpBtnVipGoStoreBtn = lpBtnVipGoStoreBtn;
    this.lpCouponLeftTimeTv = lpCouponLeftTimeTv;
    this.lpCouponTimeLayout = lpCouponTimeLayout;
    this.lpCurrentLevelTv = lpCurrentLevelTv;
    this.lpGiftIconIv = lpGiftIconIv;
    this.lpGoToStoreBtn = lpGoToStoreBtn;
    this.lpLevelStepLocation = lpLevelStepLocation;
    this.lpStep3RecentOrderView = lpStep3RecentOrderView;
    this.lpStep3StairsBg = lpStep3StairsBg;
    this.lpStep3TitleIv = lpStep3TitleIv;
    this.lpTargetLevelDescTv = lpTargetLevelDescTv;
    this.lpTargetLevelTv = lpTargetLevelTv;
    this.lpVipLeftDays = lpVipLeftDays;
    this.noneVipGroup = noneVipGroup;
    this.step3DailyReadBookNum = step3DailyReadBookNum;
    this.targeLevelLay = targeLevelLay;
    this.vipGroup = vipGroup;
    this.vipLeftDaysTv = vipLeftDaysTv;
  }

  public static LpStudyPlanFragmentStep3V3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent. When attachToRoot is false, root only provides
    // layout parameters, and the new tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep3V3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates lp_study_plan_fragment_step3_v3 and returns the binding for the new
    // tree, typed by the explicit type argument.
    return ViewDataBinding.<LpStudyPlanFragmentStep3V3Binding>inflateInternal(inflater, R.layout.lp_study_plan_fragment_step3_v3, root, attachToRoot, component);
  }

  public static LpStudyPlanFragmentStep3V3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep3V3Binding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and false, the inflated root gets no layout parameters from a parent, so
    // the caller must add it to a container.
    return ViewDataBinding.<LpStudyPlanFragmentStep3V3Binding>inflateInternal(inflater, R.layout.lp_study_plan_fragment_step3_v3, null, false, component);
  }

  public static LpStudyPlanFragmentStep3V3Binding bind(View view) {
    // Uses the default component, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep3V3Binding bind(View view,
      Object component) {
    // The layout id selects which binding class is built for the view. The cast narrows the
    // general ViewDataBinding result to this type.
    return (LpStudyPlanFragmentStep3V3Binding)bind(component, view, R.layout.lp_study_plan_fragment_step3_v3);
  }
}
