/*
 * Gives typed access to the views of the lp_plan_week_day_choose_view layout and offers static
 * ways to create it through the AndroidX data binding library. Each inflate or bind overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. Those overloads then call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id. A concrete subclass locates the views and passes them to the protected
 * constructor, which stores each in a final field so callers can use them as soon as inflation
 * returns.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LpPlanWeekDayChooseViewBinding extends ViewDataBinding {
  /**
   * A plain View with no more specific type, so callers can only use the View API on it.
   */
  @NonNull
  public final View hourMinutePopAnchor;

  @NonNull
  public final TextView lpWeekDayDesTv1;

  @NonNull
  public final TextView lpWeekDayDesTv2;

  @NonNull
  public final TextView lpWeekDaySuggestTv;

  @NonNull
  public final RoundTextView lpWeekDaySwitchBg;

  @NonNull
  public final TextView lpWeekDaySwitchContent;

  @NonNull
  public final ImageView lpWeekDayTipIcon;

  @NonNull
  public final TextView lpWeekDayTipTv;

  /**
   * An SVGAImageView from the svgaplayer library, which renders SVGA animation files, unlike the
   * static ImageView above.
   */
  @NonNull
  public final SVGAImageView pointAnim;

  @NonNull
  public final RecyclerView weekDayRecView;

  @NonNull
  public final TextView weekDayRemindTimeHourTv;

  @NonNull
  public final TextView weekDayRemindTimeMinuteTv;

  @NonNull
  public final RoundLinearLayout weekDayRemindTimeTv;

  /**
   * ConstraintLayout Group helpers: visibility or elevation set on a Group is applied to every
   * view the Group references in the layout, so one call can show or hide a whole cluster.
   */
  @NonNull
  public final Group weekDaySwitchGroup;

  @NonNull
  public final Group weekDayTimeRemindGroup;

  /**
   * The super call must run first, as Java requires, before any view field is assigned.
   * _localFieldCount tells the base class how many observable fields it will track, and the
   * subclass in this package passes 0.
   */
  protected LpPlanWeekDayChooseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hourMinutePopAnchor, TextView lpWeekDayDesTv1, TextView lpWeekDayDesTv2,
      TextView lpWeekDaySuggestTv, RoundTextView lpWeekDaySwitchBg,
      TextView lpWeekDaySwitchContent, ImageView lpWeekDayTipIcon, TextView lpWeekDayTipTv,
      SVGAImageView pointAnim, RecyclerView weekDayRecView, TextView weekDayRemindTimeHourTv,
      TextView weekDayRemindTimeMinuteTv, RoundLinearLayout weekDayRemindTimeTv,
      Group weekDaySwitchGroup, Group weekDayTimeRemindGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourMinutePopAnchor = hourMinutePopAnchor;
    this.lpWeekDayDesTv1 = lpWeekDayDesTv1;
    this.lpWeekDayDesTv2 = lpWeekDayDesTv2;
    this.lpWeekDaySuggestTv = lpWeekDaySuggestTv;
    this.lpWeekDaySwitchBg = lpWeekDaySwitchBg;
    this.lpWeekDaySwitchContent = lpWeekDaySwitchContent;
    this.lpWeekDayTipIcon = lpWeekDayTipIcon;
    this.lpWeekDayTipTv = lpWeekDayTipTv;
    this.pointAnim = pointAnim;
    this.weekDayRecView = weekDayRecView;
    this.weekDayRemindTimeHourTv = weekDayRemindTimeHourTv;
    this.weekDayRemindTimeMinuteTv = weekDayRemindTimeMinuteTv;
    this.weekDayRemindTimeTv = weekDayRemindTimeTv;
    this.weekDaySwitchGroup = weekDaySwitchGroup;
    this.weekDayTimeRemindGroup = weekDayTimeRemindGroup;
  }

  @NonNull
  public static LpPlanWeekDayChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component, which stays null unless the app has set one
    // through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpPlanWeekDayChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With it false, parent is
    // only used to build the root's layout params.
    return ViewDataBinding.<LpPlanWeekDayChooseViewBinding>inflateInternal(inflater, R.layout.lp_plan_week_day_choose_view, parent, attachToParent, component);
  }

  @NonNull
  public static LpPlanWeekDayChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpPlanWeekDayChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout_*
    // attributes on the root element are dropped until the view is added somewhere.
    return ViewDataBinding.<LpPlanWeekDayChooseViewBinding>inflateInternal(inflater, R.layout.lp_plan_week_day_choose_view, null, false, component);
  }

  public static LpPlanWeekDayChooseViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpPlanWeekDayChooseViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns the broader ViewDataBinding type for the layout id, so the result
    // is cast to this class. The view must be the root of this layout.
    return (LpPlanWeekDayChooseViewBinding)bind(component, view, R.layout.lp_plan_week_day_choose_view);
  }
}
