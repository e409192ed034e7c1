/*
 * Typed handle to the check-in screen layout. It holds a final reference to each view that has an
 * id, set once in the constructor. Its static factories either inflate the layout or wrap a view
 * that is already inflated. All of them go through ViewDataBinding with the same layout resource.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;
import com.garrora.studyflow.plan.view.PlanCountDownView;

public abstract class ActivityReadPlanCheckInBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and never reassigned. The concrete subclass supplies the values
   * from its mapped view array.
   */
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Guideline guide19;

  @NonNull
  public final Guideline guide24;

  @NonNull
  public final Guideline guide28;

  @NonNull
  public final Guideline guide91;

  @NonNull
  public final AppCompatImageView ivBord;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivRewards;

  @NonNull
  public final AppCompatImageView ivRules;

  @NonNull
  public final LinearLayout noticeContainer;

  @NonNull
  public final TextView noticeTip;

  @NonNull
  public final RecyclerView planRecycleView;

  /**
   * The layout's root view.
   */
  @NonNull
  public final ConstraintLayout planRoot;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final PlanCountDownView titleTop;

  @NonNull
  public final LinearLayoutCompat weeks;

  /**
   * Views are taken by position, not by name, so the subclass's super call must follow this
   * parameter order exactly. Swapping two arguments of the same type compiles but binds the wrong
   * view.
   */
  protected ActivityReadPlanCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, Guideline guide19, Guideline guide24, Guideline guide28,
      Guideline guide91, AppCompatImageView ivBord, AppCompatImageView ivCalendar,
      AppCompatImageView ivRewards, AppCompatImageView ivRules, LinearLayout noticeContainer,
      TextView noticeTip, RecyclerView planRecycleView, ConstraintLayout planRoot,
      FrameLayout stateContainer, PlanCountDownView titleTop, LinearLayoutCompat weeks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.guide19 = guide19;
    this.guide24 = guide24;
    this.guide28 = guide28;
    this.guide91 = guide91;
    this.ivBord = ivBord;
    this.ivCalendar = ivCalendar;
    this.ivRewards = ivRewards;
    this.ivRules = ivRules;
    this.noticeContainer = noticeContainer;
    this.noticeTip = noticeTip;
    this.planRecycleView = planRecycleView;
    this.planRoot = planRoot;
    this.stateContainer = stateContainer;
    this.titleTop = titleTop;
    this.weeks = weeks;
  }

  @NonNull
  public static ActivityReadPlanCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. A non-null parent also
    // supplies layout params when the root is not attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadPlanCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityReadPlanCheckInBinding>inflateInternal(inflater, R.layout.activity_read_plan_check_in, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityReadPlanCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadPlanCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadPlanCheckInBinding>inflateInternal(inflater, R.layout.activity_read_plan_check_in, null, false, component);
  }

  public static ActivityReadPlanCheckInBinding bind(@NonNull View view) {
    // For a view inflated elsewhere. The view must be the root of this layout, because the result
    // is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadPlanCheckInBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReadPlanCheckInBinding)bind(component, view, R.layout.activity_read_plan_check_in);
  }
}
